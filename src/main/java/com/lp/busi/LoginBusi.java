/*
 * Posts userid and pass to cpfx_login.php without a signature and parses the reply with
 * CommonParse.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.lp.parse.CommonParse;

import java.util.HashMap;

public class LoginBusi extends BaseBusi {

	public String userid;

	public String pass = "";

	public LoginBusi(UiCallBack callback) {
		super(callback, CommonParse.class);
	}

	@Override
	protected void prepare() {

		reqParam = "cpfx_login.php";

		HashMap<String, String> params = new HashMap<String, String>();
		// An unset userid becomes the text "null", while pass defaults to empty text.
		params.put("userid", userid + "");
		params.put("pass", pass);

		setFormData(params);
	}
}
