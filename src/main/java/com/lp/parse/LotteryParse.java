/*
 * Fills lotHis with one LotteryItem per element under "list" and reads "lottype", both only when
 * parseType is 0. Unlike the parsers that only print a JSONException, this one returns false on
 * one, keeping any items added before the failure.
 */
package com.lp.parse;

import com.fendaria.parse.BaseParse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryParse extends BaseParse {
	public ArrayList<LotteryItem> lotHis = new ArrayList<LotteryItem>();
	public int 	lottype;
	
	public LotteryParse() {
		
	}
	
	public LotteryParse(int type) {
		super(type);
	}
	
	@Override
	public boolean parse(byte[] bData) {
		if (!super.parse(bData)) {
			return false;
		}
		
		if (this.parseType == 0) {
			try {
				// Only has() is checked, so a JSON null "lottype" makes getInt throw and parse
				// return false.
				if (jsonObject.has("lottype")) {
					this.lottype    = jsonObject.getInt("lottype");
				}
				
				if (jsonObject.has("list")) {
					JSONArray array = jsonObject.getJSONArray("list");
					int       nsize = array.length();
					for (int i=0;i<nsize;i++) {
						JSONObject object = array.getJSONObject(i);
						LotteryItem item =  new LotteryItem();
						
						// isNull is also true for a missing key, so absent fields keep
						// LotteryItem's empty-string defaults.
						if (!object.isNull("kjissue")) {
							item.kjissue = object.getString("kjissue");
				        }
						
						if (!object.isNull("kjdate")) {
							item.kjdate = object.getString("kjdate");
				        }
						
						if (!object.isNull("kjnum")) {
							item.kjnum = object.getString("kjnum");
				        }
						
						lotHis.add(item);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
		}
		
		return true;
	}

}
