/*
 * Reads an optional integer flag and optional url and content strings from the base-parsed JSON
 * when parseType is 0, returning true even if a read throws.
 */
package com.lp.parse;

import com.fendaria.parse.BaseParse;

import org.json.JSONException;

public class GetUpdateParse extends BaseParse {
	/**
	 * Stays 0, and url and content stay null, when their keys are absent or null.
	 */
	public int flag;
	public String url;
	public String content;
	
	@Override
	public boolean parse(byte[] bData) {
		if (!super.parse(bData)) {
			return false;
		}
		if (this.parseType == 0) {
			try {
				if (jsonObject.has("flag") && !jsonObject.isNull("flag")) {
					flag = jsonObject.getInt("flag");
		        }
				if (jsonObject.has("url") && !jsonObject.isNull("url")) {
					url = jsonObject.getString("url");
		        }
				if (jsonObject.has("content") && !jsonObject.isNull("content")) {
					content = jsonObject.getString("content");
		        }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
}
