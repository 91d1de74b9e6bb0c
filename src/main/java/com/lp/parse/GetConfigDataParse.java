/*
 * Reads app configuration from a JSON response when parseType is 0: the status and flag ints, plus
 * text for the payment description, sharing, content, url and kfwecha. Each field keeps its
 * initial value when its key is absent or null.
 */
package com.lp.parse;

import com.fendaria.parse.BaseParse;

import org.json.JSONException;

public class GetConfigDataParse extends BaseParse {

    public int flag = 0;
    public String wepaydes;
	/**
	 * sharecontent starts with built-in text, so sharing still has a message when the response
	 * omits the key.
	 */
	public String sharecontent = "这是一款专业的彩票分析过滤工具，推荐给你。http://share.example/app";


    public String content;
    public String url;
    public String kfwecha = "";
    public int cstatus = 0;

	@Override
	public boolean parse(byte[] data) {
		if (!super.parse(data))
			return false;

		if (parseType == 0) {
			try {
				if (jsonObject.has("cstatus") && !jsonObject.isNull("cstatus")) {
					this.cstatus = jsonObject.getInt("cstatus");
				}
                if (jsonObject.has("flag") && !jsonObject.isNull("flag")) {
                    this.flag = jsonObject.getInt("flag");
                }

                if (jsonObject.has("wepaydes") && !jsonObject.isNull("wepaydes")) {
                    this.wepaydes = jsonObject.getString("wepaydes");
				}
				if (jsonObject.has("sharecontent") && !jsonObject.isNull("sharecontent")) {
					this.sharecontent = jsonObject.getString("sharecontent");
				}

				if (jsonObject.has("content") && !jsonObject.isNull("content")) {
					this.content = jsonObject.getString("content");
				}
				if (jsonObject.has("url") && !jsonObject.isNull("url")) {
					this.url = jsonObject.getString("url");
				}
				if (jsonObject.has("kfwecha") && !jsonObject.isNull("kfwecha")) {
					this.kfwecha = jsonObject.getString("kfwecha");
				}

            } catch (JSONException e) {
                // After a bad value the rest are skipped, but earlier ones stay set and parse
                // returns true.
                e.printStackTrace();
            }
        }
        return true;
    }

}
