/*
 * Reads the optional "barcodepath" string from the base-parsed JSON when parseType is 0, leaving
 * it null when absent; a JSONException is printed and parse still returns true.
 */
package com.lp.parse;

import com.fendaria.parse.BaseParse;

import org.json.JSONException;

public class GetWeChaBarcodepayParse extends BaseParse {
	public String barcodepath;
	
	@Override
	public boolean parse(byte[] bData) {
		if (!super.parse(bData)) {
			return false;
		}
		if (this.parseType == 0) {
			try {
				if (jsonObject.has("barcodepath") && !jsonObject.isNull("barcodepath")) {
					barcodepath = jsonObject.getString("barcodepath");
		        }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	
}
