/*
 * Posts the email field to getpassbyemail.php, signed through Util.buildSignPost once the field is
 * in the map, and reads the reply with the plain BaseParse; an unset email goes in as null.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.parse.BaseParse;
import com.lp.util.Util;

import java.util.HashMap;

/**
 * 忘记密码邮箱请求交易处理类
 * 
 */
public class GetPasswordBusi extends BaseBusi {

	public String email;

	public GetPasswordBusi(UiCallBack callback) {
		super(callback, BaseParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "getpassbyemail.php";

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("email", email);

		Util.buildSignPost(params);

		setFormData(params);
	}

}
