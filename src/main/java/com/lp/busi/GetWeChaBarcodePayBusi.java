/*
 * Posts a barcode order to barcodeorder.php with the order fields, lottype, the session id from
 * User and a token pair derived from User.userid by Util.getTokenAData; GetWeChaBarcodepayParse
 * reads the reply.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.lp.parse.GetWeChaBarcodepayParse;
import com.lp.parse.data.User;
import com.lp.util.Util;

import java.util.HashMap;

/**
 * 微信Barcode支付
 * 
 *
 */
public class GetWeChaBarcodePayBusi extends BaseBusi {

	public String body;
	public String data;
	public String detail;
	public String out_trade_no;
	public String sessionid;
	public String token;
	public String total_fee;
	public int userid;
	public int lottype;

	public GetWeChaBarcodePayBusi(UiCallBack callback) {

		super(callback, GetWeChaBarcodepayParse.class);
	}

	@Override
	protected void prepare() {
		// The local session id hides the field of the same name, so only the User value is sent.
		String sessionid = User.getSessionid();
		/**
		 * 下单
		 */
		reqParam = "cpfx/wechabarcodenotify/barcodeorder.php";
		// The caller's userid is replaced before the token pair is derived, so token, data and
		// userid all match the current user.
		userid = User.userid;
		String[] TokenAData = Util.getTokenAData(userid + "");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", userid + "");
		// Unset String fields are sent as the text "null" because of the empty-string
		// concatenation.
		params.put("body", body + "");
		params.put("detail", detail + "");
		params.put("out_trade_no", out_trade_no + "");
		params.put("total_fee", total_fee + "");
		params.put("sessionid", sessionid + "");
		params.put("lottype", ""+lottype);
		// data takes index 1 and token index 0 of the derived pair.
		params.put("data", TokenAData[1]);
		params.put("token", TokenAData[0]);
		setFormData(params);

	}
}
