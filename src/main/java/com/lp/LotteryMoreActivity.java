/*
 * Builds a menu from the parallel arrays strres and imgres, one inflated row per entry, with the
 * entry's string resource id as the row's tag. lotteryMoreAction reads that id back and opens the
 * matching screen: login, help center, about, system settings or notices.
 */
package com.lp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LotteryMoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lotterymore);
		TextView titletextView=(TextView) this.findViewById(R.id.titletextview);
		titletextView.setText("更多");
		list = (LinearLayout) this.findViewById(R.id.morelist);
		int i;
		// With a single entry both checks match, and the bottom background wins because it is set
		// last.
		for (i=0; i < strres.length; i++) {
			LinearLayout child = (LinearLayout) View.inflate(this,R.layout.lottery_more_row, null);
			if (i == 0) {//第一行
				child.setBackgroundResource(R.drawable.list_up_selector);
			}
			if (i == strres.length - 1) {//最后一行
				child.setBackgroundResource(R.drawable.list_bottom_selector);
			}
			TextView		lotnameview = (TextView) child.findViewById(R.id.lotteryicon);
			lotnameview.setText(strres[i]);
			// The tag is the boxed resource id, which lotteryMoreAction casts back to Integer.
			child.setTag(strres[i]);//btname;
			// The same index reads both arrays, so imgres must have at least as many entries as
			// strres.
			lotnameview.setCompoundDrawablesWithIntrinsicBounds(imgres[i], 0, 0, 0);
			list.addView(child);
		}
	}

		LinearLayout list;
	public void lotteryMoreAction(View v){
		int tag=(Integer)v.getTag();
		// This check stands outside the else-if chain below; since resource ids differ, no branch
		// of that chain also runs for the help-center id.
		if(tag == R.string.helpcenter){//帮助中心
			Intent intent=new Intent();
			intent.setClass(this,HelpInfoAct.class);
			// The help-center row sends helptype 0 to HelpInfoAct, and the about row sends 1.
			intent.putExtra("helptype", 0);
			this.startActivity(intent);
		}
		if (tag == R.string.login) {
			Intent it=new Intent(this,LoginActivity.class);
			this.startActivity(it);
			// The screen closes after starting login, so going back from the login screen does not
			// return here.
			this.finish();
		}else if (tag == R.string.pointdes) {

		}else if (tag == R.string.appshare) {
			String content=getString(R.string.sharecontent);
			String addr=getString(R.string.appdownaddr);

		}else if (tag == R.string.feedback) {

		}else if (tag == R.string.about) {
			Intent intent=new Intent();
			intent.setClass(this,HelpInfoAct.class);
			intent.putExtra("helptype", 1);
			this.startActivity(intent);
		}else if (tag == R.string.sysset) {
			Intent intent=new Intent();
			intent.setClass(this,SystemSetActivity.class);
			this.startActivity(intent);
		}else if (tag == R.string.zjfx) {

		}else if (tag == R.string.xiaoxitixing) {//系统公告
			Intent intent=new Intent();
			intent.setClass(this,NoticeActivity.class);
			intent.putExtra("from", 1);
			this.startActivity(intent);
		}
	

	}
	/**
	 * Each index pairs a menu label with its icon in imgres; this list decides which rows onCreate
	 * builds.
	 */
	int[] strres={R.string.login,R.string.helpcenter,R.string.about};
	int[] imgres={R.drawable.sysset,R.drawable.helpcenter,R.drawable.about};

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
}
