/*
 * Shows pushed recommendations. onCreate starts a MsgTuiBusi request with this activity as its
 * UiCallBack and shows a progress dialog. uiCallBack closes the dialog and fills the description,
 * number list and parameter list from the returned JSON. A from value of 0 makes leaving the
 * screen also start the app's launch activity.
 */
package com.lp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.ui.CustomMessageShow;
import com.lp.busi.MsgTuiBusi;
import com.lp.parse.MsgTuiParse;
import com.lp.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeActivity extends Activity implements UiCallBack{
	LinearLayout canshutuijian;
	LinearLayout haomatuijian;
	TextView tuidestv;
	int lotteryType;
	RelativeLayout noticeadcontainer;//广告条

	/**
	 * Stays 0 unless the intent or saved state gives another value; it decides what back does.
	 */
	int from=0;
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
		 outState.putInt("from", from);
        super.onSaveInstanceState(outState);
    }
	@Override
    public void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		from=state.getInt("from");
	}
	@Override   
    protected void onCreate(Bundle savedInstanceState) {   
        super.onCreate(savedInstanceState);   
        setContentView(R.layout.lotterynotice);
        canshutuijian=(LinearLayout)findViewById(R.id.canshutuijian);
        haomatuijian=(LinearLayout)findViewById(R.id.haomatuijian);
        tuidestv=(TextView)findViewById(R.id.tuides);
        
        TextView tv=(TextView)this.findViewById(R.id.titletextview);
        tv.setText("消息提醒");
        
        final Button rightbutton=(Button)this.findViewById(R.id.rightbutton);
	    noticeadcontainer =(RelativeLayout)findViewById(R.id.noticeadcontainer);
        if (savedInstanceState != null) {
        	from = savedInstanceState.getInt("from", 0);
         
        }else {
        	from= this.getIntent().getIntExtra("from", 0);
        }
        
        
        // The progress dialog is shown right after the request starts and is cancelled first thing
        // in uiCallBack.
        MsgTuiBusi msgTuiBusi=new MsgTuiBusi(this);
        msgTuiBusi.iExecute();
        CustomMessageShow.getInst().showProgressDialog(this, "正在获取推荐数据");
        
    }
    @Override
	public void onResume() {
		
		super.onResume();
	}
    
    @Override
	public void onPause() {
		
		super.onPause();
	}
    /*
     * 返回键
     */
   public void backButtonAction(View v)
	 {
	   if(from==0)
	   {
		   // Only when from is 0 is the app's own launch intent started before finishing; any
		   // other value just closes the screen.
		   PackageManager pm = getPackageManager(); // 获得PackageManager对象
	       Intent launchIntent = pm.getLaunchIntentForPackage("com.lp");
	       
	       startActivity(launchIntent);
	   }
	   finish();
	 }
   
   @Override
   public void onBackPressed() {
	   // Hardware back does the same as the title back button.
	   if(from==0)
	   {
		   PackageManager pm = getPackageManager(); // 获得PackageManager对象
	       Intent launchIntent = pm.getLaunchIntentForPackage("com.lp");
	       
	       startActivity(launchIntent);
	   }
	   finish();
   }
   
   public void rightButtonAction(View v)
   {
	   int logintype=Util.getBuyEntry();
		 
	    	if(logintype==-1)
	    	{
	    		Util.showLoginDialog(this);
	    	}
	    	else
	    	{
	    		Util.openLogin(logintype, this);
	    	}
	    	
   }
   
   
   @Override
	public void uiCallBack(BaseBusi busi) {
		// Dismissed before parsing so that a parse error can't leave the dialog up.
		CustomMessageShow.getInst().cancleProgressDialog();

		
		try {
			MsgTuiParse msgTuiParse=(MsgTuiParse)busi.getBaseStruct();
			JSONObject jsonObject=msgTuiParse.jsonObject;
			if(jsonObject!=null)
			{
				//彩种类型
				if(!jsonObject.isNull("lottotype"))
				{
					lotteryType = jsonObject.getInt("lottotype");
					
				}
				//推荐说明
				if(!jsonObject.isNull("tuides"))
				{
					tuidestv.setText(jsonObject.getString("tuides"));
					
				}
				//号码推荐
				if(!jsonObject.isNull("hao"))
				{
					// Each string in hao becomes its own 18sp line in haomatuijian; for example,
					// two entries give two lines.
					JSONArray jsonArray = jsonObject.getJSONArray("hao");//获取Json数组
					int count_1 = jsonArray.length();//获取号码推荐个数
					for(int j=0;j<count_1;j++)
					{
						String hao=jsonArray.getString(j);
						
						TextView haotv=new TextView(this);
						haotv.setText(hao);
						haotv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
						
		    			haomatuijian.addView(haotv);
					}
					
				}
				//参数推荐
				if(!jsonObject.isNull("canshu"))
				{
					JSONArray jsonArray = jsonObject.getJSONArray("canshu");//获取Json数组
					int count_1 = jsonArray.length();//获取参数推荐个数
					for(int j=0;j<count_1;j++)
					{
						// Only objects with a non-null des add a line; any others are skipped
						// without notice.
						JSONObject obj = jsonArray.getJSONObject(j);
						
						if(!obj.isNull("des"))
						{
							String des = obj.getString("des");
							TextView haotv=new TextView(this);
							
							haotv.setText(des);
							haotv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
							
							canshutuijian.addView(haotv);
						}
						
		    			
					}
				}
				
			
			}
			else
			{
				// A null jsonObject leaves all lists empty and only shows a toast.
				CustomMessageShow.getInst().showShortToast(this, "数据返回异常");
			}
		} catch (JSONException e) {
			
			// On a JSON error, lines added before it stay on screen and the rest are skipped.
			e.printStackTrace();
		}
	}

	       
}
