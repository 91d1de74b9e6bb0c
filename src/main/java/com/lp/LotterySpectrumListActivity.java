/*
 * Lists chart types as rows, one per entry of strres, hiding some rows depending on the current
 * lottery's properties. Tapping the basic chart row opens its trend URL in a browser view; any
 * other row starts HoriGraphActivity with that row's string resource id as spectrumType. The
 * lottery's properties come from OrderLotteryActivity.currentLotPro, and the activity finishes at
 * once if that is null. HoriGraphActivity.gaopinLotteryReq is set false on resume and true when
 * leaving through back.
 */
package com.lp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.ui.CustomMessageShow;
import com.lp.parse.data.LotProperty;
import com.lp.util.Util;

import java.util.ArrayList;

public class LotterySpectrumListActivity extends Activity {
	LinearLayout list;
	//接受传递过来的彩种类型
	int lotteryType;
	LotProperty lp ;
	/**
	 * Order here is display order, and each id doubles as the row tag and as the spectrumType
	 * passed on.
	 */
	int[] strres = new int[]{R.string.jibenzzst,R.string.aczzst,R.string.hzzst,
			R.string.jsgszst,R.string.osgszst,R.string.dsgszst,R.string.xsgszst,
			R.string.dnwzst,R.string.hmfbt,R.string.lxhzst,R.string.cdhzst,
			R.string.kuaduzst,R.string.sanduzst,R.string.zhihaozst,R.string.hehaozst,
			R.string.zuidashuzst,R.string.zuixiaoshuzst,R.string.jihaolianxugeshuzst,
			R.string.ouhaolianxugeshuzst,R.string.lianhaogeshuzst,R.string.weishuhezhizst,
			R.string.weishuzhushuzst,R.string.zuidalianhaojianjuzst,R.string.zuixiaolianhaojianjuzst,
			R.string.jihaolianxuzst,R.string.ouhaolianxuzst,R.string.jihaohezhizst,
			R.string.ouhaohezhizst,R.string.zhihaohezhizst,R.string.hehaohezhizst,
			R.string.dahaohezhizst,R.string.xiaohaohezhizst,R.string.lianhaozhuzst,
			R.string.hezhiweizst};
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("lotteryType", lotteryType);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {  
		super.onRestoreInstanceState(savedInstanceState);  
		lotteryType =  savedInstanceState.getInt("lotteryType");
	}  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lotteryspectrumlist);
		TextView titletextview = (TextView)this.findViewById(R.id.titletextview);
		titletextview.setText("图谱选择");
		list = (LinearLayout)this.findViewById(R.id.spectrumlist);
		if (savedInstanceState != null) {  
			lotteryType = savedInstanceState.getInt("lotteryType",0);  
			
		} else {  
			Intent it = getIntent();
			lotteryType = it.getIntExtra("lotteryType",0);
		}
		lp = OrderLotteryActivity.currentLotPro;
		if(lp == null){
			CustomMessageShow.getInst().showShortToast(this, "彩种类型错误");
			finish();
			return;
		}
		for (int i = 0; i < strres.length; i++) {
			LinearLayout v = (LinearLayout)View
					.inflate(this, R.layout.lottery_type_row, null);
			// The first row gets the top style and the last the bottom style; with a single entry
			// the bottom style would win.
			if(i==0){
				v.setBackgroundResource(R.drawable.list_up_selector);
			}
			if(i==strres.length-1){
				v.setBackgroundResource(R.drawable.list_bottom_selector);
			}
			TextView spectrumname =(TextView)v.findViewById(R.id.lotteryicon);
			spectrumname.setText(strres[i]);
			// The int id is boxed to Integer here and read back as Integer in lotteryTypeAction.
			v.setTag(strres[i]);
			list.addView(v);
			// 这些彩种不显示此项
			if((1 == lp.isks 
					|| 1 == lp.is11xw
					|| lotteryType == 1001 
					|| lotteryType == 1003
					|| lotteryType == 1007) 
					&& strres[i] == R.string.cdhzst){
				// Rows are still added and only set GONE, so indexes and backgrounds of the other
				// rows are unchanged.
				v.setVisibility(View.GONE);
			}
			// For isks lotteries three more chart types are hidden.
			if(1 == lp.isks){
				if(strres[i] == R.string.aczzst
						||strres[i] == R.string.sanduzst
						|| strres[i] == R.string.dnwzst){
					v.setVisibility(View.GONE);
				}
			}
		}
	}
	
	public void lotteryTypeAction(View view){
		Integer tag = (Integer)view.getTag();
		if(tag == R.string.jibenzzst){
			// Without a trend URL only a toast is shown and nothing opens.
			if(lp.trendurl!=null){		
				Util.OpenBrowView(lp.lotname+"基本走势图",lp.trendurl,this);
			}else
			{
				CustomMessageShow.getInst().showShortToast(this, "无基本走势图");
				return;
			}
		}else
		{
			Intent it = new Intent();
			it.setClass(this, HoriGraphActivity.class);
			it.putExtra("lotteryType", lotteryType);
			it.putExtra("spectrumType", tag.intValue());
			startActivity(it);
		}
	}
	
	/**
	 * Joins the conditions with no separator, opens the analysis screen, clears the temporary
	 * conditions and finishes this activity.
	 */
	private void gotoAnalysis(ArrayList<String> conditions) {
		Intent it = new Intent();
		it.setClass(this, LotteryAnalyActivity.class);
		it.putExtra("lotteryType", lotteryType);
		StringBuffer cd = new StringBuffer();
		for(int i=0,n=conditions.size();i<n;i++){
			cd.append(conditions.get(i));
		}
		it.putExtra("lotterycondition", cd.toString());
		startActivity(it);
		Util.clearTmpAnalisisCondition();
		this.finish();
	}

	@Override
    public void onBackPressed() {
		// The flag is set true whenever the user leaves through back, and set false again in
		// onResume.
		HoriGraphActivity.gaopinLotteryReq = true;
        finish();
    }
    
	public void backButtonAction(View view){
		HoriGraphActivity.gaopinLotteryReq = true;
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		HoriGraphActivity.gaopinLotteryReq = false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	public void delButtonAction(View view) {
	}

	public void rightButtonAction(View view) {
	}
}
