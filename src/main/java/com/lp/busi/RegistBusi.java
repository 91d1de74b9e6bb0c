/*
 * Posts a registration to cpfx_registex.php with password, phone, username, channel, a fixed
 * device of 0 and a token pair derived from phone, parsed by CommonParse.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.lp.parse.CommonParse;
import com.lp.util.Util;

import java.util.HashMap;

public class RegistBusi extends BaseBusi {
	public String pass = "";
	public String phone = "";
	public String data = "";
	public String token = "";
	public String username = "";
	public String channel = "";

	public RegistBusi(UiCallBack callback) {
		super(callback, CommonParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "cpfx_registex.php";

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pass", pass);
		// The phone value is sent under the key email.
		params.put("email", phone);

		// The pair comes from phone, with index 0 sent as token and index 1 as data.
		String[] TokenAData = Util.getTokenAData(phone);
		params.put("data", TokenAData[1]);
		params.put("token", TokenAData[0]);

		params.put("username", username);
		params.put("device", "0");
		params.put("channel", channel);
		setFormData(params);

	}
}
