/*
 * Posts an order to wapunifiedorder.php, taking userid and session id from User rather than from
 * its own fields, derives a token pair from userid with Util.getTokenAData, and sends it with the
 * order fields; GetWapUnifiedParse reads the reply.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.lp.parse.GetWapUnifiedParse;
import com.lp.parse.data.User;
import com.lp.util.Util;

import java.util.HashMap;

/**
 * 微信统一下单
 */
public class GetWapUnifiedBusi extends BaseBusi {

	public String body;
	public String data;
	public String detail;
	public String out_trade_no;
	public String sessionid;
	public String token;
	public String total_fee;
	public int userid;
	public int lottype;
	public boolean isfuhuadan = false;
	public GetWapUnifiedBusi(UiCallBack callback) {

		super(callback, GetWapUnifiedParse.class);
	}

	@Override
	protected void prepare() {
		// This local hides the sessionid field, so a value set on the field does not reach the
		// request.
		String sessionid = User.getSessionid();
		/**
		 * 下单
		 */
		reqParam = "cpfx/wapweichanotify/wapunifiedorder.php";
		// Overwrites any userid set by the caller, so the order goes out for the current
		// User.userid.
		userid = User.userid;
		String[] TokenAData = Util.getTokenAData(userid + "");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", userid + "");
		// Appending an empty string sends the text "null" for any unset String field.
		params.put("body", body + "");
		params.put("detail", detail + "");
		params.put("out_trade_no", out_trade_no + "");
		params.put("total_fee", total_fee + "");
		params.put("sessionid", sessionid + "");
		// Index 1 of the pair is sent as data and index 0 as token.
		params.put("data", TokenAData[1]);
		params.put("token", TokenAData[0]);
		params.put("lottype", ""+lottype);
		setFormData(params);

	}
}
