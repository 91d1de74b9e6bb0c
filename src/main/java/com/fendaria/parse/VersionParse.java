package com.fendaria.parse;

import org.json.JSONException;

/**
 * 版本升级信息. updateflag: "2" newest version, "1" forced update, anything else optional update.
 * Each JSON key equals the field name; absent or null keys leave the field null.
 */
public class VersionParse extends BaseParse {

	public VersionInfo versionInfo = new VersionInfo();

	public class VersionInfo {
		public String updateflag;
		public String appname;
		public String packsize;
		public String des;
		public String packurl;
	}

	@Override
	public boolean parse(byte[] data) {
		if (!super.parse(data)) {
			return false;
		}
		if (parseType == JSON) {
			try {
				versionInfo.updateflag = getString("updateflag");
				versionInfo.appname = getString("appname");
				versionInfo.packsize = getString("packsize");
				versionInfo.des = getString("des");
				versionInfo.packurl = getString("packurl");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	private String getString(String key) throws JSONException {
		if (jsonObject.has(key) && !jsonObject.isNull(key)) {
			return jsonObject.getString(key);
		}
		return null;
	}
}
