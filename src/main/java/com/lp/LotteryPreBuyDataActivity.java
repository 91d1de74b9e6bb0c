/*
 * Lists the saved pre-bought numbers returned by Util.getPreBuyData, one inflated row per stored
 * entry, with the last stored entry shown first. Each row's buttons carry their data in view tags:
 * the buy tag is "type_number", the delete tag is the raw stored row, and the copy tag is the
 * shown number text. Deleting removes the row from the in-memory list, rewrites data/prebuy.dat
 * through Util.saveSplitData and then rebuilds the whole list. The lotteryType value is only saved
 * and restored here.
 */
package com.lp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.ui.CustomMessageShow;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.parse.data.LotProperty;
import com.lp.util.Util;

import java.util.ArrayList;

public class LotteryPreBuyDataActivity extends Activity {
	LinearLayout list;
	//接受传递过来的彩种类型
	int lotteryType;
	/**
	 * Stored rows of the form "type|number", replaced on every loadPreBuyData call;
	 * delButtonAction removes entries from it by exact string match.
	 */
	ArrayList<String> prebuydata;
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
		this.setContentView(R.layout.lotteryprebuydata);
		TextView titletextview = (TextView)this.findViewById(R.id.titletextview);
		titletextview.setText("选号列表");
		Button rightbutton = (Button)this.findViewById(R.id.rightbutton);
		rightbutton.setVisibility(View.INVISIBLE);
		// A saved state takes priority over the launching intent; a missing extra gives type 0.
		if (savedInstanceState != null) {  
			lotteryType = savedInstanceState.getInt("lotteryType");  
			
		} else {  
			Intent it = getIntent();
			lotteryType = it.getIntExtra("lotteryType",0);
		}
		list = (LinearLayout)this.findViewById(R.id.prebuydata);
		// list must be assigned before this call, because loadPreBuyData clears and fills it.
		loadPreBuyData();
	}
	
	public void buyButtonAction(View view){
		String param = (String)view.getTag();
		// The tag is built in loadPreBuyData as lotType + "_" + shown number text, so values[1] is
		// the number text. A non-numeric type leaves lotType at 0.
		String[] values = param.split("_");
		if(values == null || values.length < 2){
			CustomMessageShow.getInst().showShortToast(this, "解析错误");
			return ;
		}
		int lotType = 0;
		try {
			lotType = Integer.parseInt(values[0]);
		} catch (NumberFormatException e) {
		}
		LotProperty lotPro = OrderLotteryActivity.getLotProperty(lotType);
		if(lotPro == null){
			CustomMessageShow.getInst().showShortToast(this, "彩种类型错误");
			return ;
		}
		// -1 shows a dialog offering both buy URLs, 0 opens baidubuyurl, 1 opens buyurl; any other
		// value does nothing.
		int buyEntry = Util.getBuyEntry();
		if(buyEntry == -1){
			Util.showBuyDialog(this,lotPro.lotname + ":"+values[1], lotPro.buyurl, lotPro.baidubuyurl);
		}else if(buyEntry == 0){
			Util.OpenBrowView(lotPro.lotname + ":" + values[1],  lotPro.baidubuyurl, this);
		}else if(buyEntry == 1){
			Util.OpenBrowView(lotPro.lotname + ":" + values[1],  lotPro.buyurl, this);
		}
	}
	
	public void delButtonAction(View view){
		String param = (String)view.getTag();
		// remove(Object) drops only the first equal row, so a duplicated entry leaves its other
		// copies in place.
		boolean removed = prebuydata.remove(param);
		if(removed){
			ZMFilePath path = new ZMFilePath();
			path.pushPathNode("data");
			path.addFileName("prebuy.dat");
			// The save counts as successful only when the returned count equals the remaining rows
			// (0 after deleting the last row); on failure the row is already gone from memory but
			// the view is not rebuilt.
			int result = Util.saveSplitData(prebuydata, path.toString());
			if(result == prebuydata.size()){
				loadPreBuyData();
				return;
			}
		}
		CustomMessageShow.getInst().showShortToast(this, "删除失败");
	}
	
	private void loadPreBuyData() {
		prebuydata = Util.getPreBuyData();
		// Clearing first keeps a reload from appending a second copy of every row.
		list.removeAllViews();
		if(prebuydata == null || prebuydata.size() <= 0){
			return;
		}
		// Walking backwards puts the newest stored row at the top of the list.
		for(int i = prebuydata.size()-1 ; i >= 0 ; i--){
			LinearLayout v = (LinearLayout)View
					.inflate(this, R.layout.lottery_prebuy_row, null);
			Button button = (Button)v.findViewById(R.id.buyaction);
			String row = prebuydata.get(i);
			int lotType = 0;
			String[] splits = row.split("\\|");
			// String.split drops trailing empty strings, so a row such as "5|" yields one part and
			// is skipped.
			if(splits == null || splits.length <= 1){
				continue;
			}
			TextView lottype = (TextView)v.findViewById(R.id.lottype);
			try {
				// An unparseable type leaves lotType at 0, so no property is looked up and the row
				// has no name.
				lotType = Integer.parseInt(splits[0]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			LotProperty lp = null;
			if(lotType > 0){
				lottype.setText("");
				lp = OrderLotteryActivity.getLotProperty(lotType);
				if(lp != null){
					lottype.setText(lp.lotname);
				}
			}
			// The number is everything after the first "|", e.g. "3|01 02|05" shows "01 02|05"; a
			// row starting with "|" gives index 0 and leaves the number view at its layout
			// default.
			int index = row.indexOf("|");
			TextView lotterynum = (TextView)v.findViewById(R.id.lotterynum);
			if(index > 0){
				String number = row.substring(index + 1);
				if(lp != null && lp.redend > 9){
					number = Util.getFormatNumber(number);
				}
				lotterynum.setText(number);
			}
			// The tag uses the displayed (possibly reformatted) text, not the raw stored number.
			button.setTag(lotType + "_" + lotterynum.getText());
			Button del = (Button)v.findViewById(R.id.delete);
			del.setTag(row);
			// Index 0 is shown last and gets the bottom style, the last index is shown first and
			// gets the top style; a one-row list keeps the layout's default background.
			if(prebuydata.size() != 1){
				if(i==0){
					v.setBackgroundResource(R.drawable.list_bottom_selector);
				}else if(i == prebuydata.size()-1){
					v.setBackgroundResource(R.drawable.list_up_selector);
				}
			}
			Button copy = (Button)v.findViewById(R.id.copy);
			copy.setTag(lotterynum.getText().toString());
			list.addView(v);
		}
	}
	
	@SuppressLint("NewApi") 
	public void copyButtonAction(View view){
		String lotNumber = (String)view.getTag();
		// Below API 11 only the older text clipboard manager exists.
		if(Build.VERSION.SDK_INT < 11){
			android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(lotNumber);
		}else{
			android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText("number",lotNumber));
		}
		CustomMessageShow.getInst().showShortToast(this, "复制成功");
	}
	
	public void backButtonAction(View view){
		this.finish();
	}
	 
	 public void rightButtonAction(View view) {
		 int buyEntry = Util.getBuyEntry();
		if(buyEntry == -1){// 登录提示框
			Util.showLoginDialog(this);
		}else {
			Util.openLogin(buyEntry,this);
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
