/*
 * Turns a JSON response holding a list array into AdvItem objects appended to advs, in array
 * order. BaseParse.parse must accept the bytes first. Each array element is then read key by key,
 * and a missing or null key leaves that item field at its default.
 */
package com.lp.parse;

import com.fendaria.parse.BaseParse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvsParse extends BaseParse {

    public ArrayList<AdvItem> advs = new ArrayList<AdvsParse.AdvItem>();

    public AdvsParse() {
	}

	public AdvsParse(int type) {
		super(type);
	}

	public class AdvItem{
        public String url;
        public String icon;
        public String name;
        public String des;
        public int opentype;
        public int appid;
        public String packagename;
    }

	@Override
	public boolean parse(byte[] data) {
		if (!super.parse(data))
			return false;
		try {
			// In org.json, isNull is also true when the key is absent, so this single test covers
			// both a missing list and a null list.
			if (!jsonObject.isNull("list")) {
				JSONArray array = jsonObject.getJSONArray("list");
				int count = array.length();
				for (int n = 0; n < count; n++) {
					JSONObject json = array.getJSONObject(n);
					AdvItem item = new AdvItem();
					if (!json.isNull("url")) {
						item.url = json.getString("url");
					}
					if (!json.isNull("appid")) {
						item.appid = json.getInt("appid");
					}
					if (!json.isNull("opentype")) {
						item.opentype = json.getInt("opentype");
					}
					if (!json.isNull("des")) {
						item.des = json.getString("des");
					}
					if (!json.isNull("name")) {
						item.name = json.getString("name");
					}
					if (!json.isNull("packagename")) {
						item.packagename = json.getString("packagename");
					}
					if (!json.isNull("icon")) {
						item.icon = json.getString("icon");
					}
					// Nothing in parse clears advs, so calling parse again on the same object
					// appends to the earlier items.
					advs.add(item);
				}
			}

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
