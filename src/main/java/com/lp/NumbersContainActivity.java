/*
 * Lets the user tick numbers from the current lottery's main range, and for lottery types 1001,
 * 1003 and 1007 from a second range too, then choose a count range with two spinners and return
 * the choice to the caller as an encoded string. The lottery definition comes from
 * OrderLotteryActivity.currentLotPro, so that static must be set before this screen opens. Every
 * tick runs onCheckedChanged, which recounts the main-range ticks into checksize and refills both
 * spinners. The three submit handlers then read checksize and the spinners, build the result, set
 * result code 5732 and finish.
 */
package com.lp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendaria.ui.CustomMessageShow;
import com.lp.parse.data.LotProperty;

public class NumbersContainActivity extends Activity  implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Read from the intent or saved state first, but onCreate overwrites it with lp.lottype once
	 * the lottery definition is found.
	 */
	int lotteryType;
	LotProperty lp;
	/**
	 * Counts ticked boxes in the main range only; second-range ticks never add to it. Every submit
	 * handler uses it as its entry check.
	 */
	int checksize = 0;
	PredicateLayout prearea;
	PredicateLayout specialnum;
	Spinner startspinner;
	Spinner endspinner;
	/**
	 * When true, the numberfilt area is hidden even for the lottery types that would otherwise
	 * show it.
	 */
	boolean hideFiltSel;
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("lotteryType", lotteryType);
		outState.putBoolean("hideFiltSel", hideFiltSel);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		lotteryType = savedInstanceState.getInt("lotteryType");
		hideFiltSel = savedInstanceState.getBoolean("hideFiltSel",false);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lotteryfiltstring);
		// Saved state takes priority over the launching intent, so a recreated screen keeps the
		// values it had.
		if(savedInstanceState!=null){
			lotteryType = savedInstanceState.getInt("lotteryType");
			hideFiltSel = savedInstanceState.getBoolean("hideFiltSel",false);
		}else{
			lotteryType =getIntent().getIntExtra("lotteryType", 0);
			hideFiltSel = getIntent().getBooleanExtra("hideFiltSel",false);
		}
		lp = OrderLotteryActivity.currentLotPro;
		// Without a lottery definition there is no range to draw, so the screen reports the error
		// and closes before touching any other view.
		if(lp==null){
			CustomMessageShow.getInst().showShortToast(this, "彩种类型错误");
			this.finish();
			return;
		}
		lotteryType = lp.lottype;
		((TextView)this.findViewById(R.id.titletextview)).setText("选择要包的含号码及个数("+lp.lotname+")");
		if(lp.lottype==1001||lp.lottype==1007||lp.lottype==1003){
			this.findViewById(R.id.numberfilt).setVisibility(View.VISIBLE);
		}
		// This runs after the type check, so hideFiltSel overrides it for every type.
		if(hideFiltSel){
			this.findViewById(R.id.numberfilt).setVisibility(View.GONE);
		}
		
		prearea = (PredicateLayout) this.findViewById(R.id.preareanum); 
		// Adds one checkbox per number from redstart to redend inclusive; redstart 1 and redend 33
		// give 33 boxes labelled "1" to "33". The label text is what the submit handlers later
		// copy into the result.
		for (int i = 0; i < lp.redend-lp.redstart+1; i++) {
			CheckBox child = (CheckBox)View.inflate(this, R.layout.checkball, null);
			child.setOnCheckedChangeListener(this);
			child.setText(lp.redstart+i+"");
			prearea.addView(child);
		}
		
		specialnum = (PredicateLayout) this.findViewById(R.id.specialnum); 
		TextView specialnumtx = (TextView)this.findViewById(R.id.specialnumtx);
		// The submit handlers test this panel's visibility to decide whether to add a
		// "specialnumber" extra.
		if(lotteryType==1001||lotteryType==1003||lotteryType==1007){
			specialnum.setVisibility(View.VISIBLE);
			specialnumtx.setVisibility(View.VISIBLE);
			if(lotteryType!=1001){
				specialnumtx.setText("后区包含");
			}
			for (int i = 0; i < lp.blueend-lp.bluestart+1; i++) {
				CheckBox child = (CheckBox)View.inflate(this, R.layout.checkblueball, null);
				child.setOnCheckedChangeListener(this);
				child.setText(lp.bluestart+i+"");
				specialnum.addView(child);
			}
		}
		
		
		startspinner = (Spinner) this.findViewById(R.id.startspinner);
		endspinner = (Spinner) this.findViewById(R.id.endspinner);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void backButtonAction(View v) {
		this.finish();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The text colour follows the state: white when checked, the red shade when not.
		if(isChecked){
			buttonView.setTextColor(Color.WHITE);
		}else{
			buttonView.setTextColor(Color.parseColor("#c33f51"));
		}
		
		// Recounts from scratch rather than adding or subtracting one, so checksize always matches
		// the boxes actually ticked. This also runs for second-range boxes, but only main-range
		// boxes are counted.
		int size = prearea.getChildCount();
		checksize = 0;
		for (int i = 0; i < size; i++) {
			CheckBox cb = (CheckBox)prearea.getChildAt(i);
			if(cb.isChecked()){
				checksize++;
			}
		}
		// When the count falls to zero the spinners keep their previous lists, and the submit
		// handlers refuse to proceed.
		if(checksize>0)
			changeChoice(checksize);
	}
	
	/**
	 * Fills both spinners with "1" to length, so the offered counts never exceed the number of
	 * ticked numbers.
	 */
	private void changeChoice(int length){
		String[] counts = new String[length];
		for (int i = 0; i < length; i++) {
			counts[i] = i+1+"";
		}
		
		// 第一步：添加一个下拉列表项的list，这里添加的项就是下拉列表的菜单项
		// 第二步：为下拉列表定义一个Adapter接口
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,counts);
		// 第三步：为适配器设置下拉列表下拉时的菜单样式
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 第四步：将适配器添加到下拉列表上
		startspinner.setAdapter(adapter);
		// The default start is index floor(length/2); with 5 ticked numbers that is index 2,
		// showing "3".
		startspinner.setSelection((int)(0.5f*length));
		adapter.notifyDataSetChanged();
		
		
		// 第一步：添加一个下拉列表项的list，这里添加的项就是下拉列表的菜单项
		// 第二步：为下拉列表定义一个Adapter接口
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,counts);
		// 第三步：为适配器设置下拉列表下拉时的菜单样式
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 第四步：将适配器添加到下拉列表上
		endspinner.setAdapter(adapter1);
		// The default end is index floor(0.666*length); with 5 ticked numbers 3.33 truncates to
		// index 3, showing "4". It is never below the default start.
		endspinner.setSelection((int)(0.666f*length));
		adapter1.notifyDataSetChanged();
	}
	/**
	 * 分布图
	 */
	public void onFenBu(View v) {
		Intent intent = new Intent();
		intent.setClass(this, HoriGraphActivity.class);
		intent.putExtra("lotteryType", lotteryType);
		// The graph screen picks its chart from the string resource id passed as spectrumType.
		intent.putExtra("spectrumType", R.string.hmfbt);
		startActivity(intent);
	}
	
	/**
	 * 走势图
	 */
	public void onZoushitu(View v) {
		Intent intent = new Intent();
		intent.setClass(NumbersContainActivity.this, HoriGraphActivity.class);
		intent.putExtra("lotteryType", lotteryType);
		intent.putExtra("spectrumType", R.string.dnwzst);
		startActivity(intent);	
	}
	
	public void onSubmit(View v) {
		// At least one main-range number must be ticked, or the trailing-comma trim below would
		// run on an empty buffer.
		if(checksize<=0){
			CustomMessageShow.getInst().showShortToast(this, "请选择需要包含的号码。");
			return ;
		}
		
		String ends = (String) endspinner.getSelectedItem();
		String starts = (String) startspinner.getSelectedItem();
		int end=-1;
		int start=0;
		// A failed parse leaves end at -1 while start is at least 0, so the start>end check below
		// rejects the submission.
		try{
			start = Integer.parseInt(starts);
			end = Integer.parseInt(ends);
		}catch(NumberFormatException e){}
		// The top of the range may not exceed lp.weishu; onSubmitNot does not apply this check.
		if(end>lp.weishu){
			CustomMessageShow.getInst().showShortToast(this, "个数范围不应该大于"+lp.weishu+"个");
			return ;
		}
		if(start>end){
			CustomMessageShow.getInst().showShortToast(this, "结束范围应该比开始大。");
			return ;
		}
		// Collects the ticked numbers in screen order, each followed by a comma; the last comma is
		// then cut off.
		StringBuffer sb = new StringBuffer();
		int childcount = prearea.getChildCount();
		for (int i = 0; i < childcount; i++) {
			CheckBox cb = (CheckBox)prearea.getChildAt(i);
			if(cb.isChecked()){
				sb.append(cb.getText().toString()+",");
			}
		}
		int sblen = sb.length();
		String numbers = sb.substring(0, sblen-1);
		StringBuffer zzsbuff = new StringBuffer();
		// Builds "23;numbers;start,end". For example, ticking 3, 8 and 12 with range 1 to 2 gives
		// "23;3,8,12;1,2".
		zzsbuff.append("23").append(";").append(numbers).append(";").append(start+"").append(",").append(end+"");
		
		Intent resultintent = new Intent();
		resultintent.putExtra("numbercontain", zzsbuff.toString());
		// Joins the second-range numbers with commas and no trailing comma. If none are ticked the
		// extra is an empty string; if the panel is hidden, no extra is added.
		if(specialnum.getVisibility()==View.VISIBLE){
			StringBuffer spsb = new StringBuffer();
			boolean first = true;
			int childcount1 = specialnum.getChildCount();
			for (int i = 0; i < childcount1; i++) {
				CheckBox cb = (CheckBox)specialnum.getChildAt(i);
				if(cb.isChecked()){
					if(first){
						spsb.append(cb.getText().toString());
						first = false;
					}else{
						spsb.append(","+cb.getText().toString());
					}
					
				}
			}
			resultintent.putExtra("specialnumber", spsb.toString());
		}
		// The caller receives result code 5732 with the string under "numbercontain".
		this.setResult(5732, resultintent);
		this.finish();
	}
	
	/**
	 * Follows the same flow as onSubmit but marks the result with "33", and only checks start>end.
	 */
	public void onSubmitNot(View v) {
		if(checksize<=0){
			CustomMessageShow.getInst().showShortToast(this, "请选择不包含的号码。");
			return ;
		}
		
		String ends = (String) endspinner.getSelectedItem();
		String starts = (String) startspinner.getSelectedItem();
		int end = -1;
		int start = 0;
		try{
			start = Integer.parseInt(starts);
			end = Integer.parseInt(ends);
		}catch(NumberFormatException e){}
		if(start>end){
			CustomMessageShow.getInst().showShortToast(this, "结束范围应该比开始大。");
			return ;
		}
		StringBuffer sb = new StringBuffer();
		int childcount = prearea.getChildCount();
		for (int i = 0; i < childcount; i++) {
			CheckBox cb = (CheckBox)prearea.getChildAt(i);
			if(cb.isChecked()){
				sb.append(cb.getText().toString()+",");
			}
		}
		int sblen = sb.length();
		String numbers = sb.substring(0, sblen-1);
		StringBuffer zzsbuff = new StringBuffer();
		// For example, ticking 4 and 9 with range 1 to 1 gives "33;4,9;1,1".
		zzsbuff.append("33").append(";").append(numbers).append(";").append(start+"").append(",").append(end+"");
		
		Intent resultintent = new Intent();
		resultintent.putExtra("numbercontain", zzsbuff.toString());
		if(specialnum.getVisibility()==View.VISIBLE){
			StringBuffer spsb = new StringBuffer();
			boolean first = true;
			int childcount1 = specialnum.getChildCount();
			for (int i = 0; i < childcount1; i++) {
				CheckBox cb = (CheckBox)specialnum.getChildAt(i);
				if(cb.isChecked()){
					if(first){
						spsb.append(cb.getText().toString());
						first = false;
					}else{
						spsb.append(","+cb.getText().toString());
					}
				}
			}
			resultintent.putExtra("specialnumber", spsb.toString());
		}
		this.setResult(5732, resultintent);
		this.finish();
	}
	
	public void onFiltNUm(View v) {
		// Needs more ticked numbers than lp.weishu, so with weishu 6 at least 7 must be ticked.
		// The result is "24;" plus the numbers with no count range, so the spinners are ignored
		// here.
		if(checksize<=lp.weishu){
			CustomMessageShow.getInst().showShortToast(this, "至少选择"+(lp.weishu+1)+"个号码");
			return ;
		}
		StringBuffer sb = new StringBuffer();
		int childcount = prearea.getChildCount();
		for (int i = 0; i < childcount; i++) {
			CheckBox cb = (CheckBox)prearea.getChildAt(i);
			if(cb.isChecked()){
				sb.append(cb.getText().toString()+",");
			}
		}
		int sblen = sb.length();
		String numbers = sb.substring(0, sblen-1);
		StringBuffer zzsbuff = new StringBuffer();
		zzsbuff.append("24").append(";").append(numbers);
		
		Intent resultintent = new Intent();
		resultintent.putExtra("numbercontain", zzsbuff.toString());
		if(specialnum.getVisibility()==View.VISIBLE){
			StringBuffer spsb = new StringBuffer();
			boolean first = true;
			int childcount1 = specialnum.getChildCount();
			for (int i = 0; i < childcount1; i++) {
				CheckBox cb = (CheckBox)specialnum.getChildAt(i);
				if(cb.isChecked()){
					if(first){
						spsb.append(cb.getText().toString());
						first = false;
					}else{
						spsb.append(","+cb.getText().toString());
					}
				}
			}
			resultintent.putExtra("specialnumber", spsb.toString());
		}
		this.setResult(5732, resultintent);
		this.finish();
	}
	
}
