/*
 * Receives the end of a LoadImageTsk, whether finished or cancelled.
 */
package com.fendaria.business;

/**
 * 图片下载任务结束监听
 */
public interface FinishedListner {
	public void onFinished(LoadImageTsk task);

	public void onCancle(LoadImageTsk task);
}
