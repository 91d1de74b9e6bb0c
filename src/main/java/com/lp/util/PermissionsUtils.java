/*
 * chekPermissions stores the callback and asks the system only for permissions not yet granted.
 * The Activity must forward its onRequestPermissionsResult here, which calls forbitPermissons if
 * any permission was refused and passPermissons otherwise. Only one callback is held, so a second
 * chekPermissions before the answer replaces the first.
 */
package com.lp.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查、申请缺少的权限，并把结果交给 IPermissionsResult。
 */
public class PermissionsUtils {
	private static PermissionsUtils permissionsUtils;
	private final int mRequestCode = 100;// 权限请求码
	private IPermissionsResult mPermissionsResult;

	public static PermissionsUtils getInstance() {
		if (permissionsUtils == null) {
			permissionsUtils = new PermissionsUtils();
		}
		return permissionsUtils;
	}

	public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
		mPermissionsResult = permissionsResult;
		List<String> mPermissionList = new ArrayList<String>();
		for (int i = 0; i < permissions.length; i++) {
			if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
				mPermissionList.add(permissions[i]);
			}
		}
		if (mPermissionList.size() > 0) {
			// The answer comes later, through the Activity's own onRequestPermissionsResult.
			ActivityCompat.requestPermissions(context, mPermissionList.toArray(new String[0]), mRequestCode);
		} else {
			// Everything is already granted, so the callback runs at once, inside this call, with
			// no system dialog.
			permissionsResult.passPermissons();
		}
	}

	public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
		// Results for other request codes belong to other callers and are left alone.
		if (requestCode != mRequestCode) {
			return;
		}
		// 有权限没有通过；请求被取消时结果为空，也算未通过
		boolean hasPermissionDismiss = grantResults.length == 0;
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				hasPermissionDismiss = true;
			}
		}
		if (hasPermissionDismiss) {
			mPermissionsResult.forbitPermissons();
		} else {
			mPermissionsResult.passPermissons();
		}
	}

	public interface IPermissionsResult {
		void passPermissons();

		void forbitPermissons();
	}
}
