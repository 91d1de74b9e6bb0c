/*
 * Runs the sign-up screen: registButtonAction checks the password, user name and e-mail fields,
 * then hands them with the app's channel to a RegistBusi and starts it. Replies arrive in
 * uiCallBack, which clears the in-progress flag, shows the outcome in a custom dialog and, on
 * success, stores the new id and password through User. The dialog buttons close the screen only
 * after a successful sign-up, and the title bar's right button leads to the login screen.
 */
package com.lp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.ui.CustomMessageShow;
import com.fendaria.util.Util;
import com.lp.busi.RegistBusi;
import com.lp.busi.SendVerifyCodeBusi;
import com.lp.parse.CommonParse;
import com.lp.parse.data.User;

public class RegistActivity extends Activity implements UiCallBack {
	EditText et_username;
	EditText et_contact;
	/**
	 * Set when a request is started and cleared when its RegistBusi reply arrives; while set,
	 * further taps only show a wait toast.
	 */
	boolean isRegist = false;
	/**
	 * Set on a successful reply so that either dialog button finishes the activity; each button
	 * resets it.
	 */
	boolean isRegistSucess = false;
	int userid;
	/**
	 * Kept after validation so saveUser stores the same password that was sent.
	 */
	String pass = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);

		et_username = (EditText) findViewById(R.id.et_username);
		et_contact = (EditText) findViewById(R.id.et_contact);

		((TextView) findViewById(R.id.titletextview)).setText("注册");

		TextView rightbutton = ((TextView) findViewById(R.id.rightbutton));
		rightbutton.setVisibility(View.VISIBLE);
		rightbutton.setText("登录");
	}

	public void OnChangeClick(View downView) {
	}

	public void onHideKeybordClick(View downView) {
		Util.hideInputMethod(downView, this);
	}

	public void backButtonAction(View v) {
		finish();
	}

	public void rightButtonAction(View v) {
		loginButtonAction(v);
	}

	public void loginButtonAction(View v) {
		Util.hideInputMethod(v, this);
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	public void registButtonAction(View v) {
		Util.hideInputMethod(v, this);
		if (isRegist) {
			CustomMessageShow.getInst().showShortToast(this, "正在注册，请等待。");
			return;
		}
		// The password field is looked up on each tap rather than held in a field like the other
		// two.
		pass = ((EditText) findViewById(R.id.et_pass)).getText().toString();
		String username = et_username.getText().toString();
		String phone = et_contact.getText().toString();
		// Checks run in this order and stop at the first failure: password exactly 6 characters,
		// user name 1 to 12 characters, contact containing '@'. For example "abc12" fails here
		// even if the name is empty.
		if (pass.length() != 6) {
			CustomMessageShow.getInst().showShortToast(this, "密码请输入6个字符");
			return;
		}
		if (username.length() > 12) {
			CustomMessageShow.getInst().showShortToast(this, "用户名过长！");
			return;
		}
		if (username.length() <= 0) {
			CustomMessageShow.getInst().showShortToast(this, "请填写用户名！");
			return;
		}
		// Any value containing '@' passes except the bare "@", whose length is 1, so "a@" is
		// accepted.
		if (!(phone.contains("@") && phone.length() >= 2)) {
			CustomMessageShow.getInst().showShortToast(this, "请填写正确的邮箱！");
			return;
		}
		// Builds the request from the validated values; channel is null when getChannel cannot
		// read it.
		RegistBusi busi = new RegistBusi(this);
		busi.pass = pass;
		busi.phone = phone;
		busi.username = et_username.getText().toString();
		busi.channel = getChannel();
		busi.iExecute();
		isRegist = true;
		CustomMessageShow.getInst().showShortToast(this, "正在注册...");
	}

	/**
	 * Reads the UMENG_CHANNEL meta-data entry from the app's own manifest; returns null if the
	 * package lookup fails or the entry is absent.
	 */
	public String getChannel() {
		String channel = null;
		ApplicationInfo appInfo;
		try {
			appInfo = this.getPackageManager().getApplicationInfo(
					this.getPackageName(), PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}

	@Override
	public void uiCallBack(BaseBusi result) {
		// Replies that arrive after the screen has started finishing are dropped, so no toast or
		// dialog is shown on a closing activity.
		if (isFinishing())
			return;
		// A verification-code reply shows a toast, counts a success in the static sendtimes and
		// clears isSending.
		if (result instanceof SendVerifyCodeBusi) {
			CommonParse baseParse = (CommonParse) result.getBaseStruct();
			if (baseParse.errorCode == 0) {
				CustomMessageShow.getInst()
						.showShortToast(this, "请查收验证码...");
				sendtimes++;
			} else {
				// Server text is shown only when longer than one character; otherwise a fixed
				// failure toast is used.
				if (baseParse.message != null && baseParse.message.length() > 1) {
					CustomMessageShow.getInst().showShortToast(this,
							baseParse.message);
				} else {
					CustomMessageShow.getInst()
							.showShortToast(this, "发送验证码失败...");
				}
			}
			isSending = false;
		} else if (result instanceof RegistBusi) {
			CommonParse baseParse = (CommonParse) result.getBaseStruct();
			// Cleared before the result is checked, so a failed attempt can be retried.
			isRegist = false;
			if (baseParse.errorCode == 0) {
				openDialog("您已经注册成功，帐号为：" + baseParse.userid);
				// Marks success so the dialog buttons finish the screen, then records the returned
				// id and stores it with the password.
				isRegistSucess = true;
				userid = baseParse.userid;
				saveUser();
			} else {
				// Here any non-empty message is shown, unlike the longer-than-one rule for code
				// replies.
				if (baseParse.message != null && baseParse.message.length() > 0) {
					openDialog(baseParse.message);
				} else {
					openDialog("注册失败！");
				}
			}
		}
	}

	/**
	 * Both buttons behave the same: dismiss, finish only after a successful sign-up, then reset
	 * the flag so a later dialog does not finish the screen.
	 */
	public void cancleclick(View v) {
		alertDialog.dismiss();
		if (isRegistSucess)
			finish();
		isRegistSucess = false;
	}

	public void okclick(View v) {
		alertDialog.dismiss();
		if (isRegistSucess)
			finish();
		isRegistSucess = false;
	}

	/**
	 * Each call builds and shows a new dialog and keeps it in alertDialog, which the button
	 * handlers dismiss.
	 */
	private void openDialog(String str) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View myview = inflater.inflate(R.layout.customdialog, null);
		alertDialog = builder.create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		// The custom layout is set after show(), replacing the default content the dialog installs
		// when first shown.
		window.setContentView(myview);

		((TextView) myview.findViewById(R.id.content)).setText(str);
	}

	/**
	 * Copies the id and password into User's static fields, then calls User.saveUser.
	 */
	private void saveUser() {
		User.userid = userid;
		User.pass = pass;
		User.saveUser();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Static, so the count of successful code sends is shared by every instance for the life of
	 * the process.
	 */
	static int sendtimes = 0;
	boolean isSending = false;
	AlertDialog alertDialog;
}
