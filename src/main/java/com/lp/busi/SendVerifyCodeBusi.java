/*
 * Posts phone with a token pair derived from it to cpfx_sendverifycode.php and parses the reply
 * with CommonParse.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.lp.parse.CommonParse;
import com.lp.util.Util;

import java.util.HashMap;

//验证码
public class SendVerifyCodeBusi extends BaseBusi {
	public String phone;

	public SendVerifyCodeBusi(UiCallBack callback) {
		super(callback, CommonParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "cpfx_sendverifycode.php";
		// When phone is unset, the text "null" is passed to Util.getTokenAData while the phone
		// entry itself stays null.
		String[] TokenAData = Util.getTokenAData(phone + "");
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("data", TokenAData[1]);
		params.put("token", TokenAData[0]);
		setFormData(params);
	}

}
