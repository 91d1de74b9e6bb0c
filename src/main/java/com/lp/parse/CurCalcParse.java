/*
 * Reads the current calculation result from JSON: six optional string fields and a list array
 * whose elements are appended as strings to calcs. BaseParse.parse must accept the bytes first.
 * The inner AdvItem class is not filled by this parse.
 */
package com.lp.parse;

import com.fendaria.parse.BaseParse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CurCalcParse extends BaseParse {


	public String issue;
	public String shahao;
	public String playname;
	public String lanqiu;
	public String danma;
	public String tuoma;

    public ArrayList<String> calcs = new ArrayList<String>();

    public CurCalcParse() {
	}

	public CurCalcParse(int type) {
		super(type);
	}

	public class AdvItem {
		public String advicon;
		public String advdownload;
		public String advtitle;
		public String advdes;

	}

	@Override
	public boolean parse(byte[] data) {
		if (!super.parse(data))
			return false;
		try {
			
			// isNull is true for absent keys as well, so each field keeps null when its key is
			// missing.
			if (!jsonObject.isNull("issue")) {
				this.issue = jsonObject.getString("issue");
			}
			if (!jsonObject.isNull("playname")) {
				this.playname = jsonObject.getString("playname");
			}
			if (!jsonObject.isNull("shahao")) {
				this.shahao = jsonObject.getString("shahao");
			}
			if (!jsonObject.isNull("danma")) {
				this.danma = jsonObject.getString("danma");
			}
			if (!jsonObject.isNull("tuoma")) {
				this.tuoma = jsonObject.getString("tuoma");
			}
			if (!jsonObject.isNull("lanqiu")) {
				this.lanqiu = jsonObject.getString("lanqiu");
			}

            if (!jsonObject.isNull("list")) {
                JSONArray array = jsonObject.getJSONArray("list");
                int count = array.length();
                for (int n = 0; n < count; n++) {
                    // Each element is taken with getString, so a list like ["01 02","03"] gives
                    // calcs two entries in that order.
                    String code = array.getString(n);
                    calcs.add(code);
                }
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
