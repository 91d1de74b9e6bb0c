/*
 * Shows the saved analyses for the current lottery, built by loadData from the pipe-separated rows
 * of data/analconex.dat. Each shown row keeps its whole raw line as a tag. analysisClick uses that
 * tag to rebuild the lottery type, analysis name and condition, and delButtonAction uses it to
 * find the same line and remove it from the file. Opening an analysis uses request code 1001, and
 * onActivityResult reloads the list when that request returns, whatever its result code.
 */
package com.lp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.ui.CustomMessageShow;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.parse.data.LotProperty;
import com.lp.util.Util;

import java.util.ArrayList;

/**
 * 我的分析
 */
public class LotteryAnalyListActivity extends Activity {

	public class AnalyItem {
		public String lotName;// 对应彩种名称
		public String analyName;// 分析名
		public int type;// 分析类型
	}

	 int lotteryType;//彩种
	ArrayList<String> rows;
	LinearLayout list;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode==1001) {
			loadData();//重新加载数据
		}
	};
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putInt("lotteryType", lotteryType);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		lotteryType=savedInstanceState.getInt("lotteryType");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lotteryanalylist);
		Button loginbutton = (Button) this.findViewById(R.id.rightbutton);
		list = (LinearLayout) this.findViewById(R.id.hislist);
		if(savedInstanceState!=null){//传递彩种类型
			lotteryType=savedInstanceState.getInt("lotteryType");
		}else {
			lotteryType=getIntent().getIntExtra("lotteryType", 0);
		}
		// Overrides the value just taken from the saved state or intent, so this field ends up
		// holding the current lottery's type; loadData filters on that same type directly.
		lotteryType=OrderLotteryActivity.currentLotPro.lottype;
		loadData();
	}
	private void loadData() {
		// Clears the old rows first, so a reload after an analysis or a delete does not add
		// duplicates.
		this.list.removeAllViews();
		ZMFilePath inFile = new ZMFilePath();
		inFile.pushPathNode("data");
		inFile.addFileName("analconex.dat");
		rows = Util.getSplitData(inFile.toString());
		if (rows == null || rows.size() <= 0) {
			CustomMessageShow.getInst().showShortToast(this,
					"无分析列表");
		} else {
			int showNum = 0;
			// Walks the rows from the end, so the last lines in the file are shown at the top:
			// rows [A, B, C] appear as C, B, A.
			for (int i = rows.size() - 1; i >= 0; i--) {
				String line = rows.get(i);
				String array[] = line.split("\\|");
				if (array != null && array.length > 0) {
					// The first field is the lottery type; only rows whose type equals the current
					// lottery's type are shown.
					int filtType = Integer.parseInt(array[0]);
					if (filtType == OrderLotteryActivity.currentLotPro.lottype) {
						LotProperty lotProperty = OrderLotteryActivity.getLotProperty(filtType);
						String analyname = array[1];
						LinearLayout child = (LinearLayout) View.inflate(this, R.layout.lottery_list_row, null);
						// showNum counts shown rows, not file rows, so the first matching row gets
						// the top background even when skipped rows came before it.
						if (showNum == 0) {// 第一行
							child.setBackgroundResource(R.drawable.list_up_selector);
						}
						TextView analytextView = (TextView) child
								.findViewById(R.id.titletextview);
						analytextView.setText(analyname);
						TextView lotnameview = (TextView) child
								.findViewById(R.id.lotterynameview);
						lotnameview.setText(lotProperty.lotname);
						ImageView loticon = (ImageView) child
								.findViewById(R.id.lotteryicon);
						loticon.setImageResource(getLotteryIcon(filtType));
						// The raw line goes on both the row and its delete button, because
						// analysisClick and delButtonAction each read it back from the clicked
						// view.
						child.setTag(line);
						list.addView(child);
						(child.findViewById(R.id.delete)).setTag(line);
						showNum++;
					}
				}
			}
			// With three matching rows the first gets the top background and the third the bottom
			// one; a single row keeps only the top background.
			if(showNum>1){
				list.getChildAt(list.getChildCount()-1).setBackgroundResource(R.drawable.list_bottom_selector);
			}
		}
	}

	public void analysisClick(View v) {
		String tag = (String) v.getTag(); // 解析tag
		String array[] = tag.split("\\|");
		// For the tag "1001|myname|c1|c2", lotType is 1001, the first pipe is at 4 and the second
		// at 11. The condition is therefore "c1|c2", and "myname" is sent as the condition file
		// path.
		int lotType = Integer.parseInt(array[0]);
		int index = tag.indexOf("|");
		if (index > 0) {
			int next = tag.indexOf("|", index + 1);
			if (next > 0) {
				String condition = tag.substring(next + 1);
				Intent intent = new Intent();
				intent.setClass(this, LotteryAnalyActivity.class);
				intent.putExtra("lotteryType",lotType);
				intent.putExtra("coditionFilePath",array[1]);
				intent.putExtra("lotterycondition", condition);
				startActivityForResult(intent, 1001);
				return;
			}
		}
		CustomMessageShow.getInst().showShortToast(this, "无效分析");

	}

	public void delButtonAction(View v) {
		ZMFilePath inFile = new ZMFilePath();
		inFile.pushPathNode("data");
		inFile.addFileName("analconex.dat");

		ArrayList<String> rows = Util.getSplitData(inFile.toString());
		if (rows != null && rows.size() > 0) {
			// Removes the first line equal to the tag stored by loadData; the file is rewritten
			// only if such a line was found.
			boolean removed = rows.remove(v.getTag());
			if (removed) {
				int ret = Util.saveSplitData(rows, inFile.toString());
				// Counts as success only when the save result equals the remaining row count, for
				// example 4 after deleting one of 5 rows.
				if (ret == rows.size()) {
					loadData();
					CustomMessageShow.getInst().showShortToast(this, "删除成功");
					return;
				}
			}
		}
		CustomMessageShow.getInst().showShortToast(this, "删除失败");

	}

	public void backButtonAction(View v) {
		this.finish();
	}

	public void rightButtonAction(View v) {
		int loginFlag = Util.getBuyEntry();
		if (loginFlag==-1) {
			Util.showLoginDialog(this);
		}else {
			Util.openLogin(loginFlag, this);
		}
	}

	int[] imgres={R.drawable.ssq_smal,R.drawable.fcsd_smal,R.drawable.qlc_smal,R.drawable.plw_smal,R.drawable.qxc_smal,R.drawable.pls_smal,R.drawable.dlt_smal};

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	/**
	 * Maps a lottery type to its small icon, using fixed codes from 1001 to 1007 and then the open
	 * ranges 2001–2999, 3001–3999, 4001–4999 and 5001–5999.
	 */
	private int getLotteryIcon(int type) {
		int resid = R.drawable.plw_smal;
		if(type==1001){
			resid = R.drawable.ssq_smal;
		}else if(type==1002){
			resid = R.drawable.fcsd_smal;
		}else if(type==1003){
			resid = R.drawable.qlc_smal;
		}else if(type==1004){
			resid = R.drawable.qxc_smal;
		}else if(type==1005){
			resid = R.drawable.plw_smal;
		}else if(type==1007){
			resid = R.drawable.dlt_smal;
		}else if(type==1006){
			resid = R.drawable.plw_smal;
		}else if(type>2000&&type<3000){
			resid = R.drawable.syxw_small;
		}else if (type > 3000 && type < 4000) {
			resid = R.drawable.klsf_small;
		} else if (type > 4000 && type < 5000) {
			resid = R.drawable.ks_small;
		}else if (type > 5000 && type < 6000) {
			resid = R.drawable.ssc_small;
		}else {
			// Any other type gets 0, including exactly 2000, 3000, 4000 or 5000 and anything from
			// 6000 up.
			resid = 0;
		}
		return resid;
	}
}
