/*
 * Shows either the help centre or the about page, chosen by helptype. A value of 0 gives the help
 * page; any other value gives the about page with the app version and a support contact line.
 * helptype comes from saved state or the launching intent and is saved again, so a recreated
 * activity shows the same page.
 */
package com.lp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fendaria.util.Util;

public class HelpInfoAct extends Activity {
	public static int partnerId = 0x551 ^ 0xff;
	int helptype = 0;
    public void onSaveInstanceState(Bundle outState){
		outState.putInt("helptype", helptype);
		super.onSaveInstanceState(outState);
	}
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle default of 0 matches the intent default, so a missing value means the help
        // page either way.
        if(savedInstanceState!=null){
        	helptype = savedInstanceState.getInt("helptype", 0);
		}else{
			helptype = getIntent().getIntExtra("helptype", 0);
		}
        if(helptype == 0){
        	setContentView(R.layout.helpcenter);
        	
        	TextView titletxtview = (TextView) findViewById(R.id.titletextview);
        	titletxtview.setText("帮助中心");
        }else{
			setContentView(R.layout.about);
        
        	TextView titletxtview = (TextView) findViewById(R.id.titletextview);
        	titletxtview.setText("关于");
			TextView version = (TextView) findViewById(R.id.version);
			version.setText("彩票分析大师"+Util.getVersionCodeName(this));
			// The application context is cast to MainApplication, which holds the config that
			// supplies the contact.
			MainApplication mapp = (MainApplication) getApplicationContext();
			TextView kfcontact = (TextView) findViewById(R.id.kfcontact);
			// The config arrives from the server after start, so before it, or after a restart
			// into this page, the contact line stays empty.
			if(mapp.getConfigDes() != null){
				kfcontact.setText("客服微信："+mapp.getConfigDes().kfwecha+"，备注：分析大师");
			}
        }
	}
    
    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
    	super.onResume();
    }
    /* (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
    	super.onPause();
    }
    public void backButtonAction(View view){
		finish();
	}
}
