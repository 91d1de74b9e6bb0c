/*
 * Sets up app-wide services once per process: Umeng analytics with the normal scenario type, and
 * the CrashHandler singleton on the application context. It also holds a parsed config object and
 * a static list shared across screens.
 */
package com.lp;

import android.app.Application;

import com.lp.global.CrashHandler;
import com.lp.parse.GetConfigDataParse;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;

public class MainApplication extends Application  {
	public static ArrayList<String> PayBarcodeImage =new ArrayList<String>(); //支付条形码

	private GetConfigDataParse configDes;

	@Override
	public void onCreate() {
		super.onCreate();
		UMConfigure.init(this, 1, null);
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		CrashHandler crashHandler=CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());


	}

	public GetConfigDataParse getConfigDes() {
		return configDes;
	}

	public void setConfigDes(GetConfigDataParse configDes) {
		this.configDes = configDes;
	}

}
