/*
 * Shows a paged list of recommendations for one lottery type for the logged-in user. The list's
 * refresh calls reqGetCalcRecBusi(-1) and load-more passes the lastid cursor from the previous
 * response; GetCalcRecBusi reports back through uiCallBack. uiCallBack clears the list on a
 * refresh, appends one row per item built by getCalcRec, shows or hides the load-more footer, and
 * opens a dialog when the server sends a message. Tapping a row builds a share text from its plays
 * and copies it to the clipboard. The static inst points at the most recently created instance.
 */
package com.lp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.ui.CustomListView;
import com.fendaria.ui.CustomMessageShow;
import com.lp.busi.GetCalcRecBusi;
import com.lp.parse.GetCalcRecParse;
import com.lp.parse.data.User;
import com.lp.util.Util;

public class LotteryRobotActivity extends Activity implements CustomListView.OnGetMoreListener,CustomListView.OnRefreshListener,
AdapterView.OnItemClickListener,UiCallBack{ 
	
	AlertDialog alertDialog;
	CustomListView customlist;
	//接受传递过来的彩种类型
	public int lotteryType;
	public String lotname;
	/**
	 * Set in onCreate and never cleared in the code shown.
	 */
	public static LotteryRobotActivity inst;
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("lotteryType", lotteryType);
		outState.putString("lotname", lotname);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {  
		super.onRestoreInstanceState(savedInstanceState);  
		lotteryType =  savedInstanceState.getInt("lotteryType");
		lotname =  savedInstanceState.getString("lotname");
	}  
   
   	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_recommend);
		inst = this;
		if(savedInstanceState != null){
			lotteryType = savedInstanceState.getInt("lotteryType",0);
			lotname = savedInstanceState.getString("lotname");
		}else{
			Intent it = getIntent();
			lotteryType = it.getIntExtra("lotteryType",0);
			lotname = it.getStringExtra("lotname");
		}
		TextView titletextview = (TextView)this.findViewById(R.id.titletextview);
		titletextview.setText(lotname + "推荐");
		Button rightbutton = (Button)this.findViewById(R.id.rightbutton);
		rightbutton.setVisibility(View.VISIBLE);
		rightbutton.setText("说明");
		rightbutton.setVisibility(View.INVISIBLE);
		customlist = (CustomListView)this.findViewById(R.id.customlist);
	
		initCustomList();
	}
   	
	private void initCustomList() {
		// onRefresh and onGetmore are reached through these two listeners, and onItemClick through
		// the item listener.
		customlist.setonGetMoreListener(this);
		customlist.setonRefreshListener(this);
		customlist.setMoreTextColor(Color.parseColor("#668B8B"));
		customlist.setUpdateTextColor(Color.parseColor("#668B8B"));
		customlist.setHeadBackgrondColor(Color.parseColor("#DCDCDC"));
		customlist.setBottomBackgrondColor(Color.parseColor("#DCDCDC"));
		customlist.freshData();
		customlist.setOnItemClickListener(this);
	}
	public void buySucessResp(){
		customlist.freshData();
	}
	/**
	 * Paging cursor taken from the last response; the method parameter of the same name shadows
	 * it.
	 */
	private int lastid = -1;
	public void reqGetCalcRecBusi(int lastid){
		// Without a logged-in user (id 0 or below) no request is sent: the login screen opens and
		// this activity finishes.
		if(User.userid <= 0){
			CustomMessageShow.getInst().showShortToast(LotteryRobotActivity.this,"请先登录");
			Intent intent = new Intent(this,LoginActivity.class);
			startActivity(intent);
			finish();
			return;
		}
		GetCalcRecBusi getcalcbusi = new GetCalcRecBusi(this);
		getcalcbusi.userid = User.userid;
		getcalcbusi.lastid = lastid;
		getcalcbusi.lottype = lotteryType;
		// The response arrives in uiCallBack, since this activity is passed to the busi as its
		// callback.
		getcalcbusi.iExecute();
		
	}
	
	public void backButtonAction(View view){
		this.finish();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh() {
		// -1 marks a first-page request; uiCallBack checks the request's lastid for -1 to decide
		// whether to clear the list.
		reqGetCalcRecBusi(-1);
		
	}

	@Override
	public void onGetmore() {
		reqGetCalcRecBusi(lastid);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The tag is the item attached to the row view in getCalcRec.
			GetCalcRecParse.Item item = (GetCalcRecParse.Item)view.getTag();
			StringBuffer sbf = new StringBuffer();
			String issue = item.issue;
			// Issues longer than 4 characters lose their first 4, e.g. "1234567" becomes "567".
			if(issue.length() > 4){
				issue = issue.substring(4);
			}
			sbf.append("#"+lotname+"#"+issue+"期推荐:");
			// Plays are written as "name:data" joined by ";" with none after the last, e.g.
			// "A:1,2;B:3".
			for (int i = 0; i < item.playlist.size(); i++) {
				GetCalcRecParse.PlayCalc playCalc = item.playlist.get(i);
				sbf.append(playCalc.playname+":");
				sbf.append(playCalc.calcdata);
				if(i != item.playlist.size()-1){
					sbf.append(";");
				}
			}
			sbf.append("。#彩票预测大师#彩票预测PK排名，下载地址：http://a.app.qq.com/o/simple.jsp?pkgname=com.example.pred&g_f=991653");
			sbf.append(" 。 #彩票分析大师#最专业的彩票分析软件，下载地址：http://a.app.qq.com/o/simple.jsp?pkgname=com.lp");
			copyText(sbf.toString());
	}


	@Override
	public void uiCallBack(BaseBusi _busi) {
		GetCalcRecParse baseStruct = (GetCalcRecParse)_busi.getBaseStruct();
		// The cursor is updated before branching, so both refresh and load-more responses advance
		// it.
		lastid = baseStruct.lastid;
		GetCalcRecBusi busi = (GetCalcRecBusi)_busi;
		// busi.lastid is the cursor the request was sent with, telling a refresh (-1) apart from a
		// load-more.
		if(busi.lastid == -1){
			customlist.removeAllView();
			customlist.onRefreshComplete();
		}else{
			customlist.onGetMoreComplete();
		}
		// Only hasnextpage == 1 keeps the load-more footer visible.
		if(baseStruct.hasnextpage == 1){
			customlist.setBottomViewVisible(true);
		}else{
			customlist.setBottomViewVisible(false);
		}
		// The refresh/load-more completion calls above still run; only adding rows and dialogs is
		// skipped once finishing.
		if(isFinishing()){
			return;
		}
		if(baseStruct.list.size() >0 ){
			for (int i = 0; i < baseStruct.list.size(); i++) {
				View v = getCalcRec(baseStruct.list.get(i));
				customlist.addViewToLast(v);
			}
		}
		// A non-empty message opens one dialog: code 1009 tags it "pay" (OK opens coin purchase),
		// 1008 and any other code just dismiss on OK; a null or empty message shows nothing.
		if(baseStruct.errorCode == 1009 && baseStruct.message != null && baseStruct.message.length() > 0){
			openDialog(baseStruct.message,"pay");
		}else if(baseStruct.errorCode == 1008 && baseStruct.message != null && baseStruct.message.length() > 0){
			openDialog(baseStruct.message,"1008");
		}else if(baseStruct.message != null && baseStruct.message.length() > 0){
			openDialog(baseStruct.message,"-1");
		}
	}

	/**
	 * Builds one row: issue header, draw numbers (or the not-drawn text when kjnum is null or
	 * shorter than 2), one horizontal line per play with its data and hit description, then a
	 * count header and one line per recommended entry.
	 */
	private View getCalcRec(GetCalcRecParse.Item item) {
		LinearLayout v = (LinearLayout)View.inflate(this, R.layout.row_calc, null);
		v.setTag(item);
		TextView tv_issue = (TextView)v.findViewById(R.id.tv_issue);
		
		String issue  = item.issue;
		if(issue.length() > 4){
			issue = issue.substring(4);
		}
		tv_issue.setText(issue+"期推荐");
		TextView tv_kj = (TextView)v.findViewById(R.id.tv_kj);
		if(item.kjnum!=null && item.kjnum.length()>=2){
			tv_kj.setText("开奖："+item.kjnum);
		}else{
			tv_kj.setText("开奖：未开奖");
		}
		
		LinearLayout ll_tj = (LinearLayout)v.findViewById(R.id.ll_tj);
		for(int i=0;i<item.playlist.size();i++){
			LinearLayout ll = new LinearLayout(this);
			LayoutParams ll_params = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll_tj.addView(ll);
			
			GetCalcRecParse.PlayCalc playCalc = item.playlist.get(i);
			TextView tvTj = new TextView(this);
			tvTj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tvTj.setTextColor(getResources().getColor(R.color.keyname));
			tvTj.setText(playCalc.playname+"："+playCalc.calcdata);
			ll.addView(tvTj);
			TextView tvKj = new TextView(this);
			tvKj.setText("  "+playCalc.hitdes);
			tvKj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tvKj.setTextColor(getResources().getColor(R.color.darkredcolor));
			ll.addView(tvKj);
		}
		LayoutParams ts_params = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 6dp top margin separates the count header from the play lines above it.
		ts_params.topMargin = (int)Util.dip2px(this, 6.0f);
		TextView tvTs = new TextView(this);
		tvTs.setText("推荐"+item.calclist.size()+"注:");
		tvTs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tvTs.setTextColor(getResources().getColor(R.color.keyname));
		ll_tj.addView(tvTs,ts_params);
		for (int i = 0; i < item.calclist.size(); i++) {
			TextView tvTsnum = new TextView(this);
			tvTsnum.setText(item.calclist.get(i));
			tvTsnum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tvTsnum.setTextColor(getResources().getColor(R.color.keyname));
			ll_tj.addView(tvTsnum);
		}
		return v;
	}
	
	public void cancleclick(View v) {
		// alertDialog is only assigned in openDialog, so this relies on a dialog having been
		// opened.
		alertDialog.dismiss();
	}

	public void okclick(View v) {
		Intent inte = new Intent();
		String tag = (String) v.getTag();
		alertDialog.dismiss();

		// The tag comes from the OK button set in openDialog; none of the openDialog calls here
		// pass "reg".
		if (tag.equals("reg")) {
			inte.setClass(this, RegistActivity.class);
			startActivity(inte);
		} else if (tag.equals("pay")) {
			Intent intent = new Intent();
			intent.putExtra("lotteryType", lotteryType);
			intent.putExtra("lotname", lotname);
			intent.setClass(this, BuyCoinActivity.class);
			startActivity(intent);
		}
	}
	private void openDialog(String txt,String tag) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialogview = LayoutInflater.from(this).inflate(
				R.layout.customdialog, null);
		Button okbuton = (Button) dialogview.findViewById(R.id.okbuton);
		okbuton.setTag(tag);
		// The custom view replaces the window content after show(), once the dialog window exists.
		alertDialog = builder.create();
		alertDialog.show();
		alertDialog.getWindow().setContentView(dialogview);
		TextView content = (TextView) dialogview.findViewById(R.id.content);
		content.setText(txt);
	}
	public void copyText(String text){
			// From API 11 the content clipboard manager is used, before that the text one.
			int sdk = Build.VERSION.SDK_INT;		
			if(sdk >= 11)
			{
				android.content.ClipboardManager cmb = (android.content.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
				cmb.setText(text);
			}
			else
			{
				android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
				cmb.setText(text);
			}
			CustomMessageShow.getInst().showShortToast(this, "已经复制");
	}

	public void OnChangeClick(View view) {
	}

	public void rightButtonAction(View view) {
	}
}
