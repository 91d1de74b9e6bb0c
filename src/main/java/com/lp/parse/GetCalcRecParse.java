/*
 * Reads one page of calculation records when parseType is 0: the paging values lastid and
 * hasnextpage, the lottery type, and a list of records. Each record holds an issue, a kjnum, a
 * playlist of PlayCalc entries and a calclist of strings. Records are built fully and only then
 * added to list, so list holds complete records in response order. Other parse types only run
 * BaseParse.parse.
 */
package com.lp.parse;

import com.fendaria.parse.BaseParse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCalcRecParse extends BaseParse {
	
	public int lastid;
	public int hasnextpage;
	public int lottype;
	
	public ArrayList<Item> list = new ArrayList<Item>();

	public class Item {
		public String kjnum;
		public String issue;
		public ArrayList<PlayCalc> playlist = new ArrayList<PlayCalc>();
		public ArrayList<String> calclist = new ArrayList<String>();
	}

	public class PlayCalc {
		public String playname;
		public String calcdata;
		public String hitdes;
	}


	@Override
	public boolean parse(byte[] data) {
		if (!super.parse(data))
			return false;

		if (parseType == 0) {
			try {
				if (jsonObject.has("lastid") && !jsonObject.isNull("lastid")) {
					this.lastid = jsonObject.getInt("lastid");
				}
				if (jsonObject.has("hasnextpage") && !jsonObject.isNull("hasnextpage")) {
					this.hasnextpage = jsonObject.getInt("hasnextpage");
				}
				if (jsonObject.has("lottype") && !jsonObject.isNull("lottype")) {
					this.lottype = jsonObject.getInt("lottype");
				}

				if (jsonObject.has("list") && !jsonObject.isNull("list")) {
					JSONArray array = jsonObject.getJSONArray("list");
					int count = array.length();
					for (int i=0; i < count; i++) {
						Item item = new Item();
						JSONObject json = array.getJSONObject(i);
						if (json.has("kjnum") && !json.isNull("kjnum")) {
							item.kjnum = json.getString("kjnum");
						}
						if (json.has("issue") && !json.isNull("issue")) {
							item.issue = json.getString("issue");
						}
						// Unlike the other keys, playlist and calclist are read without a has or
						// isNull check. A record lacking either one throws JSONException, which
						// ends the whole loop. That record and all later ones are left out of
						// list, and parse still returns true.
						JSONArray playarray = json.getJSONArray("playlist");
						int playcount = playarray.length();
						for (int n=0; n < playcount; n++) {
							PlayCalc playCalc = new PlayCalc();
							JSONObject playjson = playarray.getJSONObject(n);
							if (playjson.has("playname") && !playjson.isNull("playname")) {
								playCalc.playname = playjson.getString("playname");
							}
							if (playjson.has("calcdata") && !playjson.isNull("calcdata")) {
								playCalc.calcdata = playjson.getString("calcdata");
							}
							if (playjson.has("hitdes") && !playjson.isNull("hitdes")) {
								playCalc.hitdes = playjson.getString("hitdes");
							}
							item.playlist.add(playCalc);
						}
						JSONArray calcarray = json.getJSONArray("calclist");
						int calccount = calcarray.length();
						for (int m=0; m < calccount; m++) {
							String calcStr = calcarray.getString(m);
							item.calclist.add(calcStr);
						}
						// A record is added only after both inner arrays are read, so list holds
						// no half-built record.
						list.add(item);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return true;
	}



}
