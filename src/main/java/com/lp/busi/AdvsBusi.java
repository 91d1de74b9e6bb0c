/*
 * Requests the app list from a host set here instead of the default, with a fixed query, and hands
 * the reply to AdvsParse.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.lp.parse.AdvsParse;

public class AdvsBusi extends BaseBusi {
	public AdvsBusi(UiCallBack callback) {
		super(callback, AdvsParse.class);
	}

	@Override
	protected void prepare() {
		domain = "http://203.0.113.10/pred/";
		reqParam = "getapplist.php?ctype=0";
	}

}
