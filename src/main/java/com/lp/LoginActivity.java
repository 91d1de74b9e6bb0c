/*
 * Signs a user in: the typed account and password go to a LoginBusi request, whose result comes
 * back through uiCallBack and is shown in a custom dialog. On success the returned user id and
 * registration time, with the typed password, are copied into the static User and saved, and
 * closing the dialog finishes the activity. The isLogining and isLoginSucess flags link these
 * steps: the first blocks a second request until the callback arrives, the second tells the dialog
 * handlers whether to close the screen.
 */
package com.lp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.ui.CustomMessageShow;
import com.fendaria.util.Util;
import com.lp.busi.LoginBusi;
import com.lp.parse.CommonParse;
import com.lp.parse.data.User;

/**
 * 
 *	@desc: 登录画面
 *	
 */
public class LoginActivity extends Activity implements UiCallBack{
    
    /**
     * Set when a request is sent and cleared in uiCallBack; while it is set, further login taps
     * only show a toast.
     */
    boolean isLogining=false;
    /**
     * Set only on a successful login; okclick and cancleclick finish the activity when it is set
     * and then clear it.
     */
    boolean isLoginSucess=false;
    
  //当前登录账户
    String account;
    //当前登录密码
    String pass;
    public String registtime;
   
    AlertDialog reg;
    /**
     * Most recently opened result dialog; each openDialog call replaces it, and okclick and
     * cancleclick dismiss whichever one it holds.
     */
    AlertDialog alertDialog;
    int userid ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        
        TextView tv=(TextView) findViewById(R.id.titletextview);
        tv.setText("登录");
        
   
    	EditText et_userid = (EditText)findViewById(R.id.et_userid);

        // Prefills the account field from the stored user id; 0 means no user is stored, so the
        // field stays empty.
        if(User.userid !=0){
        	
        	et_userid.setText(""+User.userid);
        }
        
       
    }
    
	public void OnChangeClick(View v){
    }
    
    public void onFindpsw(View v){
    	Intent intent = new Intent(this,ActivityFindPass.class);
    	startActivity(intent);
    }
    
    public void backButtonAction(View v){
    	finish();
    }
    
    public void onHideKeybordClick(View v){
    	Util.hideInputMethod(v, this);
    }
    
    public void registButtonAction(View v){
    	Util.hideInputMethod(v, this);
    	Intent intent = new Intent(this, RegistActivity.class);
    	startActivity(intent);
    	// Closes the login screen so it is not left beneath the registration screen.
    	finish();
    }
    
    /**
     * 登录按钮事件
     * @param v
     */
    public void loginButtonAction(View v){
    	Util.hideInputMethod(v, this);
    	if(isLogining){
    		CustomMessageShow.getInst().showShortToast(this, "正在登录，请等待。");
    		return;
    	}
    	
    	EditText et_userid = (EditText)findViewById(R.id.et_userid);
        EditText et_password = (EditText)findViewById(R.id.et_pass);
        
        account =et_userid.getText().toString();
        pass =et_password.getText().toString();
        
        if(account.length()<=0){
        	CustomMessageShow.getInst().showShortToast(this, "请输入帐号");
        	return;
        }
        if(pass.length()<=0){
        	CustomMessageShow.getInst().showShortToast(this, "请输入密码");
          	return;
        }
        // The request reports back to this activity through uiCallBack; the busy flag is set right
        // after sending.
        LoginBusi busi = new LoginBusi(this);
        busi.userid =this.account;
        busi.pass = pass;
        busi.iExecute();
        isLogining =true;
        CustomMessageShow.getInst().showShortToast(this, "正在登录...");
    	
    	Util.hideInputMethod(v, this);
    	
    }
	@Override
	public void uiCallBack(BaseBusi business) {
		CommonParse cp = (CommonParse)business.getBaseStruct();
		isLogining =false;
		// Error code 0 means success; the two known error codes get specific messages, and any
		// other value gets a generic failure message.
		if(cp.errorCode ==0){
			
			this.openDialog("登录成功，点击确认返回。");
			
			
			isLoginSucess =true;
    		userid =cp.userid;
    		registtime =cp.registtime;
			
			// Must follow the assignments above, since saveUser copies these fields into User
			// before saving.
			this.saveUser();

     	}else if(cp.errorCode ==CommonParse.ERROR_userNotExit){
			this.openDialog("帐号不存在！");
		}else if(cp.errorCode ==CommonParse.ERROR_passError){
			this.openDialog("密码错误，请再次输入！");
		}else{
			this.openDialog("登录失败！");
		}		
	}

	
	
	
	/**
	 * 取消监听事件
	 * @param v
	 */
	public void cancleclick(View v){
		alertDialog.dismiss();
        if(isLoginSucess){

        	finish();
        }
        isLoginSucess =false;
	}
	

	/**
	 * 确定监听事件
	 * @param v
	 */
	public void okclick(View v){
		alertDialog.dismiss();
		if(isLoginSucess){
			finish();
		}
		isLoginSucess =false;
	}

	private void openDialog(String s){
     
			
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = LayoutInflater.from(this);
			View contentView = inflater.inflate(R.layout.customdialog, null);
			alertDialog= builder.create();
			alertDialog.show();
			alertDialog.getWindow().setContentView(contentView);
			
			TextView tView =(TextView) contentView.findViewById(R.id.content);
			tView.setText(s);

			

	}
	private void saveUser(){
		
		
		User.userid = this.userid;
		User.pass = this.pass;
		User.registtime =registtime;
		User.saveUser();
		
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
	}
	@Override
	public void onPause(){
		super.onPause();
	}
}
