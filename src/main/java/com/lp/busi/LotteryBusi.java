/*
 * Requests getlothis.php with lottype in the query string, read when prepare runs, and parses the
 * reply with LotteryParse.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.lp.parse.LotteryParse;

/**
 * 历史开奖的请求交易处理类
 * 
 */
public class LotteryBusi extends BaseBusi {
	public int lottype;

	public LotteryBusi(UiCallBack callback) {
		super(callback, LotteryParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "getlothis.php?lottype=" + lottype;
	}

}
