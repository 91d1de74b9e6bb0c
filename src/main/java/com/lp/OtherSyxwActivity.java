/*
 * Builds a tappable list with one row per entry in strres under the "其他11选5" title, and opens
 * OrderLotteryActivity for the row that is tapped.
 */
package com.lp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OtherSyxwActivity extends Activity {
	LinearLayout list;
	/**
	 * Screen order follows this array, and each entry's resource id also serves as the lottery
	 * type passed on.
	 */
	int[] strres = {R.string.zhejiangsyxw
			,R.string.jiangsusyxw
			,R.string.liaoningsyxw
			,R.string.henansyxw
			,R.string.tianjinsyxw
			,R.string.sanxisyxw
			,R.string.jilinsyxw
			,R.string.chongqingsyxw
			,R.string.sichuansyxw
			,R.string.anhuisyxw
			,R.string.shanxisyxw
			,R.string.gansusyxw
			,R.string.yunnansyxw
			,R.string.hubeisyxw
			,R.string.guangxisyxw
			,R.string.guizhousyxw
			,R.string.xinjiangsyxw
			,R.string.heibeisyxw
			,R.string.ningxiasyxw
			,R.string.qinghaisyxw
			,R.string.neimenggusyxw
			,R.string.fujiansyxw
			,R.string.xizangsyxw};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lotterytypelist);
		((TextView)this.findViewById(R.id.titletextview)).setText("其他11选5");
		list = (LinearLayout)this.findViewById(R.id.typelist);
		for (int i = 0; i < strres.length; i++) {
			LinearLayout inf = (LinearLayout)View.inflate(this, R.layout.lottery_type_row, null);	
			// The first row gets the top selector background and the last row the bottom one. With
			// a single entry the bottom one wins because its check runs second.
			if(i==0){
				inf.setBackgroundResource(R.drawable.list_up_selector);
			}
			if(i==strres.length-1){
				inf.setBackgroundResource(R.drawable.list_bottom_selector);
			}
			TextView itemtxview = (TextView)inf.findViewById(R.id.lotteryicon);
			int nameRes = strres[i];
			itemtxview.setText(nameRes);
			itemtxview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.syxw, 0, 0, 0);

			// The tag carries the string resource id for lotteryTypeAction to read back.
			inf.setTag(Integer.valueOf(nameRes));
			list.addView(inf);
		}
	}
	
	public void lotteryTypeAction(View v) {
		// Because the tag is the string resource id, lotteryType is that id, and the name extra is
		// resolved from it.
		int lotteryType = (Integer) v.getTag();
		Intent intent = new Intent();
		intent.setClass(this, OrderLotteryActivity.class);
		intent.putExtra("lotteryName", this.getResources().getString(lotteryType));
		intent.putExtra("lotteryType", lotteryType);
		startActivity(intent);
	}
	
	public void backButtonAction(View v) {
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
	public void delButtonAction(View v) {
	}
	
	public void rightButtonAction(View v) {
	}
}
