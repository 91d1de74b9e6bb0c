/*
 * Builds and shows at once an alert whose single 确定 button only dismisses it.
 */
package com.lp.pay;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 支付结果提示。
 */
public class BaseHelper {
	public static void showDialog(Activity context, String title, String message, int icon) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}
}
