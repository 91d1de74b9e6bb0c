/*
 * Holds shared result codes and, for parseType 0, reads the user fields from a JSON response after
 * BaseParse.parse accepts it. Other parse types only run the base check.
 */
package com.lp.parse;

import com.fendaria.parse.BaseParse;

import org.json.JSONException;

public class CommonParse extends BaseParse {

	public static final String key1 = "YOUR_KEY1";
	public static final String key2 = "YOUR_KEY2";

	public static final int success = 0;
	public static final int ERROR_verify = 1001;
	public static final int ERROR_usernameExit = 1002;
	public static final int ERROR_passError = 1003;
	public static final int ERROR_userNotExit = 1004;
	public static final int ERROR_liked = 1005;
	public static final int ERROR_format = 1006; // 格式错误
	public static final int ERROR_calctimes = 1007; // 次数不足
	public static final int ERROR_login = 1008;
	public static final int ERROR_cointless = 2011; // 积分不足

	public int userid = 0;
	public String registtime;
	/**
	 * isShowBuy starts at 1, so a response without that key leaves it at 1. isshowadv starts at 0
	 * instead.
	 */
	public int isShowBuy = 1;
	public int isshowadv = 0;


	@Override
	public boolean parse(byte[] data) {
		if (!super.parse(data))
			return false;

		if (parseType == 0) {
			try {
				if (jsonObject.has("userid") && !jsonObject.isNull("userid")) {
					this.userid = jsonObject.getInt("userid");
				}
				if (jsonObject.has("registtime") && !jsonObject.isNull("registtime")) {
					this.registtime = jsonObject.getString("registtime");
				}
				if (jsonObject.has("isShowBuy") && !jsonObject.isNull("isShowBuy")) {
					this.isShowBuy = jsonObject.getInt("isShowBuy");
				}
				if (jsonObject.has("isshowadv") && !jsonObject.isNull("isshowadv")) {
					this.isshowadv = jsonObject.getInt("isshowadv");
				}

			} catch (JSONException e) {
				// A bad value ends the remaining reads, but fields read before it stay set and
				// parse still returns true.
				e.printStackTrace();
			}
		}

		return true;
	}
}
