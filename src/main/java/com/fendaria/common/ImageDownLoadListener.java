package com.fendaria.common;

import android.graphics.Bitmap;

/**
 * 图片下载完成监听. bitmap is null when nothing could be loaded.
 */
public interface ImageDownLoadListener {
	public void OnImageDownFinish(Bitmap bitmap, String url);
}
