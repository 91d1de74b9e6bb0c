/*
 * Static account state shared by the whole app. initUser copies the saved values into the fields,
 * and saveUser writes them back, so a change lasts only after saveUser.
 */
package com.lp.parse.data;

import com.fendaria.config.LocalData;
import com.fendaria.network.IHttpConnect;

/**
 * 当前登录的账号，保存在本地数据里，启动时读回。
 */
public class User {
	// 0 表示未登录
	public static int userid = 0;
	public static String pass = "";
	public static String registtime = "";

	public static void initUser() {
		LocalData localData = LocalData.getInst();
		String value = localData.getLocalValue("userid");
		if (value != null && value.length() > 0) {
			try {
				// A saved value that is not a number leaves userid as it was.
				userid = Integer.parseInt(value);
			} catch (NumberFormatException e) {
			}
		}
		if (localData.getLocalValue("pass") != null) {
			pass = localData.getLocalValue("pass");
		}
		if (localData.getLocalValue("registtime") != null) {
			registtime = localData.getLocalValue("registtime");
		}
	}

	public static void saveUser() {
		LocalData localData = LocalData.getInst();
		// userid 0 is saved as "0", which initUser reads back as logged out.
		localData.setLocalValue("userid", "" + userid);
		localData.setLocalValue("pass", "" + pass);
		localData.setLocalValue("registtime", "" + registtime);
	}

	/**
	 * 会话即网络层保存的 Cookie，登录后服务器把账号绑定在它上面。
	 */
	public static String getSessionid() {
		return IHttpConnect.getSession();
	}
}
