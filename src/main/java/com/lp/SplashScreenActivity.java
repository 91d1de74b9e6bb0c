/*
 * Shows the splash layout, sets ZMFilePath.APPROOT, and then, on API 23 and later, asks
 * PermissionsUtils to check the listed permissions. Permission results from the system are
 * forwarded to PermissionsUtils, which calls back into permissionsResult: passing leads to jump,
 * refusal finishes the screen. Below API 23 jump runs directly and opens OrderLotteryActivity
 * after a two-second delay.
 */
package com.lp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.fendaria.zmfile.ZMFilePath;
import com.lp.util.PermissionsUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashScreenActivity extends Activity{
	// 权限数组
	String[] permissions = new String[]{Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
	List<String> mPermissionList = new ArrayList<>();
	private final int mRequestCode = 100;
	/**
	 * Callback given to PermissionsUtils; passPermissons continues to the next screen and
	 * forbitPermissons closes the splash screen without opening another.
	 */
	PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
		@Override
		public void passPermissons() {
			jump();
		}

		@Override
		public void forbitPermissons() {
			finish();
		}
	};


	// 点击授权后回调
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionsUtils.getInstance().onRequestPermissionsResult(this,requestCode, permissions, grantResults);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		ZMFilePath.APPROOT = "ilotmaster";
		if (Build.VERSION.SDK_INT >= 23) { // android6.0后的权限请求
			PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
		} else {
			jump();
		}
	}

	private void jump() {
		// The Handler is bound to the calling thread's looper, here the main thread, so the
		// Runnable runs on the UI thread after 2000 ms; finish() removes the splash from the back
		// stack.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
					Intent intent= new Intent(SplashScreenActivity.this,
						OrderLotteryActivity.class);
				startActivity(intent);
				finish();
				}
		}, 2000);
	}

}
