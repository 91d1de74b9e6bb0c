/*
 * Posts appid, mac and status to installtongji.php on a host set here instead of the default,
 * signed with Util.buildSignPost, reading the reply with BaseParse.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.parse.BaseParse;
import com.lp.util.Util;

import java.util.HashMap;

public class InstallTongJiBusi extends BaseBusi {
	public int appid;
	public int status;
	public String mac = "";

	public InstallTongJiBusi(UiCallBack callback) {
		super(callback, BaseParse.class);
	}

	@Override
	protected void prepare() {
		domain = "http://203.0.113.10/pred/";
		reqParam = "installtongji.php";
		HashMap<String, String> params = new HashMap<String, String>();
		// The int fields become decimal text and default to 0; mac defaults to empty text.
		params.put("appid", appid + "");
		params.put("mac", mac + "");
		params.put("status", status + "");

		Util.buildSignPost(params);
		setFormData(params);
	}

}
