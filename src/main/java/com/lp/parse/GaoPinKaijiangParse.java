package com.lp.parse;

import com.fendaria.parse.BaseParse;

import org.json.JSONException;

public class GaoPinKaijiangParse extends BaseParse {

	public String qihao;
	public long endtime = 0;
	public long servertime = 0;

	@Override
	public boolean parse(byte[] data) {
	    if (!super.parse(data))
	        return false;
		try {
			if (jsonObject.has("qihao")) {
				qihao = jsonObject.getString("qihao");
			}
			if (!jsonObject.isNull("servertime")) {
				servertime = jsonObject.getLong("servertime");
			}
			// endtime comes as a string holding a number. One that is empty, null or not a
			// number ends in the catch below and leaves endtime as it was.
			if (jsonObject.has("endtime")) {
				endtime = jsonObject.getLong("endtime");
			}

		} catch (JSONException e) {
		}
		return true;
	}
}
