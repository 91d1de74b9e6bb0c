package com.fendaria.myinterface;

import com.fendaria.business.BaseBusi;

/**
 * Result callback of a BaseBusi request. It runs on the UI thread with the finished task itself.
 */
public interface UiCallBack {
	public void uiCallBack(BaseBusi busi);
}
