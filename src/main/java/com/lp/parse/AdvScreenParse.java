/*
 * Reads one screen-advert record out of a JSON response. Once BaseParse.parse accepts the bytes,
 * it copies optional keys from the inherited jsonObject into the public fields, which callers read
 * afterwards. A key that is absent or JSON null leaves its field at the default: 0 for the ints,
 * null for the strings. Parse returns true whenever the base check passes, even if a value fails
 * to convert.
 */
package com.lp.parse;

import com.fendaria.parse.BaseParse;

import org.json.JSONException;

public class AdvScreenParse extends BaseParse {
    public int opentype= 0;
    public int appid = 0;
    public String packname;

    public String appname;
    public String url;
    public String screenicon;

    public AdvScreenParse(){}
    public AdvScreenParse(int type){
        super(type);
    }

    public class AdvItem{
        public String name;
        public String icon;
        public String des;
        public String url;
        public int opentype;
        public String packagename;
    }

    @Override
    public boolean parse(byte[] data) {
        if (!super.parse(data))
            return false;
        try {
            if (jsonObject.has("packname") && !jsonObject.isNull("packname")){
                packname = jsonObject.getString("packname");
            }
            if (jsonObject.has("appname") && !jsonObject.isNull("appname")){
                appname = jsonObject.getString("appname");
            }
            if (jsonObject.has("url") && !jsonObject.isNull("url")){
                url = jsonObject.getString("url");
            }
            if (jsonObject.has("screenicon") && !jsonObject.isNull("screenicon")){
                screenicon = jsonObject.getString("screenicon");
            }
            if (jsonObject.has("opentype") && !jsonObject.isNull("opentype")){
                opentype = jsonObject.getInt("opentype");
            }
            if (jsonObject.has("opentype") && !jsonObject.isNull("opentype")){
                opentype = jsonObject.getInt("opentype");
            }
            // The response key is id, not appid; for example {"id":7} sets appid to 7.
            if (jsonObject.has("id") && !jsonObject.isNull("id")){
                appid = jsonObject.getInt("id");
            }

        } catch (JSONException e) {
            // A conversion failure stops the remaining reads but keeps the fields already set, and
            // the method still returns true.
            e.printStackTrace();
        }
        return true;
    }
}
