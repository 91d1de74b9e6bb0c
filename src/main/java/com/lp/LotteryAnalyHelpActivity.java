/*
 * Shows the help page for the analysis feature under a fixed title; the back button simply
 * finishes it.
 */
package com.lp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 
*@desc: 分析功能帮助
 */
public class LotteryAnalyHelpActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lotteryanalyhelp);
		
		TextView titleText = (TextView)findViewById(R.id.titletextview);
		titleText.setText("分析功能帮助");
    }

    
    public void backButtonAction(View v){
		finish();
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
