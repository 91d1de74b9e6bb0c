/*
 * Requests curqihao.php with lottype in the query string; lottype is read when prepare runs, so
 * set it before that, and GaoPinKaijiangParse reads the reply.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.lp.parse.GaoPinKaijiangParse;

/**
 * 高频开奖查询的请求交易处理类
 * 
 */
public class GaoPinKaijiangBusi extends BaseBusi {

	public int lottype;

	public GaoPinKaijiangBusi(UiCallBack callback) {
		super(callback, GaoPinKaijiangParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "curqihao.php?lottype=" + lottype;
	}
}
