/*
 * Posts content and mac to bugcollect.php with a token built from the current time and a data
 * field that is the MD5 digest of fixed text around mac and that token.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.parse.BaseParse;
import com.fendaria.util.MD5Util;

import java.util.HashMap;

public class BugCollectBusi extends BaseBusi {
	private String tail = "bugcollect.php";
	public String content="";
	public  String mac = "";
	public BugCollectBusi(UiCallBack callback) {
		super(callback, BaseParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = tail;
		String data = "";
		String token = "";

		// 创建时间戳
		long rand = (long) (873930L);
		long curTime = System.currentTimeMillis();
		String curCurTime = curTime + "";
		// 如果rand的长度小于当前时间的长度，while循环总让时间戳的长度相同，使用时间戳和随机值的综合作为时间戳
		while ((rand + "").length() < curCurTime.length()) {
			rand = rand * 10L;
		}
		// The longs are added before conversion, so token is one decimal sum rather than
		// concatenated text.
		String tempToken = (curTime + rand + 98371L) + "";
		String tempCur = "8m2" + mac + tempToken + "973";
		String md5Str = MD5Util.getMD5String(tempCur);
		data = md5Str;
		token = tempToken + "";

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		params.put("token", token);
		params.put("data", data);
		params.put("mac", mac);
		setFormData(params);
	}
	
}
