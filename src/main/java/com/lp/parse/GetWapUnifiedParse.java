/*
 * Pulls the optional "pay_info" string from the base-parsed JSON when parseType is 0; it stays
 * null if the key is absent or null.
 */
package com.lp.parse;

import com.fendaria.parse.BaseParse;

import org.json.JSONException;

public class GetWapUnifiedParse extends BaseParse {
	public String pay_info;
	
	@Override
	public boolean parse(byte[] bData) {
		if (!super.parse(bData)) {
			return false;
		}
		if (this.parseType == 0) {
			try {
				if (jsonObject.has("pay_info") && !jsonObject.isNull("pay_info")) {
					pay_info = jsonObject.getString("pay_info");
		        }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	
}
