/*
 * Lets the user request password recovery by email. findButtonAction checks the input, starts a
 * GetPasswordBusi request and sets isFinding, so further taps only show a wait message.
 * uiCallBack, invoked when the request finishes, clears the flag and shows the returned message or
 * a fixed error.
 */
package com.lp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.parse.BaseParse;
import com.fendaria.ui.CustomMessageShow;
import com.fendaria.util.Util;
import com.lp.busi.GetPasswordBusi;

/**
 * 找回密码
 */
public class ActivityFindPass extends Activity implements UiCallBack{
    /**
     * Set when a request is sent and cleared only in uiCallBack; while it is set, no second
     * request can be started.
     */
    boolean isFinding = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getpsw);

        TextView title = (TextView) findViewById(R.id.titletextview);
        title.setText("找回密码");
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void backButtonAction(View view) {
        finish();
    }
    public void OnChangeClick(View view) {

    }

    public void onHideKeybordClick(View view) {
        Util.hideInputMethod(view, ActivityFindPass.this);
    }

    public void findButtonAction(View v) {
        Util.hideInputMethod(v, ActivityFindPass.this);
        if (isFinding) {
            CustomMessageShow.getInst().showShortToast(ActivityFindPass.this, "正在发送，请等待。");
            return;
        }
        EditText et = (EditText) findViewById(R.id.et_phone);
        String email = et.getText().toString();
        // The only check is length above two plus an "@": "a@b" passes, while "ab" or "abc" fails.
        if (email.length() <= 2 || !email.contains("@")) {
            CustomMessageShow.getInst().showShortToast(ActivityFindPass.this, "请输入正确的邮箱");
        } else {
            GetPasswordBusi busi = new GetPasswordBusi(ActivityFindPass.this);
            busi.email = email;

            // The flag is raised after iExecute returns, so a callback delivered synchronously
            // inside iExecute would be followed by isFinding being set again.
            busi.iExecute();
            isFinding = true;
            CustomMessageShow.getInst().showShortToast(ActivityFindPass.this, "正在发送...");
            Util.hideInputMethod(v, this);
        }
    }

    @Override
    public void uiCallBack(BaseBusi aBusi) {
        // When the activity is closing, the result is dropped without touching views or toasts.
        if(isFinishing()) {
            return;
        }
        BaseParse parse = aBusi.getBaseStruct();
        isFinding = false;
        // Any non-empty message is shown as it is, whether it reports success or failure; only a
        // null or empty message gives the fixed error text.
        if ( parse.message != null && parse.message.length() > 0) {
            CustomMessageShow.getInst().showShortToast(ActivityFindPass.this, parse.message);
        } else {
            CustomMessageShow.getInst().showShortToast(ActivityFindPass.this, "发送错误");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
