/*
 * Runs a filtering analysis for the current lottery and shows the matching number sets in a paged
 * three-column grid. Filter settings come from the launching Intent or a saved Bundle. onCreate
 * turns them into Condition objects, and Analy builds a Task that reports each candidate set
 * through onAnalyCallbackListener and ends with onTaskFinish. Each reported set is deduplicated by
 * lottery-specific rules before it is appended to resultList, which the adapter reads directly.
 * The static Task.isNeedAnalisi flag is shared with the task and is cleared to pause or stop it,
 * while srcList keeps a snapshot of the results so that group and re-filter passes can be undone.
 */
package com.lp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.ui.CustomMessageShow;
import com.fendaria.util.Util;
import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.analise.AnalyCallbackListener;
import com.lp.analise.Condition;
import com.lp.analise.Key;
import com.lp.analise.SuanFa;
import com.lp.analise.Task;
import com.lp.parse.data.LotProperty;
import com.lp.ui.FilterLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class LotteryAnalyResultActivity extends Activity implements AnalyCallbackListener{
	GridView myGrid;
	/**
	 * Raw condition strings, each "key;relational;value", which are split on semicolons into
	 * Condition objects before analysis starts.
	 */
	String[] cons;
	/**
	 * Passed to the task unchanged. It defaults to 7 from the Intent, and 0 disables analysis in
	 * onCreate.
	 */
	int befor;
	FilterLayout filterlayout;
	int startValue;
	int endValue;
	boolean isSort;
	/**
	 * Time of the last back press that showed the exit toast. A second press within 5000 ms stops
	 * the task.
	 */
	long lasttimestamp;
	TextView titletextview;
	LotProperty lp;
	final Handler handler = new Handler();
	int finisTaskNum = 0;
	/**
	 * Accepted result strings: comma-separated numbers with an optional "#" special part. The grid
	 * adapter reads this list directly, so every change needs notifyDataSetChanged.
	 */
	ArrayList<String> resultList = new ArrayList<String>(1600);
	/**
	 * Snapshot of resultList taken before the first group filter or re-filter, so that
	 * srcResultAction can restore it. It is copied only while empty, so later passes keep working
	 * from the first snapshot.
	 */
	ArrayList<String> srcList = new ArrayList<String>(1600);
	/**
	 * Dialog reference shared by the save dialog and the end-of-filter dialog. showFiltEndDialog
	 * cancels whatever is held here before replacing it.
	 */
	AlertDialog ad;
	int lotteryType;
	/**
	 * Filled from cons in onCreate and handed to the Task by reference.
	 */
	public ArrayList<Condition> condition = new ArrayList<Condition>();
	/**
	 * Contain-type filter entries, each starting with an integer key before ";". Analy sorts them
	 * by key into include, exclude and group-selection lists.
	 */
	String[] cantainstr = null;
	String[] specialnums = null;
	String[] posnum = null;
	TextViewAdapter tvadapter;
	String[] userloaddata;
	/**
	 * Comma-separated number pool from the first group-selection entry, passed to the task as
	 * selectnumfilt.
	 */
	String selectnumfilt = null;
	/**
	 * Candidate count before filtering, used as the denominator of the percentage in onTaskFinish.
	 */
	int groups = 0;
	/**
	 * Source of the random special-number picks and of the dropped positions for isklsf lotteries.
	 */
	Random rd = new Random();

	@Override
	public void onSaveInstanceState(Bundle outState){
		// Only the input parameters are saved, not resultList, so a recreated activity runs the
		// analysis again from scratch in onCreate.
		outState.putInt("lotteryType", lotteryType);
		outState.putStringArray("condition", cons);
		outState.putBoolean("isSort", isSort);
		outState.putInt("befor", befor);
		outState.putInt("startValue", startValue);
		outState.putInt("endValue", endValue);
		outState.putStringArray("cantainstr", cantainstr);
		outState.putStringArray("specialnums", specialnums);
		outState.putStringArray("posnum", posnum);
		outState.putStringArray("userloaddata", userloaddata);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		// Reads the same keys that onCreate already read from this Bundle. The analysis started in
		// onCreate has already used those values.
		cons = savedInstanceState.getStringArray("condition");
		isSort = savedInstanceState.getBoolean("isSort");
		befor = savedInstanceState.getInt("befor");
		startValue = savedInstanceState.getInt("startValue");
		endValue = savedInstanceState.getInt("endValue");
		lotteryType = savedInstanceState.getInt("lotteryType");
		cantainstr = savedInstanceState.getStringArray("cantainstr");
		specialnums = savedInstanceState.getStringArray("specialnums");
		posnum = savedInstanceState.getStringArray("posnum");
		userloaddata = savedInstanceState.getStringArray("userloaddata");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Routes picker results into filterlayout rows. Codes 2 and 7 pass the returned resultCode
		// through, while 34 passes its own request code instead.
		switch (requestCode) {
		case 2:
		case 7:
			filterlayout.addCoditionContainRow(resultCode, data);
			break;
		case 1023:{//pos
			if (data != null) {
				String posnum = data.getStringExtra("posnum");
				if (posnum != null) {
					filterlayout.addPosNumRow(posnum);
				}
			}
		}
			break;
		case 5732:{
			if (data != null) {
				String numbercontain = data.getStringExtra("numbercontain");
				// numbercontain is forwarded even when absent, while specialnumber is added only
				// when it is non-empty.
				filterlayout.addNumberContainStrRow(numbercontain);
				String specialnumber = data.getStringExtra("specialnumber");
				if (specialnumber != null && specialnumber.length() > 0) {
					filterlayout.addSpecialNumRow(specialnumber);
				}
			}
		}
			break;
		case 34:
			filterlayout.addCoditionContainRow(34, data);
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lotteryanalyresult);
		titletextview = (TextView) findViewById(R.id.titletextview);
		titletextview.setText(" ");
		titletextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		Button okbutton = (Button) findViewById(R.id.rightbutton);
		okbutton.setVisibility(View.VISIBLE);
		okbutton.setText("选号列表");
		// A saved Bundle takes priority over the Intent. Only the Intent branch has defaults:
		// isSort true, befor 7 and a range of 0 to 9.
		if (savedInstanceState != null) {
			cons = savedInstanceState.getStringArray("condition");
			isSort = savedInstanceState.getBoolean("isSort");
			befor = savedInstanceState.getInt("befor");
			startValue = savedInstanceState.getInt("startValue");
			endValue = savedInstanceState.getInt("endValue");
			lotteryType = savedInstanceState.getInt("lotteryType");
			cantainstr = savedInstanceState.getStringArray("cantainstr");
			specialnums = savedInstanceState.getStringArray("specialnums");
			posnum = savedInstanceState.getStringArray("posnum");
			userloaddata = savedInstanceState.getStringArray("userloaddata");
		}else {
			cons = getIntent().getStringArrayExtra("condition");
			isSort = getIntent().getBooleanExtra("isSort", true);
			befor = getIntent().getIntExtra("befor", 7);
			startValue = getIntent().getIntExtra("startValue", 0);
			endValue = getIntent().getIntExtra("endValue", 9);
			lotteryType = getIntent().getIntExtra("lotteryType", 0);
			cantainstr = getIntent().getStringArrayExtra("cantainstr");
			specialnums = getIntent().getStringArrayExtra("specialnums");
			posnum = getIntent().getStringArrayExtra("posnum");
			userloaddata = getIntent().getStringArrayExtra("userloaddata");
		}
		myGrid = (GridView) findViewById(R.id.myGrid);
		tvadapter = new TextViewAdapter(this);
		myGrid.setAdapter(tvadapter);
		myGrid.setNumColumns(3);
		// Tapping a cell opens the action dialog for the set at that position, read straight from
		// resultList.
		myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (resultList != null) {
					if (resultList.size() >= position) {
						String number = resultList.get(position);
						showConFirmDialog(number);
					}
				}
			}
		});
		// The lottery definition comes from a static field of OrderLotteryActivity. Without it the
		// activity closes before any view setup that depends on it.
		lp = OrderLotteryActivity.currentLotPro;
		if (lp == null) {
			CustomMessageShow.getInst().showShortToast(LotteryAnalyResultActivity.this, "彩种类型错误");
			finish();
			return;
		}
		// The lottery definition's type overrides whatever lotteryType the Intent or Bundle
		// carried.
		lotteryType = lp.lottype;
		boolean hasCondition = true;
		// A befor of 0 skips the analysis, as a missing condition does, while the filter panel is
		// still set up below. Analysis needs at least one entry in cons, cantainstr or posnum.
		if (befor == 0) {
			CustomMessageShow.getInst().showLongToast(LotteryAnalyResultActivity.this, "参数错误");
			titletextview.setText("参数错误");
			hasCondition = false;
		}else if ((cons != null && cons.length <= 0) || cons == null) {
			if (cantainstr == null || cantainstr.length <= 0) {
				if (posnum == null || posnum.length <= 0) {
					CustomMessageShow.getInst().showLongToast(LotteryAnalyResultActivity.this, "无分析条件");
					titletextview.setText("无分析条件");
					hasCondition = false;
				}
			}
		}
		if (hasCondition) {
			if (cons != null) {
				for (int i = 0; i < cons.length; i++) {
					// Each string needs three semicolon parts, the first two being integers. For
					// example, "3;1;5" gives key 3, relational 1 and value "5". A malformed entry
					// throws here.
					String[] tem = cons[i].split(";");
					Condition con = new Condition();
					con.key = Integer.parseInt(tem[0]);
					con.relational = Integer.parseInt(tem[1]);
					con.value = tem[2];
					condition.add(con);
				}
			}
			Analy();
			titletextview.setText("正在分析...");
		}
		// The filter panel is configured whether or not analysis ran, so the user can still set
		// filters after a parameter error. It receives the lottery, its definition and this
		// activity before initAnalyUIData is called.
		filterlayout = (FilterLayout) findViewById(R.id.filterlayout);
		filterlayout.lotteryType = lotteryType;
		filterlayout.lp = lp;
		filterlayout.activity = this;
		filterlayout.filtAgain = true;
		filterlayout.initAnalyUIData();
		filterlayout.setBackgroundResource(R.drawable.filtroundborder);
		final Button filtercancle = (Button) filterlayout.findViewById(R.id.filtercancle);
		//清除隐藏
		Button loaddatabtn = (Button) filterlayout.findViewById(R.id.loaddata);
		loaddatabtn.setVisibility(View.GONE);
		filtercancle.setVisibility(View.VISIBLE);
		filtercancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				filterlayout.setVisibility(View.GONE);	
			}
		});
		Button filterbtn = (Button) filterlayout.findViewById(R.id.filterbtn);
		filterbtn.setText("结果中过滤");
		// The group button is shown only for types 1002 and 1005, or when isks is 1. Its handler,
		// moreAction, offers the two group filters.
		if (lp.lottype == 1002 || lp.lottype == 1005 || lp.isks == 1) {
			Button morebtn = (Button) findViewById(R.id.morebt);
			morebtn.setText("组选");
			morebtn.setVisibility(View.VISIBLE);
			morebtn.setBackgroundResource(R.drawable.button_filt_selector);
			morebtn.setPadding((int)Util.dip2px(this, 4), 0, (int)Util.dip2px(this, 10), 0);
		}
	}

	/**
	 * Offers copy, pre-buy and remove for one result. which is the index of the tapped item in the
	 * showbody array.
	 */
	private void showConFirmDialog(final String number) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("操作选择");
		builder.setItems(R.array.showbody, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {//复制
					String temstr = number;
					// When the red range ends above 9, the number is passed through the util
					// formatter before it is copied.
					if (lp.redend > 9) {//格式化下
						temstr = com.lp.util.Util.getFormatNumber(temstr);
					}
					// API levels below 11 have only the older text ClipboardManager, so the
					// ClipData path is used from level 11 on.
					if (Build.VERSION.SDK_INT < 11) {
						ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						cmb.setText(temstr);
					}else {
						android.content.ClipboardManager clipboard =
								(android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("number", temstr);
						clipboard.setPrimaryClip(clip);
					}
					CustomMessageShow.getInst().showShortToast(LotteryAnalyResultActivity.this, "复制成功");
					
				}else if (which == 1) {//预购
					StringBuffer sb = new StringBuffer();
					// The pre-buy entry is "lotteryType|number". For example, type 3 and set
					// "1,2,3" give "3|1,2,3".
					sb.append(lotteryType).append("|");
					sb.append(number);
					boolean flag = com.lp.util.Util.putPreBuy(sb.toString());
					if (flag) {
						CustomMessageShow.getInst().showShortToast(LotteryAnalyResultActivity.this, "添加成功,请点击右上角按钮查看。");
					}else {
						CustomMessageShow.getInst().showShortToast(LotteryAnalyResultActivity.this, "添加失败");
					}
				}else if (which == 2) {//删除
					// Removes the first equal string. If a snapshot exists, srcList still holds
					// the set, so srcResultAction brings it back.
					resultList.remove(number);
					CustomMessageShow.getInst().showShortToast(LotteryAnalyResultActivity.this, "剔除成功");
					tvadapter.notifyDataSetChanged();
					titletextview.setText("共" + resultList.size() + "组");
				}
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	private void Analy(){
		// Sets the shared run flag before the task starts. Back handling, filtAction and the
		// 6000-result cap clear it later to pause or stop the run.
		Task.isNeedAnalisi = true;
		//cantainstr
		StringBuffer cantainBuffer = null;
		StringBuffer notCantainBuffer = null;
		int index_zh = -1;
		if (cantainstr != null && cantainstr.length > 0) {
			for (int i = 0; i < cantainstr.length; i++) {
				String[] temstr = cantainstr[i].split(";");
				int tem_key = Integer.parseInt(temstr[0]);
				// Only the first group-selection entry counts. Its comma-separated pool, for
				// example "1,3,5,7", gives size 4, and groups becomes getZHNumber(weishu, 4).
				if (tem_key == Key.JieGuoZhongGuoLv) {//组选 选号
					if (index_zh == -1) {
						selectnumfilt = temstr[1];
						groups = (int)SuanFa.getZHNumber(lp.weishu, selectnumfilt.split(",").length).longValue();
						index_zh = i;
					}
				}else if (tem_key == Key.JieGuoBuBaoHan) {//不包含
					if (notCantainBuffer == null) {
						notCantainBuffer = new StringBuffer();
					}
					if (notCantainBuffer.length() > 0) {
						notCantainBuffer.append("&"+cantainstr[i]);
					}else {
						notCantainBuffer.append("" + cantainstr[i]);
					}
				}else if (tem_key == Key.JieGuoBaoHan) {
					if (cantainBuffer == null) {
						cantainBuffer = new StringBuffer();
					}
					if (cantainBuffer.length() > 0) {
						cantainBuffer.append("&"+cantainstr[i]);
					}else {
						cantainBuffer.append("" + cantainstr[i]);
					}
				}
			}
		}
		// Without a group-selection entry, groups counts over the whole red range. For example,
		// redstart 1 to redend 11 gives a pool of 11, counted with getZHNumber for unordered
		// lotteries and getPLNumber when issort is set.
		if (index_zh == -1 && !lp.issort) {//组合数
			groups = (int)SuanFa.getZHNumber(lp.weishu, lp.redend - lp.redstart + 1).longValue();
		}else if(index_zh == -1){//排列数
			groups = (int)SuanFa.getPLNumber(lp.weishu, lp.redend - lp.redstart + 1);
		}
		String[] cantainstrs = null;
		if (cantainBuffer != null && cantainBuffer.length() > 0) {
			cantainstrs = cantainBuffer.toString().split("&");
			if (cantainstrs == null || cantainstrs.length <= 0) {
				cantainstrs = null;
			}
		}
		String[] notcantainstr = null;
		if (notCantainBuffer != null && notCantainBuffer.length() > 0) {
			String[] tem = notCantainBuffer.toString().split("&");
			if (tem != null && tem.length > 0) {
				notcantainstr = tem;
			}
		}
		// The task receives every filter input plus this activity as its listener. iExecute starts
		// it, and matches come back one at a time through onAnalyCallbackListener.
		Task tsk = new Task("1", lotteryType);
		tsk.cantainstr = cantainstrs;
		tsk.notcantainstr = notcantainstr;
		tsk.selectnumfilt = selectnumfilt;
		tsk.specialnums = specialnums;
		tsk.posnum = posnum;
		tsk.isSort = isSort;
		tsk.condition = condition;
		tsk.befor = befor;
		tsk.minNum = startValue;
		tsk.maxNum = endValue;
		tsk.startValue = startValue;
		tsk.endValue = endValue;
		tsk.userloaddata = userloaddata;
		// With loaded user data, the denominator in onTaskFinish becomes the number of loaded
		// entries instead of the computed count.
		if (userloaddata != null && userloaddata.length > 0) {
			groups = userloaddata.length;
		}
		tsk.setOnAnalyCallbackListener(this);
		tsk.iExecute();
	}
	
	public void backButtonAction(View v) {
		// While the run flag is set, leaving takes two presses within 5000 ms. The first press
		// only shows a toast and records the time; onBackPressed uses the same logic.
		if (Task.isNeedAnalisi == false) {
			finish();
			return;
		}
		long currenttimestamp = System.currentTimeMillis();
		if (currenttimestamp - lasttimestamp < 5000) {
			stopTask();
			finish();
		}else {
			CustomMessageShow.getInst().showShortToast(LotteryAnalyResultActivity.this, "再按一次退出分析");
			lasttimestamp = System.currentTimeMillis();
		}
	}
	
	/**
	 * Opens the pre-buy list for this lottery type, where entries added from the action dialog
	 * appear.
	 */
	public void rightButtonAction(View v) {
		Intent intent = new Intent();
		intent.setClass(LotteryAnalyResultActivity.this, LotteryPreBuyDataActivity.class);
		intent.putExtra("lotteryType", lotteryType);
		startActivity(intent);
	}

	public void moreDataAction(View v){
		// Each tap grows the visible count by guding (100), capped at the list size. For example,
		// 250 results show 100, then 200, then 250.
		if (tvadapter.displayNum >= resultList.size()) {
			CustomMessageShow.getInst().showShortToast(LotteryAnalyResultActivity.this, "已经显示" + resultList.size() + "组");
		}else {
			if (tvadapter.displayNum + TextViewAdapter.guding >= resultList.size()) {
				tvadapter.displayNum = resultList.size();
			}else {
				tvadapter.displayNum += TextViewAdapter.guding;
			}
			tvadapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Keeps only the sets of one group shape from the snapshot, dropping any set that the util
	 * matcher says equals a set already kept. Only the first three comma parts of each entry are
	 * compared, as strings.
	 */
	private void zuFilt(int zuType){
		// The snapshot is taken only once, so running both group filters in turn has each of them
		// work from the original results.
		if (srcList.size() <= 0) {
			srcList = (ArrayList<String>) resultList.clone();
		}
		resultList.clear();
		// Type 0 keeps a pair in the first two or last two positions, such as "1,1,2" or "2,1,1"
		// but not "1,2,1". Type 1 keeps all-distinct sets such as "1,2,3".
		if (zuType == 0) {//组三
			for (int i = 0; i < srcList.size(); i++) {
				String temstr = srcList.get(i);
				String[] temstrs = temstr.split(",");
				if ((temstrs[0].equals(temstrs[1]) && !temstrs[0].equals(temstrs[2])) || temstrs[2].equals(temstrs[1]) && !temstrs[0].equals(temstrs[2])) {
					boolean hit = false;
					// Each candidate is checked against every set kept so far, so the pass grows
					// quadratically with the result count.
					for (int j = 0, len = resultList.size(); j < len; j++) {
						String temstr2 = resultList.get(j);
						String[] temstrs2 = temstr2.split(",");
						hit = com.lp.util.Util.ishitZuSan(temstrs, temstrs2);
						if (hit) {
							break;
						}
					}
					if (!hit) {
						resultList.add(temstr);
					}
				}
			}
		}else if (zuType == 1) {//组6
			for (int i = 0; i < srcList.size(); i++) {
				String temstr = srcList.get(i);
				String[] temstrs = temstr.split(",");
				if (!temstrs[0].equals(temstrs[1]) && !temstrs[1].equals(temstrs[2]) && !temstrs[0].equals(temstrs[2])) {
					boolean hit = false;
					for (int j = 0, len = resultList.size(); j < len; j++) {
						String temstr2 = resultList.get(j);
						String[] temstrs2 = temstr2.split(",");
						hit = com.lp.util.Util.ishitZuLiu(temstrs, temstrs2);
						if (hit) {
							break;
						}
					}
					if (!hit) {
						resultList.add(temstr);
					}
				}
			}
		}
		if (resultList.size() <= 0) {
			if (zuType == 0) {
				CustomMessageShow.getInst().showShortToast(LotteryAnalyResultActivity.this, "无组三");
			}else if (zuType == 1) {
				CustomMessageShow.getInst().showShortToast(LotteryAnalyResultActivity.this, "无组六");
			}
		}
		// Paging restarts at the first 100 entries, and the title shows the new count.
		tvadapter.displayNum = TextViewAdapter.guding;
		titletextview.setText(resultList.size() + "组");
		tvadapter.notifyDataSetChanged();
	}
	
	public void moreAction(View v){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("组选");
		// Item indexes 0 and 1 map directly to the zuFilt types.
		builder.setItems(R.array.zuxuan, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {//组三
					zuFilt(which);
				}else if (which == 1) {//组六
					zuFilt(which);
				}
			}
		});
		AlertDialog ad = builder.create();
		ad.show();
	}
	
	/**
	 * Shows the first displayNum entries of resultList. The click handler reads resultList by
	 * position, since getItem returns null here.
	 */
	public class TextViewAdapter extends BaseAdapter {
		/**
		 * Number of cells currently exposed. It starts at one page and grows through
		 * moreDataAction.
		 */
		public int displayNum = guding;
		private Context mContext;
		public static final int guding =  100;
		public TextViewAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			// Reports at most displayNum cells, so a list shorter than a page is shown in full.
			if (displayNum >= resultList.size()) {
				return resultList.size();
			}
			return displayNum;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout itemView = null;
			// Reuses the recycled row view when one is given, inflating the result layout only for
			// new cells.
			if (convertView == null) {
				itemView = (LinearLayout)View.inflate(LotteryAnalyResultActivity.this, R.layout.result, null);
			}else {
				itemView = (LinearLayout)convertView;
			}
			// The bounds check skips setting text when the list has become shorter than position,
			// leaving the cell's previous content.
			if (resultList.size() > position) {
				String tem = resultList.get(position);
				TextView tv = (TextView) itemView.findViewById(R.id.text);
				tv.setText(tem);
			}
			return itemView;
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

	/**
	 * Stopping is cooperative: this only clears the shared flag, and the activity keeps no
	 * reference to the running task.
	 */
	private void stopTask(){
		Task.isNeedAnalisi = false;
	}
	
	@Override
	public void onBackPressed() {
		if (Task.isNeedAnalisi == false) {
			finish();
			return;
		}
		long currenttimestamp = System.currentTimeMillis();
		if (currenttimestamp - lasttimestamp < 5000) {
			stopTask();
			finish();
		}else {
			CustomMessageShow.getInst().showShortToast(LotteryAnalyResultActivity.this, "再按一次退出分析");
			lasttimestamp = System.currentTimeMillis();
		}
	}
	
	@Override
	public synchronized void onAnalyCallbackListener(String result) {
		// All special-number entries are merged into a list of distinct numbers, and random picks
		// from it are appended after "#". For example, "1,2,3" with picks {7,9} may become
		// "1,2,3#9".
		if (specialnums != null && specialnums.length > 0) {//特码不为空的时候
			ArrayList<String> specialNumList = new ArrayList<String>();
			for (int i = 0; i < specialnums.length; i++) {
				String[] temarry = specialnums[i].split(",");
				for (int j = 0; j < temarry.length; j++) {
					if (!specialNumList.contains(temarry[j])) {
						specialNumList.add(temarry[j]);
					}
				}
			}
			// Types 1001 and 1003 get one pick. Type 1007 gets two picks only when at least two
			// numbers exist.
			if (lotteryType == 1001 || lotteryType == 1003) {
				int r = rd.nextInt(specialNumList.size());
				String tem = result;
				tem = tem+"#"+specialNumList.get(r);
				result = tem;
			}else if (lotteryType == 1007) {
				// The second pick always differs from the first: on a clash it moves one index
				// down, or up to index 1 when the first was 0. For example, with three numbers and
				// both draws 0, the second becomes index 1.
				if (specialNumList.size() > 1) {
					int r = rd.nextInt(specialNumList.size());
					String tem = result;
					tem = tem+"#"+specialNumList.get(r);
					int r2 = rd.nextInt(specialNumList.size());
					if (r != r2) {
						tem += ","+specialNumList.get(r2);
					}else {
						r2 -= 1;
						if (r2 < 0) {
							r2 += 2;
						}
						tem += ","+specialNumList.get(r2);
					}
					result = tem;
				}
			}
		}
		// For isks lotteries, sets are deduplicated regardless of order. Triples go straight on,
		// paired sets match by both the repeated and the odd number, and distinct sets match by
		// containment.
		if (1 == lp.isks) {//快三 去重
			String[] temstr = result.split(",");
			if (temstr[0].equals(temstr[1]) && temstr[1].equals(temstr[2])) {//三同号 直接添加

			}else if (temstr[0].equals(temstr[1]) || temstr[1].equals(temstr[2]) || temstr[0].equals(temstr[2])) {//二同号 重复的不添加
				// tem2tong is the repeated number and index points to the odd position. For
				// example, "2,5,2" gives tem2tong "2" and index 1.
				String tem2tong = null;
				int index = 0;
				String listtong = null;
				int index2 = 0;
				if (temstr[0].equals(temstr[1])) {//1=2
					tem2tong = temstr[1];
					index = 2;
				}
				if (temstr[2].equals(temstr[1])) {//3=2
					tem2tong = temstr[1];
					index = 0;
				}
				if (temstr[0].equals(temstr[2])) {//1=3
					tem2tong = temstr[0];
					index = 1;
				}
				for (int i = 0; i < resultList.size(); i++) {
					String temdd = resultList.get(i);
					String[] temdds = temdd.split(",");
					listtong = null;
					if (temdds[0].equals(temdds[1])) {//1=2
						listtong = temdds[1];
						index2 = 2;
					}
					if (temdds[2].equals(temdds[1])) {//3=2
						listtong = temdds[1];
						index2 = 0;
					}
					if (temdds[0].equals(temdds[2])) {//1=3
						listtong = temdds[0];
						index2 = 1;
					}
					// A kept set with the same pair and the same odd number rejects the new one.
					// For example, "2,5,2" is rejected when "5,2,2" is already kept. Kept sets
					// without a pair leave listtong null and never match.
					if (listtong != null && tem2tong.equals(listtong) && temstr[index].equals(temdds[index2])) {
						return;
					}
				}
			}else {//普通号码
				for (int i = 0; i < resultList.size(); i++) {
					String temss = resultList.get(i);
					// Substring containment on the whole stored string. For example, "1,2,3" is
					// rejected when "3,1,2" is already kept.
					if (temss.contains(temstr[0]) && temss.contains(temstr[1]) && temss.contains(temstr[2])) {
						return;
					}
				}
			}
		}
		// is11xw lotteries drop any set whose first five numbers all appear in a kept set, so
		// reorderings of the same five are added once.
		if (lp.is11xw == 1) {//去重
			String[] temstr = result.split(",");
			for (int i = 0; i < resultList.size(); i++) {
				// Both sides are wrapped in commas, so "1" does not match inside "10" or "11".
				String temss = "," + resultList.get(i) + ",";
				if (temss.contains(","+temstr[0]+",") && temss.contains(","+temstr[1]+",") && temss.contains(","+temstr[2]+",") && temss.contains(","+temstr[3]+",") && temss.contains(","+temstr[4]+",")) {//不添加
					return;
				}
			}
		}
		// For isklsf lotteries, three random positions are dropped. The draws can coincide, so a
		// set of n numbers keeps between n-3 and n-1 of them.
		if (lp.isklsf == 1) {//快乐十分
			String[] temstrs = result.split(",");
			int removeIndex = rd.nextInt(temstrs.length);
			int removeIndex2 = rd.nextInt(temstrs.length);
			int removeIndex3 = rd.nextInt(temstrs.length);
			StringBuffer sBuffer = new StringBuffer();
			boolean first = true;
			for (int i = 0; i < temstrs.length; i++) {
				if (i != removeIndex && i != removeIndex2 && i != removeIndex3) {
					if (first) {
						sBuffer.append(temstrs[i]);
						first = false;
					}else {
						sBuffer.append(","+temstrs[i]);
					}
				}
			}
			result = sBuffer.toString();
		}
		// Exact duplicates are ignored without a message.
		if (resultList.contains(result)) {

		}else {
			resultList.add(result);
			// The grid is refreshed only while the list fits in the first page. Later additions
			// appear through moreDataAction or the next full refresh.
			if (resultList.size() <= TextViewAdapter.guding) {
				tvadapter.notifyDataSetChanged();
			}
			String topinfo = "共";
			if (lp.is11xw == 1) {
				topinfo = "任五共";
			}else if (lp.isklsf == 1) {
				topinfo = "任五共";
			}
			titletextview.setText(topinfo+resultList.size() + "组");
			// Beyond 6000 results the shared flag is cleared to pause the task, and the title
			// drops its prefix.
			if (resultList.size() > 6000) {
				if (Task.isNeedAnalisi) {
					Task.isNeedAnalisi = false;
					titletextview.setText("共"+resultList.size() + "组");
				}
			}
		}
	}

	@Override
	public void onTaskFinish(String endMsg) {
		// The percentage filtered out is 100 minus kept over groups, all in float. For example, 30
		// kept of 120 shows "75%". A groups of 0 gives infinity or NaN text rather than an
		// exception.
		float filtnum = resultList.size();
		float conditionNum = groups;
		float toan = (filtnum/conditionNum)*100;
		DecimalFormat df = new DecimalFormat("#.##");
		String endtitle = "滤前"+groups+"组,滤后"+resultList.size()+"组,滤掉"+df.format(100 - toan)+"%."; 
		titletextview.setText(endtitle);
		// Above 6000 results the dialog shows a fixed notice instead of the counts.
		if (resultList.size() > 6000) {
			showFiltEndDialog("分析结果超过6千组，暂停过滤，可以添加多个过滤条件缩小过滤范围，更多结果联系开发者微信：example_wx");
		}else {
			showFiltEndDialog(endtitle);
		}
	}
	
	public void exportAction(View v){
		if (resultList != null && resultList.size() > 0) {
			saveAction();
		}else {
			CustomMessageShow.getInst().showShortToast(LotteryAnalyResultActivity.this, "无数据导出");
		}
	}
	
	/**
	 * The suggested name is the lottery name, then the next issue of this lottery's list, then the entry
	 * count. For example, kjissue "150" with 240 entries gives "<name>151期_240组". A failed parse
	 * leaves lastissue at 0, so the issue part is skipped.
	 */
	public void saveAction(){
		if (!isFinishing()) {
			View v = LayoutInflater.from(this).inflate(R.layout.savedialog, null);
			v.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					leftClick(v);
				}
			});
			v.findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rightClick(v);
				}
			});
			EditText edit = (EditText) v.findViewById(R.id.myeditor);
			TextView titletextview = (TextView) v.findViewById(R.id.dialogtitle);
			titletextview.setText("分析数据保存");
			StringBuffer sb = new StringBuffer();
			sb.append(lp.lotname);
			if (OrderLotteryActivity.lotterysMap != null && OrderLotteryActivity.lotterysMap.get(lotteryType) != null 
					&& OrderLotteryActivity.lotterysMap.get(lotteryType).size() > 0) {
				int lastissue = 0;
				try {
					lastissue = Integer.parseInt(OrderLotteryActivity.lotterysMap.get(lotteryType).get(0).kjissue);
					lastissue ++;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if (lastissue > 1) {//期号
					sb.append(lastissue + "期");
					sb.append("_");
				}				
			}
			int n = resultList.size();
			sb.append(""+n).append("组");
			edit.append(sb.toString());
			// The dialog is stored in ad so that rightClick can read the name field through it.
			ad = new AlertDialog.Builder(this).create();
			ad.setView(v, 0, 0, 0, 0);
			ad.show();
		}
	}

	public void leftClick(View v) {
		if (ad != null) {
			ad.cancel();
			ad = null;
		}
	}
	/**
	 * An empty name keeps the dialog open and shows a toast. Otherwise the dialog closes before
	 * exportData writes the file.
	 */
	public void rightClick(View v) {
		if (ad != null) {
			EditText edit = (EditText) ad.findViewById(R.id.myeditor);
			String temdd = edit.getText().toString();
			if (temdd != null && !temdd.equals("")) {
				ad.cancel();
				ad = null;
				exportData(temdd);
			}else {
				CustomMessageShow.getInst().showShortToast(LotteryAnalyResultActivity.this, "请填写保存名称");
			}
		}
	}
	
	public void srcResultAction(View v){//显示原来结果
		// Restores a fresh copy of the snapshot, so srcList stays intact for later group or
		// re-filter passes.
		if (srcList.size() > 0) {
			resultList.clear();
			resultList = (ArrayList<String>) srcList.clone();
			tvadapter.displayNum = TextViewAdapter.guding;
			tvadapter.notifyDataSetChanged();
			titletextview.setText(resultList.size()+"组");
		}
	}
	
	/**
	 * Opening the filter panel always pauses a running analysis by clearing the shared flag. The
	 * toast appears only when the flag was set.
	 */
	public void filtAction(View v){
		filterlayout.setVisibility(View.VISIBLE);
		if (Task.isNeedAnalisi) {
			CustomMessageShow.getInst().showShortToast(LotteryAnalyResultActivity.this, "暂停分析过滤");
		}
		Task.isNeedAnalisi = false;
	}
	
	private void exportData(String filename){//导出数据
		// Sorts resultList in place as strings, so the grid order changes too. For example, "10,2"
		// sorts before "2,3".
		Collections.sort(resultList);
		int size = resultList.size();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < size; i++) {
			String temstr = resultList.get(i);
			// When the red range ends above 9, each number in both the main part and the "#" part
			// is zero-padded to two digits. For example, "3,12#5" becomes "03,12#05".
			if (lp.redend > 9) {
				String[] temstrs = temstr.split("#");
				String tt = "";
				String[] temdd = temstrs[0].split(",");
				for (int j = 0; j < temdd.length; j++) {
					String temss = temdd[j];
					if (temss.length() == 1) {
						temss = 0+temss;
					}
					tt += ","+temss;
				}
				temstr = tt.substring(1);
				if (temstrs.length > 1) {
					tt = "";
					temdd = temstrs[1].split(",");
					for (int j = 0; j < temdd.length; j++) {
						String temss = temdd[j];
						if (temss.length() == 1) {
							temss = 0+temss;
						}
						tt += ","+temss;
					}
					temstr += "#"+tt.substring(1);
				}
			}
			// Entries are separated by ";" followed by two spaces.
			sb.append(temstr);
			sb.append(";");
			sb.append("  ");
		}
		filename = filename+".txt";
		// Any existing file with the same name is deleted before the whole buffer is written,
		// using the platform default charset.
		ZMFilePath zmPath = new ZMFilePath((byte) 0, false);
		zmPath.addFileName(filename);
		ZMFile.deleteAll(zmPath.toString());
		ZMFile.write(zmPath.toString(), sb.toString().getBytes(), 0, sb.toString().getBytes().length, 0);
		CustomMessageShow.getInst().showLongToast(LotteryAnalyResultActivity.this, "文件保存在"+zmPath.toString());
	}
	/**
	 * Re-filters the existing results instead of generating candidates. The task gets isFiltAgain
	 * and the snapshot as its resultList, and matches stream back into the cleared resultList.
	 * Unlike Analy, it ignores group-selection entries and special numbers, and uses its
	 * parameters instead of the activity's fields.
	 */
	public void filtAgaint(String[] posnum,String[] cons,String[] cantainstr,boolean isSort,int befor,int lotteryType,int startValue,int endValue){
		ArrayList<Condition> conditions = new ArrayList<Condition>();
		if (cons != null && cons.length > 0) {
			for (int i = 0; i < cons.length; i++) {
				String[] tem = cons[i].split(";");
				Condition con = new Condition();
				con.key = Integer.parseInt(tem[0]);
				con.relational = Integer.parseInt(tem[1]);
				con.value = tem[2];
				conditions.add(con);
			}
		}
		StringBuffer cantainBuffer = null;
		StringBuffer notCantainBuffer = null;
		if (cantainstr != null && cantainstr.length > 0) {
			for (int i = 0; i < cantainstr.length; i++) {
				String[] temstr = cantainstr[i].split(";");
				int tem_key = Integer.parseInt(temstr[0]);
				if (tem_key == Key.JieGuoBuBaoHan) {//不包含
					if (notCantainBuffer == null) {
						notCantainBuffer = new StringBuffer();
					}
					if (notCantainBuffer.length() > 0) {
						notCantainBuffer.append("&"+cantainstr[i]);
					}else {
						notCantainBuffer.append("" + cantainstr[i]);
					}
				}else if (tem_key == Key.JieGuoBaoHan) {
					if (cantainBuffer == null) {
						cantainBuffer = new StringBuffer();
					}
					if (cantainBuffer.length() > 0) {
						cantainBuffer.append("&"+cantainstr[i]);
					}else {
						cantainBuffer.append("" + cantainstr[i]);
					}
				}
			}
		}
		String[] cantainstrs = null;
		if (cantainBuffer != null && cantainBuffer.length() > 0) {
			cantainstrs = cantainBuffer.toString().split("&");
			if (cantainstrs == null || cantainstrs.length <= 0) {
				cantainstrs = null;
			}
		}
		String[] notcantainstr = null;
		if (notCantainBuffer != null && notCantainBuffer.length() > 0) {
			String[] tem = notCantainBuffer.toString().split("&");
			if (tem != null && tem.length > 0) {
				notcantainstr = tem;
			}
		}
		Task.isNeedAnalisi = true;
		Task tsk = new Task("1", lotteryType);
		tsk.cantainstr = cantainstrs;
		tsk.notcantainstr = notcantainstr;
		tsk.specialnums = null;
		tsk.posnum = posnum;
		tsk.isSort = isSort;
		tsk.condition = conditions;
		tsk.befor = befor;
		tsk.minNum = startValue;
		tsk.maxNum = endValue;
		tsk.startValue = startValue;
		tsk.endValue = endValue;
		tsk.setOnAnalyCallbackListener(this);
		tsk.isFiltAgain = true;
		// groups becomes the snapshot size, so the finish percentage is measured against the
		// results being re-filtered.
		if (srcList.size() <= 0) {
			srcList = (ArrayList<String>) resultList.clone();
		}
		groups = srcList.size();
		tsk.resultList = srcList;
		tsk.iExecute();
		tvadapter.displayNum = TextViewAdapter.guding;
		resultList.clear();
		titletextview.setText("0组");
		tvadapter.notifyDataSetChanged();
	}
	
	/**
	 * Replaces any dialog held in ad. Both buttons only close it, and nothing is shown once the
	 * activity is finishing.
	 */
	public void showFiltEndDialog(String result){
		if (!isFinishing()) {
			if (ad != null) {
				ad.cancel();
				ad = null;
			}
			View view = LayoutInflater.from(this).inflate(R.layout.offwalldialog, null);
			View leftbtn = view.findViewById(R.id.left);
			TextView pointtv = (TextView) view.findViewById(R.id.pointtv);
			TextView titleTextView = (TextView) view.findViewById(R.id.dialogtitle);
			titleTextView.setText("过滤结束提醒");
			pointtv.setText(result);
			leftbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ad != null) {
						ad.cancel();
						ad = null;
					}
				}
			});
			View rightbtn = view.findViewById(R.id.right);
			rightbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ad != null) {
						ad.cancel();
						ad = null;
					}
				}
			});
			ad = new AlertDialog.Builder(this).create();
			ad.setView(view, 0, 0, 0, 0);
			ad.show();	
		}
	}
}
