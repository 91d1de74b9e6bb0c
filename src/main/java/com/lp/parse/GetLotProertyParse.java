/*
 * Turns a response payload into a version, a partner id, two login URLs and a list of LotProperty
 * records, one per element of the JSON array under "list". The parse override first lets BaseParse
 * handle the bytes, then reads from the inherited jsonObject only when the inherited parseType is
 * 0. Every key is optional: a missing or JSON-null key leaves its field at the default. After an
 * element's keys are read, its lottype decides whether issort is cleared, and the record is then
 * appended to list.
 */
package com.lp.parse;

import com.fendaria.parse.BaseParse;
import com.lp.parse.data.LotProperty;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLotProertyParse extends BaseParse {
	/**
	 * Appended to on every parse call and never cleared here, so a reused instance keeps records
	 * from earlier payloads; order follows the JSON array.
	 */
	public ArrayList<LotProperty> list=new ArrayList<LotProperty>();
	/**
	 * Starts at 1 and keeps that value when the payload has no usable "version" key.
	 */
	public int version                    = 1;
	/**
	 * Stays 0 unless the payload carries a non-null "partnerId".
	 */
	public int partnerId;
	/**
	 * Both login URLs start as empty strings rather than null, so callers get a non-null value
	 * when the key is absent.
	 */
	public String loginurl="";
	public String baiduloginurl="";
	/**
	 * Holds the same array passed to parse, not a copy; it is set once the base parse succeeds,
	 * whatever parseType turns out to be.
	 */
	public byte[]  probuffer               = null;
	
	@Override
	public boolean parse(byte[] bData) {
		// If BaseParse rejects the bytes, nothing in this object changes, probuffer included.
		if (!super.parse(bData)) {
			return false;
		}
		this.probuffer = bData;
		
		// Any other parseType skips all JSON reading, yet parse still returns true with every
		// field at its default.
		if (this.parseType == 0) {
			// One try covers every read: if any getInt, getString or getJSONObject throws, the
			// rest of the payload is skipped, while fields already assigned and records already
			// added stay.
			try {
				
				// Each key is guarded by has and isNull because getInt and getString throw
				// JSONException on a missing key; the isNull test also skips explicit nulls so the
				// default survives.
				if (jsonObject.has("version") && !jsonObject.isNull("version")) {
					this.version = jsonObject.getInt("version");
		        }
				if (jsonObject.has("partnerId") && !jsonObject.isNull("partnerId")) {
					this.partnerId = jsonObject.getInt("partnerId");
		        }
				
				if (jsonObject.has("loginurl") && !jsonObject.isNull("loginurl")) {
					this.loginurl = jsonObject.getString("loginurl");
		        }
				
				if (jsonObject.has("baiduloginurl") && !jsonObject.isNull("baiduloginurl")) {
					this.baiduloginurl = jsonObject.getString("baiduloginurl");
		        }
				
				
				
				// An absent or null "list" leaves list unchanged; an empty array adds nothing.
				if (jsonObject.has("list") && !jsonObject.isNull("list")) {
					JSONArray array = jsonObject.getJSONArray("list");
					int 	  nsize = array.length();
					for (int i=0;i<nsize;i++) {
						// A fresh LotProperty per element, so a key missing from this element
						// keeps LotProperty's own default rather than a value from the previous
						// element.
						LotProperty prop = new LotProperty();
						// Throws if an element is not a JSON object, which ends the loop through
						// the catch below.
						JSONObject obj = array.getJSONObject(i);
						if (obj.has("lotname") && !obj.isNull("lotname")) {
							prop.lotname = obj.getString("lotname");
				        }
						if (obj.has("ctname") && !obj.isNull("ctname")) {
							prop.ctname = obj.getString("ctname");
				        }
						if (obj.has("buyurl") && !obj.isNull("buyurl")) {
							prop.buyurl = obj.getString("buyurl");
				        }
						if (obj.has("baidubuyurl") && !obj.isNull("baidubuyurl")) {
							prop.baidubuyurl = obj.getString("baidubuyurl");
				        }
						if (obj.has("trendurl") && !obj.isNull("trendurl")) {
							prop.trendurl = obj.getString("trendurl");
				        }
						if (obj.has("wfjsurl") && !obj.isNull("wfjsurl")) {
							prop.wfjsurl = obj.getString("wfjsurl");
				        }
						
						// Integer keys follow the same pattern, and a value getInt cannot convert
						// throws and stops parsing. lottype must be read here, before the issort
						// check at the end of the loop.
						if (obj.has("lottype") && !obj.isNull("lottype")) {
							prop.lottype  = obj.getInt("lottype");
				        }
						if (obj.has("redstart") && !obj.isNull("redstart")) {
							prop.redstart  = obj.getInt("redstart");
				        }
						if (obj.has("redend") && !obj.isNull("redend")) {
							prop.redend  = obj.getInt("redend");
				        }
						if (obj.has("weishu") && !obj.isNull("weishu")) {
							prop.weishu  = obj.getInt("weishu");
				        }
						if (obj.has("iskuaikai") && !obj.isNull("iskuaikai")) {
							prop.iskuaikai  = obj.getInt("iskuaikai");
				        }
						if (obj.has("bluestart") && !obj.isNull("bluestart")) {
							prop.bluestart  = obj.getInt("bluestart");
				        }
						if (obj.has("blueend") && !obj.isNull("blueend")) {
							prop.blueend  = obj.getInt("blueend");
				        }
						if (obj.has("is11xw") && !obj.isNull("is11xw")) {
							prop.is11xw  = obj.getInt("is11xw");
				        }
						if (obj.has("isks") && !obj.isNull("isks")) {
							prop.isks  = obj.getInt("isks");
				        }
						if (obj.has("isklsf") && !obj.isNull("isklsf")) {
							prop.isklsf  = obj.getInt("isklsf");
				        }
						if (obj.has("isssc") && !obj.isNull("isssc")) {
							prop.isssc  = obj.getInt("isssc");
				        }
						

						// The keys from here on come in pairs ending in _s and _e, each copied
						// into the LotProperty field of the same name. They are read
						// independently, so one of a pair can be set while the other keeps its
						// default.
						if (obj.has("acvalue_s") && !obj.isNull("acvalue_s")) {
							prop.acvalue_s  = obj.getInt("acvalue_s");
				        }
						if (obj.has("acvalue_e") && !obj.isNull("acvalue_e")) {
							prop.acvalue_e  = obj.getInt("acvalue_e");
				        }
						if (obj.has("addnum_s") && !obj.isNull("addnum_s")) {
							prop.addnum_s  = obj.getInt("addnum_s");
				        }
						if (obj.has("addnum_e") && !obj.isNull("addnum_e")) {
							prop.addnum_e  = obj.getInt("addnum_e");
				        }
						if (obj.has("eventnum_s") && !obj.isNull("eventnum_s")) {
							prop.eventnum_s  = obj.getInt("eventnum_s");
				        }
						if (obj.has("eventnum_e") && !obj.isNull("eventnum_e")) {
							prop.eventnum_e  = obj.getInt("eventnum_e");
				        }
						if (obj.has("bignum_s") && !obj.isNull("bignum_s")) {
							prop.bignum_s  = obj.getInt("bignum_s");
				        }
						if (obj.has("bignum_e") && !obj.isNull("bignum_e")) {
							prop.bignum_e  = obj.getInt("bignum_e");
				        }
						if (obj.has("smallnum_s") && !obj.isNull("smallnum_s")) {
							prop.smallnum_s  = obj.getInt("smallnum_s");
				        }
						if (obj.has("smallnum_e") && !obj.isNull("smallnum_e")) {
							prop.smallnum_e  = obj.getInt("smallnum_e");
				        }
						if (obj.has("sum_s") && !obj.isNull("sum_s")) {
							prop.sum_s  = obj.getInt("sum_s");
				        }
						if (obj.has("sum_e") && !obj.isNull("sum_e")) {
							prop.sum_e  = obj.getInt("sum_e");
				        }
						if (obj.has("tailsum_s") && !obj.isNull("tailsum_s")) {
							prop.tailsum_s  = obj.getInt("tailsum_s");
				        }
						if (obj.has("tailsum_e") && !obj.isNull("tailsum_e")) {
							prop.tailsum_e  = obj.getInt("tailsum_e");
				        }
						if (obj.has("tailgroup_s") && !obj.isNull("tailgroup_s")) {
							prop.tailgroup_s  = obj.getInt("tailgroup_s");
				        }
						if (obj.has("tailgroup_e") && !obj.isNull("tailgroup_e")) {
							prop.tailgroup_e  = obj.getInt("tailgroup_e");
				        }
						if (obj.has("big_s") && !obj.isNull("big_s")) {
							prop.big_s  = obj.getInt("big_s");
				        }
						if (obj.has("big_e") && !obj.isNull("big_e")) {
							prop.big_e  = obj.getInt("big_e");
				        }
						if (obj.has("little_s") && !obj.isNull("little_s")) {
							prop.little_s  = obj.getInt("little_s");
				        }
						if (obj.has("little_e") && !obj.isNull("little_e")) {
							prop.little_e  = obj.getInt("little_e");
				        }
						if (obj.has("oddlxnum_s") && !obj.isNull("oddlxnum_s")) {
							prop.oddlxnum_s  = obj.getInt("oddlxnum_s");
				        }
						if (obj.has("oddlxnum_e") && !obj.isNull("oddlxnum_e")) {
							prop.oddlxnum_e  = obj.getInt("oddlxnum_e");
				        }
						if (obj.has("eventlxnum_s") && !obj.isNull("eventlxnum_s")) {
							prop.eventlxnum_s  = obj.getInt("eventlxnum_s");
				        }
						if (obj.has("eventlxnum_e") && !obj.isNull("eventlxnum_e")) {
							prop.eventlxnum_e  = obj.getInt("eventlxnum_e");
				        }
						if (obj.has("lianhaonum_s") && !obj.isNull("lianhaonum_s")) {
							prop.lianhaonum_s  = obj.getInt("lianhaonum_s");
				        }
						if (obj.has("lianhaonum_e") && !obj.isNull("lianhaonum_e")) {
							prop.lianhaonum_e  = obj.getInt("lianhaonum_e");
				        }
						if (obj.has("lianhaozhushu_s") && !obj.isNull("lianhaozhushu_s")) {
							prop.lianhaozhushu_s  = obj.getInt("lianhaozhushu_s");
				        }
						if (obj.has("lianhaozhushu_e") && !obj.isNull("lianhaozhushu_e")) {
							prop.lianhaozhushu_e  = obj.getInt("lianhaozhushu_e");
				        }
						if (obj.has("zhihaonum_s") && !obj.isNull("zhihaonum_s")) {
							prop.zhihaonum_s  = obj.getInt("zhihaonum_s");
				        }
						if (obj.has("zhihaonum_e") && !obj.isNull("zhihaonum_e")) {
							prop.zhihaonum_e  = obj.getInt("zhihaonum_e");
				        }
						if (obj.has("hehaonum_s") && !obj.isNull("hehaonum_s")) {
							prop.hehaonum_s  = obj.getInt("hehaonum_s");
				        }
						if (obj.has("hehaonum_e") && !obj.isNull("hehaonum_e")) {
							prop.hehaonum_e  = obj.getInt("hehaonum_e");
				        }
						if (obj.has("kuadu_s") && !obj.isNull("kuadu_s")) {
							prop.kuadu_s  = obj.getInt("kuadu_s");
				        }
						if (obj.has("kuadu_e") && !obj.isNull("kuadu_e")) {
							prop.kuadu_e  = obj.getInt("kuadu_e");
				        }
						if (obj.has("sandu_s") && !obj.isNull("sandu_s")) {
							prop.sandu_s  = obj.getInt("sandu_s");
				        }
						if (obj.has("sandu_e") && !obj.isNull("sandu_e")) {
							prop.sandu_e  = obj.getInt("sandu_e");
				        }
						if (obj.has("zuidalhjj_s") && !obj.isNull("zuidalhjj_s")) {
							prop.zuidalhjj_s  = obj.getInt("zuidalhjj_s");
				        }
						if (obj.has("zuidalhjj_e") && !obj.isNull("zuidalhjj_e")) {
							prop.zuidalhjj_e  = obj.getInt("zuidalhjj_e");
				        }
						if (obj.has("zuixiaolhjj_s") && !obj.isNull("zuixiaolhjj_s")) {
							prop.zuixiaolhjj_s  = obj.getInt("zuixiaolhjj_s");
				        }
						if (obj.has("zuixiaolhjj_e") && !obj.isNull("zuixiaolhjj_e")) {
							prop.zuixiaolhjj_e  = obj.getInt("zuixiaolhjj_e");
				        }
						if (obj.has("oddsum_s") && !obj.isNull("oddsum_s")) {
							prop.oddsum_s  = obj.getInt("oddsum_s");
				        }
						if (obj.has("oddsum_e") && !obj.isNull("oddsum_e")) {
							prop.oddsum_e  = obj.getInt("oddsum_e");
				        }
						if (obj.has("evensum_s") && !obj.isNull("evensum_s")) {
							prop.evensum_s  = obj.getInt("evensum_s");
				        }
						if (obj.has("evensum_e") && !obj.isNull("evensum_e")) {
							prop.evensum_e  = obj.getInt("evensum_e");
				        }
						if (obj.has("zhisum_s") && !obj.isNull("zhisum_s")) {
							prop.zhisum_s  = obj.getInt("zhisum_s");
				        }
						if (obj.has("zhisum_e") && !obj.isNull("zhisum_e")) {
							prop.zhisum_e  = obj.getInt("zhisum_e");
				        }
						if (obj.has("hesum_s") && !obj.isNull("hesum_s")) {
							prop.hesum_s  = obj.getInt("hesum_s");
				        }
						if (obj.has("hesum_e") && !obj.isNull("hesum_e")) {
							prop.hesum_e  = obj.getInt("hesum_e");
				        }
						if (obj.has("bigsum_s") && !obj.isNull("bigsum_s")) {
							prop.bigsum_s  = obj.getInt("bigsum_s");
				        }
						if (obj.has("bigsum_e") && !obj.isNull("bigsum_e")) {
							prop.bigsum_e  = obj.getInt("bigsum_e");
				        }
						if (obj.has("littlesum_s") && !obj.isNull("littlesum_s")) {
							prop.littlesum_s  = obj.getInt("littlesum_s");
				        }
						if (obj.has("littlesum_e") && !obj.isNull("littlesum_e")) {
							prop.littlesum_e  = obj.getInt("littlesum_e");
				        }
						
						if (obj.has("hezhiwei_s") && !obj.isNull("hezhiwei_s")) {
							prop.hezhiwei_s  = obj.getInt("hezhiwei_s");
				        }
						if (obj.has("hezhiwei_e") && !obj.isNull("hezhiwei_e")) {
							prop.hezhiwei_e  = obj.getInt("hezhiwei_e");
				        }
						
						// The last key read; it has no effect on issort, which depends only on
						// lottype.
						if (obj.has("isdouble") && !obj.isNull("isdouble")) {
							prop.isdouble  = obj.getInt("isdouble");
				        }
						//这几种彩种的号码不区分顺序
						
						if (prop.lottype==1001||prop.lottype==1003||prop.lottype==1007) {
							// This check runs after lottype has been read, so moving it earlier
							// would test the default lottype instead. A record with lottype 1003
							// ends with issort false; one with 1002 keeps whatever value
							// LotProperty gives it.
							prop.issort = false;
						}

						// Only records whose reads all succeeded reach this line; an element that
						// throws part way is dropped, along with all later ones.
						list.add(prop);
						
						
					}
		        }

			} catch (JSONException e) {
				// The exception is only printed and the method still returns true, so a partial
				// parse also reports success.
				e.printStackTrace();
			}
		}
		return true;
	}
}
