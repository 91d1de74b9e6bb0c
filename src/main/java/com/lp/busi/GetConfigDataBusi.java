/*
 * Posts package name, channel, version and a fixed ctype of 0 to getconfigdata.php without a
 * signature and parses the reply with GetConfigDataParse.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.lp.parse.GetConfigDataParse;

import java.util.HashMap;

/**
 * 获得APP配置参数的请求交易处理类
 * 
 */
public class GetConfigDataBusi extends BaseBusi {

	public String version;
	public String packagename;
	public String channel;

	public GetConfigDataBusi(UiCallBack callback) {
		super(callback, GetConfigDataParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "getconfigdata.php";

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("packagename", ""+packagename);
		params.put("channel", ""+channel);
		// Unlike packagename and channel, version is put as is, so a null version stays null while
		// the others become the text "null".
		params.put("version", version);
		params.put("ctype", "0");//ctype只传0
		setFormData(params);
	}

}
