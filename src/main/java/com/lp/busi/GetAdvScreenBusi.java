/*
 * Posts mac and a fixed ctype of 0 to getAdvScreen.php on a host set here instead of the default,
 * signs the map with Util.buildSignPost, and parses the reply with AdvScreenParse.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.lp.parse.AdvScreenParse;
import com.lp.util.Util;

import java.util.HashMap;

/**
 * 启动屏广告查询的请求交易处理类
 * 
 */
public class GetAdvScreenBusi extends BaseBusi {

	public String mac;

	public GetAdvScreenBusi(UiCallBack callback) {
		super(callback, AdvScreenParse.class);
	}

	@Override
	protected void prepare() {
		domain = "http://203.0.113.10/pred/";
		reqParam = "getAdvScreen.php";
		HashMap<String, String> params = new HashMap<String, String>();
		// mac has no default, so an unset field goes into the map as null.
		params.put("mac", mac);
		params.put("ctype", "0");//ctype只传0
		Util.buildSignPost(params);
		setFormData(params);
	}

}
