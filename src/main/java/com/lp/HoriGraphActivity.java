/*
 * Draws a trend chart of one lottery's most recent draws (up to 30) and updates it from spinners,
 * checkboxes and buttons. Draw history comes from the static map OrderLotteryActivity.lotterysMap,
 * keyed by lottery type, and the lottery's properties come from
 * OrderLotteryActivity.currentLotPro. When no usable history is cached, requestData starts a
 * LotteryBusi; uiCallBack stores the parsed history in the shared map and then calls initData.
 * initData uses spectrumType, a string resource id, to choose a per-draw metric. It fills yData
 * oldest first and hands the bounds, issue labels and data to the LineGraph. For the position
 * chart, the spinner and checkbox handlers rebuild the series, optionally keeping only the last
 * digit and folding values by a modulo.
 */
package com.lp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.ui.CustomMessageShow;
import com.lp.analise.LineGraph;
import com.lp.busi.LotteryBusi;
import com.lp.parse.LotteryItem;
import com.lp.parse.LotteryParse;
import com.lp.parse.data.LotProperty;
import com.lp.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * One onItemSelected serves both spinners and branches on the parent view id. uiCallBack receives
 * the result of the LotteryBusi request started by requestData.
 */
public class HoriGraphActivity extends Activity implements OnItemSelectedListener,UiCallBack{
	TextView xpos;
	TextView ypos;
	EditText editnum;
	
	TextView one;
	TextView two;
	TextView three;
	Button calcbutton;
	
	/**
	 * This is the key into OrderLotteryActivity.lotterysMap. onCreate overwrites it with
	 * lp.lottype, so the value from the intent or saved state is replaced by the current lottery's
	 * type.
	 */
	int lotteryType;
	/**
	 * A string resource id. It picks the metric in initData and calcClick, and onCreate resolves
	 * it with getString to build the title, so 0 means no chart.
	 */
	int spectrumType;
	LotProperty lp;
	/**
	 * Static, so it is shared by every instance. While it is true, a lottery with iskuaikai == 1
	 * always requests fresh history in onCreate, even when history is cached.
	 */
	public static boolean gaopinLotteryReq = true;
	
	Spinner  keyspinner;
	/**
	 * A 1-based position used only for the "第N位" label; it is always set to a keyspinner position
	 * plus 1.
	 */
	int dnw = 1;     //定数位
	/**
	 * A 0-based number position taken from the intent or saved state; -1 means initData reads the
	 * first number of each draw.
	 */
	int hnw = -1;
	
	/**
	 * A selected index q above 0 folds every plotted value to value % (q + 2); index 0, or -1 when
	 * nothing is selected, gives Integer.MAX_VALUE, which leaves values unchanged. Example: with q
	 * = 1 the modulo is 3, so a 17 is plotted as 2.
	 */
	Spinner quyuspinner;
			
	CheckBox ssqcb;
	CheckBox wszscb;
	
	/**
	 * The chart view. Callers set minY and maxY before setYdata and then call updateUI to redraw.
	 */
	LineGraph   spectrumview;
	
	/** 分析长度 **/
	int fenxiqishu = 30;
	
	Random ran = new Random();
	
	// 首次选择事件被忽略
	boolean first = true;
	
	/**
	 * All three ints are saved. On the next creation, lotteryType is again replaced by lp.lottype
	 * once onCreate reaches that step.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("lotteryType", lotteryType);
		outState.putInt("spectrumType", spectrumType);
		outState.putInt("hnw", hnw);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Android calls this after onCreate and onStart, so it only reassigns the three fields; it
	 * does not redraw the chart.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		lotteryType = savedInstanceState.getInt("lotteryType");
		spectrumType = savedInstanceState.getInt("spectrumType");
		hnw = savedInstanceState.getInt("hnw");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every findViewById below depends on this layout being set first; without it each lookup
		// returns null.
		setContentView(R.layout.lotteryspectrum);
		spectrumview = (LineGraph) findViewById(R.id.spectrumview);
		keyspinner = (Spinner) findViewById(R.id.keyspinner);
		quyuspinner = (Spinner) findViewById(R.id.quyuspinner);
		
		xpos = (TextView) findViewById(R.id.xpos);
		ssqcb = (CheckBox) findViewById(R.id.ssqcb);
		wszscb = (CheckBox) findViewById(R.id.wszscb);
		calcbutton = (Button) findViewById(R.id.calcbutton);
		ypos = (TextView) findViewById(R.id.ypos);
		editnum = (EditText) findViewById(R.id.editnum);
		one = (TextView) findViewById(R.id.one);
		two = (TextView) findViewById(R.id.two);
		three = (TextView) findViewById(R.id.three);
		// The top-right button is made visible and relabelled here; rightButtonAction opens the
		// analysis screen with the current lotteryType.
		Button rbutton = (Button) findViewById(R.id.rightbutton);
		rbutton.setVisibility(View.VISIBLE);
		rbutton.setText("分析过滤");
		
		
		// A saved bundle wins over the intent extras. The defaults 0, 0 and -1 mean no lottery, no
		// chart type, and first position.
		if(savedInstanceState != null)
		{
			lotteryType = savedInstanceState.getInt("lotteryType", 0);
			spectrumType = savedInstanceState.getInt("spectrumType", 0);
			hnw = savedInstanceState.getInt("hnw", -1);
		}
		else
		{
			lotteryType = getIntent().getIntExtra("lotteryType", 0);
			spectrumType = getIntent().getIntExtra("spectrumType", 0);
			hnw = getIntent().getIntExtra("hnw", -1);
		}
		
		// lp is a static set by the ordering screen. If it is null there is no lottery to chart,
		// so the screen shows a toast and finishes, and the return keeps the rest of setup from
		// running on a finishing activity.
		lp = OrderLotteryActivity.currentLotPro;
		if(lp==null){
			CustomMessageShow.getInst().showShortToast(this, "彩种类型错误");
			finish();
			return;
		}
		lotteryType = lp.lottype;
		
		// Returning here also avoids getString(0) just below, which would throw
		// Resources.NotFoundException. The screen is then left without a title, data or listeners.
		if(lotteryType == 0 || spectrumType == 0)
		{
			return;
		}
		
		
		// The lottery name and the chart's string resource are joined with '*' to form the title.
		String title = lp.lotname + "*" +getResources().getString(spectrumType);
		TextView titletv = (TextView) findViewById(R.id.titletextview);
		titletv.setText(title);
		
		
		// These five chart types hide the yiloiButton, whose handler is yilouAction.
		if(spectrumType == R.string.lxhzst || spectrumType== R.string.jihaolianxuzst||spectrumType==R.string.ouhaolianxuzst
				||spectrumType==R.string.cdhzst ||spectrumType== R.string.dnwzst ){
			findViewById(R.id.yiloiButton).setVisibility(View.GONE);
		}
		
		
		// Only the position chart hides onerow and shows the modulo spinner quyuspinner.
		if( spectrumType== R.string.dnwzst){
			findViewById(R.id.onerow).setVisibility(View.GONE);
			quyuspinner.setVisibility(View.VISIBLE);
			
		}
		
		
		  // Which source is used: a lottery with iskuaikai == 0 draws from cached history when
		  // there is any. A lottery with iskuaikai == 1 uses the cache only while gaopinLotteryReq
		  // is false. In every other case history is requested and initData runs later from
		  // uiCallBack.
		  if(lp.iskuaikai==0 && isHaveData())
		  {
			  initData();
		  }
		  else if(1 == lp.iskuaikai && !gaopinLotteryReq && isHaveData())
		  {
			  initData();
		  }
		  else
		  {
			  requestData();
		  }
		  
		  // Listeners are attached after initData, which may already have set the keyspinner
		  // adapter and selection. The first flag drops the first selection callback from either
		  // spinner.
		  keyspinner.setOnItemSelectedListener(this);
		quyuspinner.setOnItemSelectedListener(this);
		
		// These five types show tworow, where calcButton runs calcClick. The button label names
		// the same Util computation that calcClick picks for this spectrumType.
		if(spectrumType == R.string.aczzst || 
				spectrumType== R.string.kuaduzst||spectrumType== R.string.sanduzst ||
				spectrumType== R.string.zhihaozst||spectrumType== R.string.hehaozst )
		{
			findViewById(R.id.tworow).setVisibility(View.VISIBLE);
		
			if(spectrumType == R.string.aczzst )
			{
				calcbutton.setText("算AC值");
			}
			else if(spectrumType== R.string.kuaduzst)
			{
				calcbutton.setText("算跨度");
			}
			else if(spectrumType== R.string.sanduzst)
			{
				calcbutton.setText("算散度");
			}
			else if(spectrumType== R.string.zhihaozst)
			{
				calcbutton.setText("算质数");
			}
			else if(spectrumType== R.string.hehaozst)
			{
				calcbutton.setText("算合数");
			}
		}
		
		// When checked, the chart switches to the last number of each draw (blueOrRedballTrend(0))
		// and acvalue is hidden. When unchecked, it returns to the keyspinner position series
		// (argument 1) and acvalue is shown again.
		ssqcb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if(isChecked)
				{
					ssqcb.setText("篮球走势");
					findViewById(R.id.acvalue).setVisibility(View.GONE);
					blueOrRedballTrend(0);
				}
				else
				{
					ssqcb.setText("红球走势");
					findViewById(R.id.acvalue).setVisibility(View.VISIBLE);
					blueOrRedballTrend(1);
				}
			}
		});
		
		// Toggling redraws the current series, with the tail-digit reduction on or off.
		wszscb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				tailCheck(isChecked);
			}

		});
		
		
		
	}
	
	// 是否显示尾走势
	private void tailCheck(boolean istail){
		//如果当前不是定位位和 福彩双色球
		if(spectrumType != R.string.dnwzst && lotteryType !=1001){
			// The method continues only for the position chart, or when lotteryType equals 1001.
			return;
		}
		// This check stops the history lookup below from returning null or an empty list.
		if( !isHaveData()){
			return;
		}
		// This reads the same modulo that onItemSelected uses. Example: position 3 gives range 5;
		// position 0 gives Integer.MAX_VALUE, which is a no-op.
		int quyu = quyuspinner.getSelectedItemPosition();
		int range = quyu<=0?Integer.MAX_VALUE:quyu+2;
		
		// fenxiqishu may already have been reduced by initData to the size of the history. yData
		// is filled oldest first: with fenxi = 30, item 29 goes to index 0 and item 0 goes to
		// index 29.
		int fenxi = fenxiqishu;
		int[] yData = new int[fenxiqishu];
		ArrayList<LotteryItem> items = OrderLotteryActivity.lotterysMap.get(lotteryType);
		
		int miny = Integer.MAX_VALUE,maxy = Integer.MIN_VALUE;		
		if(!ssqcb.isChecked()){ // 普通位走势
		
			// A keyspinner with no selection returns -1. The method then stops, leaving the chart
			// as it was.
			int pos = keyspinner.getSelectedItemPosition();
			if(pos<0){
				return;
			}
			dnw = pos+1;
			for(int j = fenxiqishu-1; j >=0;j--){
				// Replacing '#' with ',' lets the number after '#' split into the same array.
				// spt[pos] reads the chosen position.
				String[] spt = items.get(j).kjnum.replace("#", ",").split(",");
				int index= fenxi-j-1;
				yData[index] = Integer.parseInt(spt[pos]);
				// The tail reduction runs before the modulo. Example: 27 becomes 7, and with range
				// 5 it is then plotted as 2.
				if(istail&& yData[index]>9){
					yData[index] = yData[index]%10;
				}
				yData[index] = yData[index]%range;
				// The smallest and largest plotted values become the chart's vertical bounds, so
				// the chart scales to the data rather than to the number range.
				if(yData[index]>maxy)
					maxy = yData[index];
				if(yData[index]<miny)
					miny = yData[index];
			}
			// The bounds are set before setYdata and updateUI so the redraw uses the new scale.
			spectrumview.minY = miny;
			spectrumview.maxY = maxy;
			spectrumview.setYdata(yData);
			spectrumview.updateUI();
			ypos.setText("第" + dnw + "位");
		}else //显示蓝球走势
		{
			for(int j=fenxi-1; j >=0;j--){
				String[] spt = items.get(j).kjnum.replace("#", ",").split(",");
				int index= fenxi-j-1;
				// The second series always takes the last entry after splitting, whatever its
				// position.
				yData[index] = Integer.parseInt(spt[spt.length-1]);
				if(istail&& yData[index]>9){
					yData[index] = yData[index]%10;
				}
				yData[index] = yData[index]%range;

				if(yData[index]>maxy)
					maxy = yData[index];
				if(yData[index]<miny)
					miny = yData[index];
			}
			spectrumview.minY = miny;
			spectrumview.maxY = maxy;
			spectrumview.setYdata(yData);
			spectrumview.updateUI();
			ypos.setText("蓝球");
		}
		//更新下边的12 34 各个走势点
		if(fenxi>3){
			// The three labels show indexes fenxi-1, fenxi-3 and fenxi-4, which are the newest
			// draw, then the third and fourth newest. With fenxi = 30 these are yData[29],
			// yData[27] and yData[26].
			one.setText(""+ yData[fenxi-1]);
			two.setText(""+ yData[fenxi-3]);
			three.setText(""+ yData[fenxi-4]);
		}else if(fenxi==3){
			one.setText(""+ yData[fenxi-1]);
			two.setText(""+ yData[fenxi-2]);
			three.setText(""+ yData[0]);
		}else if (fenxi==2){
			one.setText(""+ yData[0]);
			two.setText(""+ yData[1]);
		}else if(fenxi==1){
			one.setText(""+ yData[0]);
		}
	}
	
	/**
	 * Builds the same series as tailCheck, but the series comes from the argument (1 means the
	 * keyspinner position, anything else means the last number). Whether to keep only the tail
	 * digit is read from wszscb.
	 */
	private void blueOrRedballTrend(int red){
		//如果当前不是定位位和 福彩双色球
		if(spectrumType != R.string.dnwzst && lotteryType !=1001){
			return;
		}
		if( !isHaveData()){
			return;
		}
		int quyu = quyuspinner.getSelectedItemPosition();
		int range = quyu<=0?Integer.MAX_VALUE:(quyu+2);
		
		int fenxi = fenxiqishu;
		int[] yData = new int[fenxiqishu];
		ArrayList<LotteryItem> items = OrderLotteryActivity.lotterysMap.get(lotteryType);
		
		int miny = Integer.MAX_VALUE,maxy = Integer.MIN_VALUE;		
		if(red==1){ // 普通位走势
		
			int pos = keyspinner.getSelectedItemPosition();
			if(pos<0){
				return;
			}
			dnw = pos+1;
			for(int j = fenxiqishu-1; j >=0;j--){
				String[] spt = items.get(j).kjnum.replace("#", ",").split(",");
				int index= fenxi-j-1;
				yData[index] = Integer.parseInt(spt[pos]);
				// Tail mode comes from the checkbox state here, not from an argument, so it
				// matches what wszscb currently shows.
				if(wszscb.isChecked() && yData[index]>9){
					yData[index] = yData[index]%10;
				}
				yData[index] = yData[index]%range;
				if(yData[index]>maxy)
					maxy = yData[index];
				if(yData[index]<miny)
					miny = yData[index];
			}
			spectrumview.minY = miny;
			spectrumview.maxY = maxy;
			spectrumview.setYdata(yData);
			spectrumview.updateUI();
			ypos.setText("第" + dnw + "位");
		}else //显示蓝球走势
		{
			for(int j=fenxi-1; j >=0;j--){
				String[] spt = items.get(j).kjnum.replace("#", ",").split(",");
				int index= fenxi-j-1;
				yData[index] = Integer.parseInt(spt[spt.length-1]);
				if(wszscb.isChecked() && yData[index]>9){
					yData[index] = yData[index]%10;
				}
				yData[index] = yData[index]%range;

				if(yData[index]>maxy)
					maxy = yData[index];
				if(yData[index]<miny)
					miny = yData[index];
			}
			spectrumview.minY = miny;
			spectrumview.maxY = maxy;
			spectrumview.setYdata(yData);
			spectrumview.updateUI();
			ypos.setText("蓝球");
		}
		//更新下边的12 34 各个走势点
		if(fenxi>3){
			one.setText(""+ yData[fenxi-1]);
			two.setText(""+ yData[fenxi-3]);
			three.setText(""+ yData[fenxi-4]);
		}else if(fenxi==3){
			one.setText(""+ yData[fenxi-1]);
			two.setText(""+ yData[fenxi-2]);
			three.setText(""+ yData[0]);
		}else if (fenxi==2){
			one.setText(""+ yData[0]);
			two.setText(""+ yData[1]);
		}else if(fenxi==1){
			one.setText(""+ yData[0]);
		}
	}
	
 private void  requestData()
 {
	 
	 // A finishing activity does not start a request.
	 if(isFinishing())
			return;
	 // The activity is passed as the UiCallBack, and uiCallBack below handles a LotteryBusi result
	 // by storing it and calling initData.
	 LotteryBusi busi = new LotteryBusi(this);
		busi.lottype = lotteryType;
		busi.iExecute();
 }

	 public void calcClick(View v)
	 {
			String txt = editnum.getText().toString();
			// At least three comma-separated parts are required. "1,2" splits into 2 parts and is
			// rejected; "1,2,3" is accepted.
			if(txt == null || txt.split(",").length <= 2)
			{
				CustomMessageShow.getInst().showShortToast(this, "填入号码格式错误");
			}
			else
			{
				try
				{
					// Only the whole string is trimmed. "1, 2,3" leaves " 2", which
					// Integer.parseInt rejects, so the NumberFormatException toast below is shown.
					String[] strs = txt.trim().split(",");
					
					int[] shuzi = new int[strs.length];
					for(int i=0; i < shuzi.length; i++)
					{
						shuzi[i] = Integer.parseInt(strs[i]);
					}
				
					// Only the five types that show calcButton produce a result; for any other
					// spectrumType, valid input shows nothing.
					if(spectrumType == R.string.aczzst)
					{
						int acz = Util.getACValue(shuzi, shuzi.length);
							
						CustomMessageShow.getInst().showShortToast(this, "号码“"+txt+"”AC值为："+acz);
					}
					else if(spectrumType == R.string.kuaduzst)
					{
						int kd = Util.getKuaDu(shuzi, shuzi.length);
							
						CustomMessageShow.getInst().showShortToast(this, "号码“"+txt+"”跨度为："+kd);
					
					}
					else if(spectrumType == R.string.sanduzst)
					{
						int sd = Util.getSanDu(shuzi, shuzi.length);
							
						CustomMessageShow.getInst().showShortToast(this, "号码“"+txt+"”散度为："+sd);
					}
					else if(spectrumType == R.string.zhihaozst)
					{
						int z = Util.getPrimes(shuzi, shuzi.length, true);
							
						CustomMessageShow.getInst().showShortToast(this, "号码“"+txt+"”质号数为："+z);
					}
					else if(spectrumType == R.string.hehaozst)
					{
						int h = Util.getPrimes(shuzi, shuzi.length, false);
							
						CustomMessageShow.getInst().showShortToast(this, "号码“"+txt+"”合号数为："+h);
					}
				}
				catch(NumberFormatException e)
				{
					CustomMessageShow.getInst().showShortToast(this, "数据格式错误,检查是否用逗号隔开！");
				}
			}
			
	 }
	 
	 public void validateClick(View v)
	 {
	 }

	 public void numClick(View v)
	 {
		 // Every label is reset to roundborder before the clicked view gets roundborder_focus, so
		 // only one label appears highlighted at a time.
		 one.setBackgroundResource(R.drawable.roundborder);
		 two.setBackgroundResource(R.drawable.roundborder);
		 three.setBackgroundResource(R.drawable.roundborder);
		 three.setBackgroundResource(R.drawable.roundborder);
		 
		 v.setBackgroundResource(R.drawable.roundborder_focus);
	 }
   
  
  boolean isHaveData()
  {
	  // Returns true only when the shared map exists, is non-empty, and holds a non-empty list for
	  // lotteryType. Callers check this before lotterysMap.get(lotteryType).
	  return !(OrderLotteryActivity.lotterysMap == null || OrderLotteryActivity.lotterysMap.size()<=0
			  || OrderLotteryActivity.lotterysMap.get(lotteryType) == null
			   || OrderLotteryActivity.lotterysMap.get(lotteryType).size() <= 0);

  }

	private void initData() {

		// weishu limits how many numbers of each draw are read. Shorter draws leave the rest of
		// each values array at 0.
		int weishu = lp.weishu;

		// These red-range bounds are only starting values; nearly every branch below resets them
		// to MAX/MIN and recomputes them from the data.
		int miny = lp.redstart;
		int maxy = lp.redend;

		// The field itself is lowered, so later spinner and checkbox handlers use the same length.
		// Example: with 12 draws cached, 30 becomes 12.
		fenxiqishu = Math.min(fenxiqishu, OrderLotteryActivity.lotterysMap.get(lotteryType).size());
		int[] yData = new int[fenxiqishu];

		int fenxi = fenxiqishu;

		// The six "sum of a subset" charts share one loop. The ypos label and the Util summing
		// call are both picked by spectrumType.
		if (spectrumType == R.string.jihaohezhizst || spectrumType == R.string.ouhaohezhizst
			|| spectrumType == R.string.zhihaohezhizst
			|| spectrumType == R.string.hehaohezhizst
			|| spectrumType == R.string.dahaohezhizst
			|| spectrumType == R.string.xiaohaohezhizst) {
			if (spectrumType == R.string.jihaohezhizst) {
				ypos.setText("奇号和值");
			} else if (spectrumType == R.string.ouhaohezhizst) {
				ypos.setText("偶号和值");
			} else if (spectrumType == R.string.zhihaohezhizst) {
				ypos.setText("质号和值");
			} else if (spectrumType == R.string.hehaohezhizst) {
				ypos.setText("合号和值");
			} else if (spectrumType == R.string.dahaohezhizst) {
				ypos.setText("大号和值");
			} else if (spectrumType == R.string.xiaohaohezhizst) {
				ypos.setText("小号和值");
			}

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				// Each draw string is split the same way as in tailCheck. The first weishu numbers
				// go into values1, and any that are absent stay 0.
				String[] firends1 = its.get(i).kjnum.replace("#", ",").split(",");
				int[] values1 = new int[weishu];
				for (int p = 0; p < firends1.length && p < weishu; p++) {
					values1[p] = Integer.parseInt(firends1[p]);
				}

				if (spectrumType == R.string.jihaohezhizst) {
					yData[fenxi - i - 1] = Util.getOddSum(values1, weishu);
				} else if (spectrumType == R.string.ouhaohezhizst) {
					yData[fenxi - i - 1] = Util.getEvenSum(values1, weishu);
				} else if (spectrumType == R.string.zhihaohezhizst) {
					yData[fenxi - i - 1] = Util.getPrimesSum(values1, weishu, true);
				} else if (spectrumType == R.string.hehaohezhizst) {
					yData[fenxi - i - 1] = Util.getPrimesSum(values1, weishu, false);
				} else if (spectrumType == R.string.dahaohezhizst) {
					// The big and small sums pass lp.redend as the upper end of the number range.
					yData[fenxi - i - 1] = Util.getBigSum(values1, lp.redend, weishu);
				} else if (spectrumType == R.string.xiaohaohezhizst) {
					yData[fenxi - i - 1] = Util.getSmallSum(values1, lp.redend, weishu);
				}

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}

		} else if (spectrumType == R.string.zuidalianhaojianjuzst) {
			ypos.setText("最大邻号间距");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends1 = its.get(i).kjnum.replace("#", ",").split(",");
				int[] values1 = new int[weishu];
				for (int p = 0; p < firends1.length && p < weishu; p++) {
					values1[p] = Integer.parseInt(firends1[p]);
				}

				// Each following branch uses the same loop: parse the numbers, compute one metric
				// per draw, store it at fenxi-i-1, and track the bounds.
				yData[fenxi - i - 1] = Util.getZuidajianju(values1, weishu);

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.zuixiaolianhaojianjuzst) {
			ypos.setText("最小邻号间距");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends1 = its.get(i).kjnum.replace("#", ",").split(",");
				int[] values1 = new int[weishu];
				for (int p = 0; p < firends1.length && p < weishu; p++) {
					values1[p] = Integer.parseInt(firends1[p]);
				}

				yData[fenxi - i - 1] = Util.getZuixiaojianju(values1, weishu);

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.weishuhezhizst) {
			ypos.setText("尾数和值");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends1 = its.get(i).kjnum.replace("#", ",").split(",");

				// Util.getWeishus takes the raw strings rather than parsed ints.
				int[] wshu = Util.getWeishus(firends1, weishu);

				yData[fenxi - i - 1] = Util.getSumValue(wshu, weishu);

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.weishuzhushuzst) {
			ypos.setText("尾数组数");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends1 = its.get(i).kjnum.replace("#", ",").split(",");

				int[] wshu = Util.getWeishus(firends1, weishu);

				yData[fenxi - i - 1] = Util.getWeishusGroup(wshu, weishu);

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.lianhaogeshuzst) {
			ypos.setText("最大连号个数");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends1 = its.get(i).kjnum.replace("#", ",").split(",");
				int[] values1 = new int[weishu];
				for (int p = 0; p < firends1.length && p < weishu; p++) {
					values1[p] = Integer.parseInt(firends1[p]);
				}

				yData[fenxi - i - 1] = Util.getLianxuhaoGeshu(values1, weishu);

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.lianhaozhuzst) {
			ypos.setText("连号组数");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends1 = its.get(i).kjnum.replace("#", ",").split(",");
				int[] values1 = new int[weishu];
				for (int p = 0; p < firends1.length && p < weishu; p++) {
					values1[p] = Integer.parseInt(firends1[p]);
				}

				yData[fenxi - i - 1] = Util.getLianxuhaoZhushu(values1, weishu);

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.hezhiweizst) {
			ypos.setText("和值尾");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends1 = its.get(i).kjnum.replace("#", ",").split(",");
				int[] values1 = new int[weishu];
				for (int p = 0; p < firends1.length && p < weishu; p++) {
					values1[p] = Integer.parseInt(firends1[p]);
				}

				yData[fenxi - i - 1] = Util.getHezhiWei(values1, weishu);

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.jihaolianxugeshuzst) {
			ypos.setText("奇连号个数");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends1 = its.get(i).kjnum.replace("#", ",").split(",");
				int[] values1 = new int[weishu];
				for (int p = 0; p < firends1.length && p < weishu; p++) {
					values1[p] = Integer.parseInt(firends1[p]);
				}

				// A null result means there are no runs and is plotted as 0; otherwise the number
				// of returned entries is plotted.
				String[] stmps = Util.getJiLianxuValue(values1, weishu);

				if (stmps == null) {
					yData[fenxi - i - 1] = 0;
				} else {
					yData[fenxi - i - 1] = stmps.length;
				}

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.ouhaolianxugeshuzst) {
			ypos.setText("偶连号个数");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends1 = its.get(i).kjnum.replace("#", ",").split(",");
				int[] values1 = new int[weishu];
				for (int p = 0; p < firends1.length && p < weishu; p++) {
					values1[p] = Integer.parseInt(firends1[p]);
				}

				String[] stmps = Util.getOuLianxuValue(values1, weishu);

				if (stmps == null) {
					yData[fenxi - i - 1] = 0;
				} else {
					yData[fenxi - i - 1] = stmps.length;
				}

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.zuidashuzst) {
			ypos.setText("最大号码");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends1 = its.get(i).kjnum.replace("#", ",").split(",");
				int[] values1 = new int[weishu];
				// maxv starts at -1, so a draw with no numbers read is plotted as -1.
				int maxv = -1;
				for (int p = 0; p < firends1.length && p < weishu; p++) {
					values1[p] = Integer.parseInt(firends1[p]);

					if (values1[p] > maxv) {
						maxv = values1[p];
					}
				}

				yData[fenxi - i - 1] = maxv;

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.zuixiaoshuzst) {
			ypos.setText("最小号码");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends1 = its.get(i).kjnum.replace("#", ",").split(",");
				int[] values1 = new int[weishu];
				// minv starts at Integer.MAX_VALUE, so a draw with no numbers read is plotted as
				// that value.
				int minv = Integer.MAX_VALUE;
				for (int p = 0; p < firends1.length && p < weishu; p++) {
					values1[p] = Integer.parseInt(firends1[p]);

					if (values1[p] < minv) {
						minv = values1[p];
					}
				}

				yData[fenxi - i - 1] = minv;

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.zhihaozst) {
			ypos.setText("质数个数");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends1 = its.get(i).kjnum.replace("#", ",").split(",");
				int[] values1 = new int[weishu];
				for (int p = 0; p < firends1.length && p < weishu; p++) {
					values1[p] = Integer.parseInt(firends1[p]);
				}

				yData[fenxi - i - 1] = Util.getPrimes(values1, weishu, true);

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.hehaozst) {
			ypos.setText("合数个数");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends1 = its.get(i).kjnum.replace("#", ",").split(",");
				int[] values1 = new int[weishu];
				for (int p = 0; p < firends1.length && p < weishu; p++) {
					values1[p] = Integer.parseInt(firends1[p]);
				}

				yData[fenxi - i - 1] = Util.getPrimes(values1, weishu, false);

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.sanduzst) {
			ypos.setText("散度");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends = its.get(i).kjnum.replace("#", ",").split(",");

				int[] values = new int[weishu];
				for (int p = 0; p < weishu && p < weishu && p < firends.length; p++) {
					values[p] = Integer.parseInt(firends[p]);
				}

				yData[fenxi - i - 1] = Util.getSanDu(values, weishu);

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.aczzst) {
			ypos.setText("AC值");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends = its.get(i).kjnum.replace("#", ",").split(",");

				int[] values = new int[weishu];
				for (int p = 0; p < weishu && p < weishu && p < firends.length; p++) {
					// Empty fields are skipped and stay 0, so a draw split with an empty entry
					// still reaches getACValue.
					if (!"".equals(firends[p]))
						values[p] = Integer.parseInt(firends[p]);
				}

				yData[fenxi - i - 1] = Util.getACValue(values, weishu);

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.kuaduzst) {
			ypos.setText("跨度");

			int weishu2 = lp.isdouble;

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends = its.get(i).kjnum.replace("#", ",").split(",");

				// The array length is the smaller of the parsed count and weishu, so getKuaDu
				// never sees padding zeros. Example: 3 fields with weishu 5 gives len 3.
				int len = Math.min(firends.length, weishu);
				int[] values = new int[len];
				for (int p = 0; p < len && p < firends.length; p++) {
					values[p] = Integer.parseInt(firends[p]);
				}

				yData[fenxi - i - 1] = Util.getKuaDu(values, len);

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.hzzst) {
			ypos.setText("和值");

			if (lp.isdouble == 0) {
				for (int i = 0; i < lp.weishu; i++) {
					miny += lp.redstart;
				}

				for (int i = 0; i < lp.weishu; i++) {
					maxy += lp.redend;
				}
			}

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE;// 点值

			// The plotted value is the plain sum of the first weishu numbers. Example: 3, 5, 8
			// gives 16.
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends = its.get(i).kjnum.replace("#", ",").split(",");
				int value = 0;
				for (int p = 0; p < firends.length && p < weishu; p++) {
					value += Integer.parseInt(firends[p]);
				}

				yData[fenxi - i - 1] = value;

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}
			}

		} else if (spectrumType == R.string.jsgszst) {
			ypos.setText("奇数个数");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE; // 点值

			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends = its.get(i).kjnum.replace("#", ",").split(",");
				int jv = 0;
				for (int p = 0; p < firends.length && p < weishu; p++) {
					// An empty field is skipped here rather than parsed.
					if (!"".equals(firends[p]) && Integer.parseInt(firends[p]) % 2 != 0) {
						jv++;
					}
				}

				yData[fenxi - i - 1] = jv;

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}
			}

		} else if (spectrumType == R.string.osgszst) {
			ypos.setText("偶数个数");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE; // 点值

			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends = its.get(i).kjnum.replace("#", ",").split(",");
				int jv = 0;
				for (int p = 0; p < firends.length && p < weishu; p++) {
					if (Integer.parseInt(firends[p]) % 2 == 0) {
						jv++;
					}
				}

				yData[fenxi - i - 1] = jv;

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}
			}

		} else if (spectrumType == R.string.dsgszst) {
			ypos.setText("大数个数");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE; // 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends = its.get(i).kjnum.replace("#", ",").split(",");
				int[] values1 = new int[weishu];
				for (int p = 0; p < firends.length && p < weishu; p++) {
					values1[p] = Integer.parseInt(firends[p]);
				}

				// The count uses lp.redend as the range bound.
				yData[fenxi - i - 1] = Util.getBigNumber(values1, lp.redend, weishu);

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.xsgszst) {
			ypos.setText("小数个数");

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE; // 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends = its.get(i).kjnum.replace("#", ",").split(",");
				int[] values1 = new int[weishu];
				for (int p = 0; p < firends.length && p < weishu; p++) {
					values1[p] = Integer.parseInt(firends[p]);
				}

				yData[fenxi - i - 1] = Util.getSmallNumber(values1, lp.redend, weishu);

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}

			}
		} else if (spectrumType == R.string.dnwzst) {

			// The two checkboxes appear only for lotteryType 1001. Their handlers return early in
			// every other case except the position chart.
			if (lotteryType == 1001) {
				ssqcb.setVisibility(View.VISIBLE);
				wszscb.setVisibility(View.VISIBLE);
			}

			ypos.setText("第1位");
			// The label is 1-based: hnw = 2 gives "第3位".
			if (hnw >= 0) {
				ypos.setText("第" + (hnw + 1) + "位");
			}

			findViewById(R.id.acvalue).setVisibility(View.VISIBLE);
			
			String[] weis = new String[weishu];
			for (int i = 0; i < weishu; i++) {
				weis[i] = "" + (i + 1);
			}

			// The spinner entries are "1" to weishu, so a spinner position p matches split index
			// p.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, weis);
			keyspinner.setAdapter(adapter);
			keyspinner.setSelection(hnw);

			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			ArrayList<LotteryItem> its = OrderLotteryActivity.lotterysMap.get(lotteryType);
			miny = Integer.MAX_VALUE;
			maxy = Integer.MIN_VALUE; // 点值
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String[] firends = its.get(i).kjnum.replace("#", ",").split(",");
				// hnw picks the column; otherwise column 0 is used. An empty field leaves the
				// point at 0.
				if (hnw >= 0) {
					if (!firends[hnw].equals(""))
						yData[fenxi - i - 1] = Integer.parseInt(firends[hnw]);
				} else {
					if (!firends[0].equals(""))
						yData[fenxi - i - 1] = Integer.parseInt(firends[0]);
				}

				if (yData[fenxi - i - 1] > maxy) {
					maxy = yData[fenxi - i - 1];
				}
				if (yData[fenxi - i - 1] < miny) {
					miny = yData[fenxi - i - 1];
				}
			}
		} else if (spectrumType == R.string.hmfbt) {
			ypos.setText("号码分布");
			// One row per draw holds its first weishu numbers. LineGraph is switched to mode 1001
			// and given this 2D array.
			int[][] yyData = new int[fenxiqishu][weishu];

			ArrayList<LotteryItem> items = OrderLotteryActivity.lotterysMap.get(lotteryType);
			for (int j = fenxiqishu - 1; j >= 0; j--) {
				String snum = items.get(j).kjnum.replace("#", ",");
				String[] firends = snum.split(",");
				for (int i = 0; i < firends.length && i < weishu; i++) {
					int pos = fenxi - j - 1;
					yyData[pos][i] = Integer.parseInt(firends[i]);
				}
			}

			spectrumview.setSpectumType(1001);
			spectrumview.setYYdata(yyData);
		} else if (spectrumType == R.string.lxhzst) {
			ypos.setText("连续号");
			spectrumview.setSpectumType(1003);
			int[][] yyData = new int[fenxiqishu][];

			ArrayList<Integer> lxs = new ArrayList<Integer>();

			ArrayList<LotteryItem> items = OrderLotteryActivity.lotterysMap.get(lotteryType);
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String snum = items.get(i).kjnum.replace("#", ",");
				String[] firends = snum.split(",");

				// Every adjacent pair where the second number is the first plus one adds the first
				// number. Example: 4, 5, 6 adds 4 and 5. lxs is cleared after each draw so rows
				// stay separate.
				for (int j = 0; j < firends.length - 1 && j < weishu - 1; j++) {
					int f1 = Integer.parseInt(firends[j]);
					int f2 = Integer.parseInt(firends[j + 1]);

					if (f1 == (f2 - 1)) {
						lxs.add(f1);
					}
				}

				yyData[fenxi - i - 1] = new int[lxs.size()];
				for (int j = 0; j < lxs.size(); j++) {
					yyData[fenxi - i - 1][j] = lxs.get(j);
				}
				lxs.clear();
			}

			spectrumview.setYYdata(yyData);
		} else if (spectrumType == R.string.jihaolianxuzst) {
			ypos.setText("奇号连续");
			spectrumview.setSpectumType(1004);
			int[][] yyData = new int[fenxiqishu][];

			ArrayList<LotteryItem> items = OrderLotteryActivity.lotterysMap.get(lotteryType);
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String snum = items.get(i).kjnum.replace("#", ",");
				String[] firends = snum.split(",");

				int[] values1 = new int[weishu];
				for (int p = 0; p < weishu && p < firends.length; p++) {
					values1[p] = Integer.parseInt(firends[p]);
				}

				// Each returned string is split on ',' and only its first number is kept for the
				// chart row.
				String[] stmps = Util.getJiLianxuValue(values1, weishu);

				int slen = 0;
				if (stmps != null) {
					slen = stmps.length;
				}
				yyData[fenxi - i - 1] = new int[slen];
				for (int j = 0; j < slen; j++) {
					String[] ttmps = stmps[j].split(",");
					yyData[fenxi - i - 1][j] = Integer.parseInt(ttmps[0]);
				}
			}

			spectrumview.setYYdata(yyData);
		} else if (spectrumType == R.string.ouhaolianxuzst) {
			ypos.setText("偶号连续");
			spectrumview.setSpectumType(1005);
			int[][] yyData = new int[fenxiqishu][];

			ArrayList<LotteryItem> items = OrderLotteryActivity.lotterysMap.get(lotteryType);
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String snum = items.get(i).kjnum.replace("#", ",");
				String[] firends = snum.split(",");

				int[] values1 = new int[weishu];
				for (int p = 0; p < weishu && p < firends.length; p++) {
					values1[p] = Integer.parseInt(firends[p]);
				}

				String[] stmps = Util.getOuLianxuValue(values1, weishu);

				int slen = 0;
				if (stmps != null) {
					slen = stmps.length;
				}
				yyData[fenxi - i - 1] = new int[slen];
				for (int j = 0; j < slen; j++) {
					String[] ttmps = stmps[j].split(",");
					yyData[fenxi - i - 1][j] = Integer.parseInt(ttmps[0]);
				}
			}

			spectrumview.setYYdata(yyData);

		} else if (spectrumType == R.string.cdhzst) {
			ypos.setText("重叠号");
			spectrumview.setSpectumType(1002);
			int[][] yyData = new int[fenxiqishu][];

			ArrayList dlist = new ArrayList<Integer>();
			ArrayList<LotteryItem> items = OrderLotteryActivity.lotterysMap.get(lotteryType);
			for (int i = fenxiqishu - 1; i >= 0; i--) {
				String snum = items.get(i).kjnum.replace("#", ",");
				String[] firends = snum.split(",");

				int[] values1 = new int[weishu];
				for (int p = 0; p < weishu && p < firends.length; p++) {
					values1[p] = Integer.parseInt(firends[p]);
				}

				// The numbers from getDoubleValue become this draw's row. dlist is cleared
				// afterwards so rows do not carry over.
				int[] dobi = Util.getDoubleValue(values1, weishu);

				if (dobi != null && dobi.length > 0) {
					for (int g = 0; g < dobi.length; g++) {
						dlist.add(dobi[g]);
					}
				}

				yyData[fenxi - i - 1] = new int[dlist.size()];
				for (int j = 0; j < dlist.size(); j++) {
					yyData[fenxi - i - 1][j] = (Integer) dlist.get(j);
				}

				dlist.clear();
			}

			spectrumview.setYYdata(yyData);
		} else {
			// 未知的走势类型
			miny = 0;
			// For any other spectrumType, yData stays all zeros and both bounds are zero.
			maxy = 0;
		}

		ArrayList<LotteryItem> lots = OrderLotteryActivity.lotterysMap.get(lotteryType);

		// This check stops the label loop below from running when there is no history.
		if (lots == null || lots.size() <= 0) {
			return;
		}

		// At most 30 labels are built. Label i comes from item xlen - i, which matches yData's
		// oldest-first order. Example: 50 cached draws gives xlen = 29. Each kjissue needs at
		// least four characters, because the first four are cut off.
		int xlen = Math.min(lots.size() - 1, 29);

		spectrumview.xData = new String[xlen + 1];
		for (int i = 0; i <= xlen; i++) {
			String tes = (lots.get(xlen - i)).kjissue;
			tes = tes.substring(4);
			spectrumview.xData[i] = tes;
		}

		// yData is passed even in the 2D modes, where it is still all zeros.
		spectrumview.minY = miny;
		spectrumview.maxY = maxy;
		spectrumview.setYdata(yData);
		spectrumview.updateUI();

		// Every 2D branch above sets a type above 1000. Those modes hide the row of three labels
		// and the analysis button.
		if (spectrumview.getSpectumType() > 1000) {
			findViewById(R.id.onerow).setVisibility(View.GONE);
			findViewById(R.id.rightbutton).setVisibility(View.INVISIBLE);
		} else {
			// Which draws the three labels show depends on iskuaikai and fenxi. Example: with
			// iskuaikai == 1 and fenxi = 30 they show yData[28], yData[24] and yData[29];
			// otherwise they show yData[29], yData[27] and yData[26].
			if (lp.iskuaikai == 1) {
				if (fenxi == 1) {
					one.setText("" + yData[fenxi - 1]);
					two.setText("" + yData[fenxi - 1]);
					three.setText("" + yData[fenxi - 1]);
				} else if (fenxi == 2) {
					one.setText("" + yData[fenxi - 2]);
					two.setText("" + yData[fenxi - 1]);
					three.setText("" + yData[fenxi - 1]);
				} else if (fenxi == 3) {
					one.setText("" + yData[fenxi - 2]);
					two.setText("" + yData[fenxi - 1]);
					three.setText("" + yData[fenxi - 3]);
				} else if (fenxi == 4) {
					one.setText("" + yData[fenxi - 4]);
					two.setText("" + yData[fenxi - 3]);
					three.setText("" + yData[fenxi - 2]);
				} else if (fenxi == 5) {
					one.setText("" + yData[fenxi - 3]);
					two.setText("" + yData[fenxi - 2]);
					three.setText("" + yData[fenxi - 4]);
				} else if (fenxi == 6) {
					one.setText("" + yData[fenxi - 5]);
					two.setText("" + yData[fenxi - 2]);
					three.setText("" + yData[fenxi - 1]);
				} else {
					one.setText("" + yData[fenxi - 2]);
					two.setText("" + yData[fenxi - 6]);
					three.setText("" + yData[fenxi - 1]);
				}
			} else {
				if (fenxi > 3) {
					one.setText("" + yData[fenxi - 1]);
					two.setText("" + yData[fenxi - 3]);
					three.setText("" + yData[fenxi - 4]);
				} else if (fenxi == 3) {
					one.setText("" + yData[fenxi - 1]);
					two.setText("" + yData[fenxi - 2]);
					three.setText("" + yData[0]);
				} else if (fenxi == 2) {
					one.setText("" + yData[0]);
					two.setText("" + yData[1]);
				} else if (fenxi == 1) {
					one.setText("" + yData[fenxi - 1]);
				}
			}
		}
	}
	
	public void backButtonAction(View v)
	{
		finish();
	}
	
	/**
	 * The condition strings are concatenated with no separator and passed as "lotterycondition" to
	 * LotteryAnalyActivity. The temporary condition is then cleared and this screen finishes.
	 */
	private void gotoAnalysis(ArrayList<String> datas)
	{
		Intent intent = new Intent();
		intent.setClass(this, LotteryAnalyActivity.class);
		intent.putExtra("lotteryType", lotteryType);
		
		StringBuffer sb = new StringBuffer();
		int rowlen = datas.size();
		for (int i = 0; i < rowlen; i++) {
			sb.append(datas.get(i));
		}
		
		intent.putExtra("lotterycondition", sb.toString());
		
		startActivity(intent);
		
		Util.clearTmpAnalisisCondition();
		
		finish();
	}

	/**
	 * Opens the analysis screen with only the lottery type, and this screen stays on the stack.
	 */
	public void rightButtonAction(View v)
	{
		Intent intent = new Intent();
		intent.setClass(this, LotteryAnalyActivity.class);
		intent.putExtra("lotteryType", lotteryType);
		startActivity(intent);	
	}
	
	/**
	 * Passes both the lottery and the chart type, so the next screen can use the same metric.
	 */
	public void yilouAction(View v)
	{
		Intent intent = new Intent();
		intent.setClass(this, LotteryYiLouActivity.class);
		intent.putExtra("lotteryType", lotteryType);
		intent.putExtra("spectrumType", spectrumType);
		startActivity(intent);	
	}
	
	public void undoAction(View v)
	{
		
		// Undo is handled entirely by LineGraph.
		spectrumview.undo();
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
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The first callback from either spinner is swallowed, including the one caused by the
		// adapter and selection set before the listeners were attached.
		if(first){
			first = false;
			return;
		}
		
		if(parent.getId() == R.id.quyuspinner ){
			// Here position is the new modulo index. The key position is read from keyspinner, and
			// the handler stops if it is -1.
			int quyu = position;
			int range = quyu<=0?Integer.MAX_VALUE:quyu+2;
			if(spectrumType != R.string.dnwzst)
			{
				return;
			}
			if( !isHaveData()){
				return;
			}
			int pos = keyspinner.getSelectedItemPosition();
			if(pos<0){
				return;
			}
			
			int fenxi = fenxiqishu;
			int[] yData = new int[fenxiqishu];
			ArrayList<LotteryItem> items = OrderLotteryActivity.lotterysMap.get(lotteryType);
			int miny = Integer.MAX_VALUE,maxy = Integer.MIN_VALUE;		
			// ssqcb picks the series as in blueOrRedballTrend, and wszscb applies the tail
			// reduction. This branch redraws the chart only; ypos and the three labels keep their
			// values.
			if(!ssqcb.isChecked()){ // 普通位走势
			
				
				
				for(int j = fenxiqishu-1; j >=0;j--){
					String[] spt = items.get(j).kjnum.replace("#", ",").split(",");
					int index= fenxi-j-1;
					yData[index] = Integer.parseInt(spt[pos]);
					if(wszscb.isChecked() && yData[index]>9){
						yData[index] = yData[index]%10;
					}
					yData[index] = yData[index]%range;
					if(yData[index]>maxy)
						maxy = yData[index];
					if(yData[index]<miny)
						miny = yData[index];
				}
				spectrumview.minY = miny;
				spectrumview.maxY = maxy;
				spectrumview.setYdata(yData);
				spectrumview.updateUI();
			
			
			}else //显示蓝球走势
			{
				for(int j=fenxi-1; j >=0;j--){
					String[] spt = items.get(j).kjnum.replace("#", ",").split(",");
					int index= fenxi-j-1;
					yData[index] = Integer.parseInt(spt[spt.length-1]);
					if(wszscb.isChecked() && yData[index]>9){
						yData[index] = yData[index]%10;
					}
					yData[index] = yData[index]%range;
					if(yData[index]>maxy)
						maxy = yData[index];
					if(yData[index]<miny)
						miny = yData[index];
				}
				spectrumview.minY = miny;
				spectrumview.maxY = maxy;
				spectrumview.setYdata(yData);
				spectrumview.updateUI();
			}
			
			
			
	}else if(parent.getId() == R.id.keyspinner){
		// This branch always redraws the position series, even when ssqcb is checked.
		if(spectrumType != R.string.dnwzst)
		{
			return;
		}
		if( !isHaveData()){
			return;
		}
		int quyu = quyuspinner.getSelectedItemPosition();
		int range = quyu<=0?Integer.MAX_VALUE:quyu+2;
		
		// dnw is updated here, before the loop, so the label set after the redraw matches the new
		// position.
		dnw = position+1;

		int fenxi = fenxiqishu;
		int[] yData = new int[fenxiqishu];
		ArrayList<LotteryItem> items = OrderLotteryActivity.lotterysMap.get(lotteryType);
		int miny = Integer.MAX_VALUE,maxy = Integer.MIN_VALUE;		
		for(int j = fenxiqishu-1; j >=0;j--){
			String[] spt = items.get(j).kjnum.replace("#", ",").split(",");
			int index= fenxi-j-1;
			// The position comes straight from the event.
			yData[index] = Integer.parseInt(spt[position]);
			if(wszscb.isChecked() && yData[index]>9){
				yData[index] = yData[index]%10;
			}
			yData[index] = yData[index]%range;
			if(yData[index]>maxy)
				maxy = yData[index];
			if(yData[index]<miny)
				miny = yData[index];
		}
		// Bounds, data and redraw follow the same order as in tailCheck.
		spectrumview.minY = miny;
		spectrumview.maxY = maxy;
		spectrumview.setYdata(yData);
		spectrumview.updateUI();
		ypos.setText("第" + dnw + "位");

		//更新下边的12 34 各个走势点
		if(fenxi>3){
			// These are the same three picks as in tailCheck, so the labels follow the new
			// position.
			one.setText(""+ yData[fenxi-1]);
			two.setText(""+ yData[fenxi-3]);
			three.setText(""+ yData[fenxi-4]);
		}else if(fenxi==3){
			one.setText(""+ yData[fenxi-1]);
			two.setText(""+ yData[fenxi-2]);
			three.setText(""+ yData[0]);
		}else if (fenxi==2){
			one.setText(""+ yData[0]);
			two.setText(""+ yData[1]);
		}else if(fenxi==1){
			one.setText(""+ yData[0]);
		}
	
	}
	
}

	/**
	 * When nothing is selected, the chart keeps its last series.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	@Override
	public void uiCallBack(BaseBusi busi) {
		// A result that arrives after the activity has begun finishing is ignored, so no views are
		// updated.
		if(isFinishing())
			return;
		
		if(busi instanceof LotteryBusi)
		{
			LotteryParse parse = (LotteryParse)busi.getBaseStruct();
			// An empty history gives a toast and leaves the shared map unchanged.
			if(parse.lotHis.size() > 0)
			{
				// The shared map is created on first use, so a later isHaveData can find the new
				// list.
				if(OrderLotteryActivity.lotterysMap == null)
 				{
					OrderLotteryActivity.lotterysMap = new HashMap<Integer ,ArrayList<LotteryItem>>();
 				}
					
				// The list is stored under the lottery type from the response. The isHaveData
				// check that follows confirms there is now data for this screen's lotteryType
				// before initData runs.
				OrderLotteryActivity.lotterysMap.put(parse.lottype , parse.lotHis);
				
				
				if( isHaveData())
				{
				
					initData();
			
				}
				else
				{
					CustomMessageShow.getInst().showShortToast(this, "无数据返回");
				}
			
			}
			else
			{
				CustomMessageShow.getInst().showShortToast(this, "无数据返回");
			}
		}
		
	}
}
