/*
 * Posts a fixed ctype of 0, the version and the package name to newversion.php, signs the map with
 * Util.buildSignPost before setFormData, and parses the reply with GetUpdateParse.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.lp.parse.GetUpdateParse;
import com.lp.util.Util;

import java.util.HashMap;

/**
 * 查询更新的请求交易处理类
 * 
 */
public class GetUpdateBusi extends BaseBusi {

	public String version;
	public String packagename;

	public GetUpdateBusi(UiCallBack callback) {
		super(callback, GetUpdateParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "newversion.php";

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ctype", "0");// ctype只传0
		params.put("version", version);
		params.put("packagename", packagename);

		Util.buildSignPost(params);
		setFormData(params);
	}

}
