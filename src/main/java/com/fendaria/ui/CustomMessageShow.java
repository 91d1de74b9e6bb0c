/*
 * Shows the app's loading spinners, toasts, confirm dialogs, an exit prompt and a version-upgrade
 * dialog for an Activity. Callers use one shared instance from getInst, which keeps the single
 * progress dialog so a later cancleProgressDialog can close what showProgressDialog opened. The
 * upgrade path reads the update flag in VersionParse to pick one of three outcomes: a toast only,
 * a non-cancelable dialog with upgrade and exit buttons, or a cancelable dialog with a "don't
 * remind" check box. Pressing the check-box path's buttons writes that choice to LocalData.
 */
package com.fendaria.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaria.config.LocalData;
import com.fendaria.parse.VersionParse;
import com.fendaria.util.Util;

/**
 * Lazily created singleton; the constructor is private, so getInst is the only way to obtain it.
 */
public class CustomMessageShow {
	/**
	 * At most one progress dialog is tracked; each show call replaces this reference.
	 */
	private ProgressDialog progressDialog = null;

	private static CustomMessageShow instance;

	private CustomMessageShow() {
	}

	public static CustomMessageShow getInst() {
		if (instance == null) {
			instance = new CustomMessageShow();
		}
		return instance;
	}

	/**
	 * Uses a fixed loading message; otherwise the same as the two-argument overload below.
	 */
	public void showProgressDialog(Activity context) {
		if (context.isFinishing()) {
			return;
		}
		// A spinner already owned by this same activity is dismissed first, so repeated calls from
		// one screen don't stack dialogs.
		if (progressDialog != null && progressDialog.getOwnerActivity() == context) {
			cancleProgressDialog();
		}
		progressDialog = new ProgressDialog(context);
		progressDialog.setOwnerActivity(context);
		progressDialog.setMessage("正在加载数据！");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	/**
	 * Dismisses only when the dialog is showing, but always clears the field so the next show
	 * starts fresh; calling it with nothing open is harmless.
	 */
	public void cancleProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	/**
	 * 显示进度条
	 */
	public void showProgressDialog(Activity context, String message) {
		// A finishing activity can no longer host a window, so nothing is shown.
		if (context.isFinishing()) {
			return;
		}
		if (progressDialog != null && progressDialog.getOwnerActivity() == context) {
			cancleProgressDialog();
		}
		progressDialog = new ProgressDialog(context);
		progressDialog.setOwnerActivity(context);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	/**
	 * 显示消息
	 */
	public void showShortToast(Activity context, String msg) {
		// Toasts are skipped once the activity is finishing.
		if (!context.isFinishing()) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public void showLongToast(Activity context, String msg) {
		if (!context.isFinishing()) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 显示对话框
	 */
	public AlertDialog showConfirmDialog(Activity context, String msg,
			String title, String btnOneText, String btnTwoText,
			String btnThreeText, int icon,
			DialogInterface.OnClickListener listenner) {
		Builder builder = new AlertDialog.Builder(context);
		// Only positive resource ids are applied; 0 means no icon.
		if (icon > 0) {
			builder.setIcon(icon);
		}
		// Default title, replaced when the caller passes a non-null title.
		builder.setTitle("提示信息");
		
		if (title != null) {
			builder.setTitle(title);
		}
		if (btnOneText == null) {
			btnOneText = "确认";
		}
		if (btnThreeText == null) {
			btnThreeText = "取消";
		}
		builder.setMessage(msg);
		builder.setPositiveButton(btnOneText, listenner);
		// The neutral button appears only for non-empty text; for example, btnTwoText "" yields
		// just confirm and cancel, while null for the other two falls back to default labels.
		if (btnTwoText != null && btnTwoText.length() > 0) {
			builder.setNeutralButton(btnTwoText, listenner);
		}
		// All buttons share one listener, which tells them apart by the which argument (positive,
		// neutral or negative).
		builder.setNegativeButton(btnThreeText, listenner);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		// Returned so the caller can dismiss the dialog later.
		return alertDialog;
	}
	/**
	 * 显示对话框
	 */
	public void showConfirmDialog(Activity context, String msg, DialogInterface.OnClickListener listenner) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示信息");
		builder.setMessage(msg);
		builder.setPositiveButton("确认", listenner);
		// Cancel here sits on the neutral slot, not the negative one.
		builder.setNeutralButton("取消", listenner);
		builder.create().show();
	}
	/**
	 * 显示退出对话框
	 */
	public void showExitDialog(Context context, String message) {
		Builder b = new AlertDialog.Builder(context);
		b.setTitle("提示信息");
		b.setMessage(message);
		b.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Kills the app's own process; System.exit is reached only if the kill has not yet
				// taken effect.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);
			}
		});
		b.setNeutralButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		b.create().show();
	}

	/**
	 * 显示版本升级
	 */
	public void showUpdateDialog(final Activity context,
			final VersionParse versionParse) {
		// Flag "2" means no dialog at all, just a toast.
		if (versionParse.versionInfo.updateflag.equals("2")) {
			showShortToast(context, "本版本是最新版本！");
			return;
		}
		Builder b = new AlertDialog.Builder(context);
		b.setTitle("发现新版本，是否要升级？");
		final View panel = buildUpdatePanel(context, versionParse);
		b.setView(panel);
		final AlertDialog dialog = b.create();
		// With flag "1" back and outside taps can't close the dialog, so only its own buttons end
		// it.
		if(versionParse.versionInfo.updateflag.equals("1")){
			dialog.setCancelable(false);
		}
		// The panel's buttons fetch the dialog through this tag when clicked, so it must be set
		// before the user can press them.
		panel.setTag(dialog);
		dialog.show();
	}

	private View buildUpdatePanel(final Activity context,
			final VersionParse versionParse) {
		final LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		TextView tx1 = new TextView(context);
		tx1.setText("名称：" + versionParse.versionInfo.appname + " 文件大小："
				+ versionParse.versionInfo.packsize);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// 10dp side margins converted to pixels; this one params object is shared by the three
		// text rows.
		layoutParams.leftMargin = (int) Util.dip2px(context, 10);
		layoutParams.rightMargin = (int) Util.dip2px(context, 10);
		panel.addView(tx1, layoutParams);
		TextView tx2 = new TextView(context);
		tx2.setText("本次升级：");
		panel.addView(tx2, layoutParams);
		TextView tx11 = new TextView(context);
		tx11.setText(versionParse.versionInfo.des);
		panel.addView(tx11,layoutParams);
		// Flag "1" builds the upgrade-or-exit pair; any other value (other than "2", filtered
		// earlier) builds the optional path.
		if (versionParse.versionInfo.updateflag.equals("1")) {// 强制升级
			LinearLayout buttonPanel = new LinearLayout(context);
			buttonPanel.setOrientation(LinearLayout.HORIZONTAL);
			Button btn1 = new Button(context);
			btn1.setText("强制升级");
			btn1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Opens the package URL but leaves the dialog up, since it cannot be
					// cancelled.
					Util.openBrowser(context, versionParse.versionInfo.packurl);
				}
			});
			Button btn2 = new Button(context);
			btn2.setText("退出程序");
			buttonPanel.addView(btn1);
			buttonPanel.addView(btn2);
			LayoutParams layParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layParam.gravity = Gravity.CENTER;
			panel.addView(buttonPanel,layParam);
			btn2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ends the process without closing the dialog first.
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
		} else {//非强制升级
			// 提醒
			final CheckBox checkBox = new CheckBox(context);
			checkBox.setText("不再提醒");
			LayoutParams layParam1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layParam1.gravity = Gravity.CENTER;
			panel.addView(checkBox,layParam1);
			//按钮
			LinearLayout buttonPanel = new LinearLayout(context);
			buttonPanel.setOrientation(LinearLayout.HORIZONTAL);
			Button btn = new Button(context);
			btn.setText("版本升级");
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Util.openBrowser(context, versionParse.versionInfo.packurl);
					((AlertDialog) panel.getTag()).cancel();
				}
			});
			Button btn2 = new Button(context);
			btn2.setText("下次再说");
			btn2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Saves "1" when the box is checked and "0" otherwise, under the update-tips
					// key, then closes the dialog.
					if (checkBox.isChecked()) {
						LocalData.getInst().setLocalValue(
								LocalData.localDataKey_updatetips, "1");
					} else {
						LocalData.getInst().setLocalValue(
								LocalData.localDataKey_updatetips, "0");
					}
					((AlertDialog) panel.getTag()).cancel();
				}
			});
			buttonPanel.addView(btn);
			buttonPanel.addView(btn2);
			LayoutParams layParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layParam.gravity = Gravity.CENTER;
			panel.addView(buttonPanel,layParam);
		}
		return panel;
	}
}
