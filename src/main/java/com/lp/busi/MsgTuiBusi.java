/*
 * Requests msgtui.php with no parameters and parses the reply with MsgTuiParse.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.lp.parse.MsgTuiParse;

/**
 * 消息推送的请求交易处理类
 * 
 */
public class MsgTuiBusi extends BaseBusi {

	public MsgTuiBusi(UiCallBack callback) {
		super(callback, MsgTuiParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "msgtui.php";
	}

}
