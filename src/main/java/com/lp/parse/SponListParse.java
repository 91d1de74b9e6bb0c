/*
 * Reads paging values and two lists of Rankdes entries, ranklist and datelist, from the
 * base-parsed JSON. Unlike the sibling parsers it does not check parseType before reading. Both
 * arrays are filled the same way, and any JSONException makes parse return false, leaving whatever
 * was already added in place.
 */
package com.lp.parse;

import com.fendaria.parse.BaseParse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SponListParse extends BaseParse {
	public ArrayList<Rankdes> ranklist   = new ArrayList<Rankdes>();
	public ArrayList<Rankdes> datelist   = new ArrayList<Rankdes>();
	/**
	 * lastid and hasnextpage stay 0 when their keys are absent or null.
	 */
	public int                lastid;
	public int 				  hasnextpage;
	
	/**
	 * A non-static inner class, so each instance belongs to a SponListParse, as the ones created
	 * in parse do.
	 */
	public class Rankdes {
		public String name;
		public String advdes;
		public String datetime;
		public String money;
		public String link;
	}
	
	public SponListParse() {
		
	}
	
	public SponListParse(int type) {
		super(type);
	}
	
	@Override
	public boolean parse(byte[] bData) {
		if (!super.parse(bData)) {
			return false;
		}
		
		try {
			if (jsonObject.has("lastid") && !jsonObject.isNull("lastid")) {
				this.lastid = jsonObject.getInt("lastid");
	        }
			if (jsonObject.has("hasnextpage") && !jsonObject.isNull("hasnextpage")) {
				this.hasnextpage = jsonObject.getInt("hasnextpage");
	        }
			// isNull is true for a missing key too, so an absent "ranklist" is skipped rather than
			// thrown on.
			if (!jsonObject.isNull("ranklist")) {
				JSONArray array = jsonObject.getJSONArray("ranklist");
				int       nsize = array.length();
				for(int i=0;i<nsize;i++) {
					JSONObject obj = array.getJSONObject(i);
					Rankdes des = new Rankdes();
					// All five keys are required per entry: getString throws on a missing one,
					// ending the parse with false and dropping this entry.
					des.name = obj.getString("name");
					des.advdes   = obj.getString("advdes");
					des.datetime   = obj.getString("datetime");
					des.money   = obj.getString("money");
					des.link   = obj.getString("link");
					ranklist.add(des);
				}
			}
			
			if (!jsonObject.isNull("datelist")) {
				JSONArray array = jsonObject.getJSONArray("datelist");
				int       nsize = array.length();
				for(int i=0;i<nsize;i++) {
					JSONObject obj = array.getJSONObject(i);
					Rankdes des = new Rankdes();
					des.name = obj.getString("name");
					des.advdes   = obj.getString("advdes");
					des.datetime   = obj.getString("datetime");
					des.money   = obj.getString("money");
					des.link   = obj.getString("link");
					datelist.add(des);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		
		
		return true;
	}
}
