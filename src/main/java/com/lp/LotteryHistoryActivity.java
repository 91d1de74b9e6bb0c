/*
 * Shows up to 50 past draws for the lottery in OrderLotteryActivity.currentLotPro, each as red and
 * blue number balls plus statistics computed by Util helpers. Draw lists live in the shared map
 * OrderLotteryActivity.lotterysMap, keyed by lottery type. When an entry exists, onCreate renders
 * straight from it. Otherwise it starts a LotteryBusi fetch, whose result arrives in uiCallBack,
 * is stored in that map and is then rendered. Quick-draw lotteries (iskuaikai 1) always fetch
 * again, even when the map already holds data.
 */
package com.lp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.ui.CustomMessageShow;
import com.lp.busi.LotteryBusi;
import com.lp.parse.LotteryItem;
import com.lp.parse.LotteryParse;
import com.lp.parse.data.LotProperty;
import com.lp.util.Util;

import java.util.HashMap;

public class LotteryHistoryActivity extends Activity implements UiCallBack{

	 int lotteryType;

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
		LinearLayout list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lotteryhis);
		if(savedInstanceState!=null){//传递彩种类型
			lotteryType=savedInstanceState.getInt("lotteryType",0);
		}else {
			lotteryType=getIntent().getIntExtra("lotteryType", 0);
		}
		// With no current lottery, the screen shows an error toast and closes before touching any
		// view.
		lp=OrderLotteryActivity.currentLotPro;
		if(lp==null){
			CustomMessageShow.getInst().showShortToast(this, "彩种类型错误");
			this.finish();
			return;
		}
		// The current lottery's type replaces the value taken from the intent or the saved state.
		lotteryType=lp.lottype;
		Button loginbutton = (Button) this.findViewById(R.id.rightbutton);
		TextView titletextView=(TextView) this.findViewById(R.id.titletextview);
		titletextView.setText(lp.lotname+"历史开奖");
		list = (LinearLayout) this.findViewById(R.id.history);
		// The progress dialog shown here is cancelled in uiCallBack when the fetch returns.
		if(lp.iskuaikai==1){//快开彩种每次都重新获取数据
			LotteryBusi business = new LotteryBusi(this);
			business.lottype = lotteryType;
			business.iExecute();
			CustomMessageShow.getInst().showProgressDialog(this,"正在获取数据");
			return;
		}
		if(!isHaveData()){
			//加载历史开奖数据
			LotteryBusi business = new LotteryBusi(this);
			business.lottype = lotteryType;
			business.iExecute();
			CustomMessageShow.getInst().showProgressDialog(this,"正在获取数据");
		}else {
			updateUI();
		}
	}
	private boolean isHaveData(){
		// True only when the shared map exists and holds a non-empty list for this lottery type.
		return (OrderLotteryActivity.lotterysMap != null
				&& OrderLotteryActivity.lotterysMap.size()>0)&& //检查map
				OrderLotteryActivity.lotterysMap.get(lotteryType) != null &&
				OrderLotteryActivity.lotterysMap.get(lotteryType).size() > 0;
	}
	/**
	 * 显示
	 */
	private void updateUI(){
		for (int j = 0; j < OrderLotteryActivity.lotterysMap
				.get(lotteryType).size(); j++) {
			// Caps the list at 50 rows, so entries from index 50 on are never shown.
			if(j>=50){
				break;
			}
			LinearLayout child = (LinearLayout) View.inflate(this,
					R.layout.lottery_history_row, null);
			LotteryItem lotItem = OrderLotteryActivity.lotterysMap
					.get(lotteryType).get(j);
			LinearLayout lotnumber= (LinearLayout) child.findViewById(R.id.lotnumber);
			// Entries with no draw numbers are skipped, and their inflated row is never added.
			if(lotItem==null||lotItem.kjnum==null){
				continue;
			}
			int numarray[]=null,index;
			// '#' is treated like ',', so "01,02,03,04,05,06#07" splits into seven tokens.
			String spNumbers[]=lotItem.kjnum.replace("#", ",").split(",");
			int markweishu = lp.weishu;
			// numarray holds the first weishu numbers for the statistics. Tokens that fail to
			// parse stay 0, and when there are fewer tokens than weishu the tail also stays 0.
			numarray=new int[markweishu];
			for (int i = 0; i < lp.weishu
					&& i < spNumbers.length; i++) {
				TextView textView=new TextView(this);
				textView.setGravity(Gravity.CENTER);
				textView.setTextColor(Color.WHITE);
				textView.setBackgroundResource(R.drawable.redball);
				textView.setText(""+spNumbers[i]);
				lotnumber.addView(textView);
				// The view gets its LinearLayout params only once addView has run, which is why
				// they are read after adding it.
				LayoutParams param=(LayoutParams) textView.getLayoutParams();
				param.rightMargin=(int)Util.dip2px(this, 4);
				try {
					numarray[i] = Integer.parseInt(spNumbers[i]);
				} catch (NumberFormatException e) {
				}
			}
			// count is how many trailing tokens are drawn as blue balls: 1 for types 1001 and
			// 1003, 2 for 1007, and 0 otherwise, which leaves the next loop empty.
			int count=0;
			if(lotteryType == 1001 || lotteryType == 1003){
				count=1;
			}else if(lotteryType == 1007){
				count=2;
			}
			for (int i = spNumbers.length-count;
					i < spNumbers.length; i++) {
				TextView textView=new TextView(this);
				textView.setGravity(Gravity.CENTER);
				textView.setText(""+spNumbers[i]);
				textView.setTextColor(Color.WHITE);

				textView.setBackgroundResource(R.drawable.bullball);
				lotnumber.addView(textView);
				LayoutParams param=(LayoutParams) textView.getLayoutParams();
				param.rightMargin=(int)Util.dip2px(this, 4);
			}
			TextView ssqIssueView = (TextView) child
					.findViewById(R.id.issue);
			if(lotItem.kjissue != null){
				// Drops the first four characters of the issue, so "1234056" is shown as issue
				// "056".
				ssqIssueView.setText("第"+lotItem.kjissue.substring(4)+"期");
			}

			//设置内容
			TextView pubDateView = (TextView) child.findViewById(R.id.pubdate);
			pubDateView.setText("开奖日期："+lotItem.kjdate);
			TextView dashurView = (TextView) child.findViewById(R.id.dashur);
			TextView kuaduView = (TextView) child.findViewById(R.id.kuadur);
			TextView shanduView = (TextView) child.findViewById(R.id.shandur);
			TextView hehaoView = (TextView) child.findViewById(R.id.hehaor);
			TextView hezhiView = (TextView) child.findViewById(R.id.hezhir);
			TextView aczhiView =(TextView) child.findViewById(R.id.aczhir);
			TextView oushuView =(TextView) child.findViewById(R.id.oushur);
			TextView chongdierView = (TextView) child.findViewById(R.id.chongdier);
			TextView chongdierrView = (TextView) child.findViewById(R.id.chongdierr);
			TextView lianxuView = (TextView) child.findViewById(R.id.lianxur);
			// Every statistic below gets the same numarray and markweishu, so each one describes
			// only the numbers drawn as red balls.
			aczhiView.setText(""+Util.getACValue(numarray, markweishu));
			hehaoView.setText(""+Util.getPrimes(numarray, markweishu, false));
			// When isdouble is 1 the repeated values are shown; otherwise both related views are
			// hidden.
			if(lp.isdouble==1){
				// The text starts as a space and the values are appended, so [3, 5] shows as "
				// 3,5"; a null result shows "无".
				chongdierView.setText(" ");
				int doublechogndierValue[]=Util.getDoubleValue(numarray, markweishu);
				if(doublechogndierValue==null){
					chongdierView.setText("无");
				}else {
					for(index=0;index<doublechogndierValue.length;index++){
						if(index!=0){
							chongdierView.append(","+doublechogndierValue[index]);
						}else {
							chongdierView.append(""+doublechogndierValue[index]);	
						}

					}
				}
			}else {
				chongdierrView.setVisibility(View.GONE);
				chongdierView.setVisibility(View.GONE);
			}

			lianxuView.setText(" ");
			// Each value v is shown as the pair "v,v+1", with pairs joined by '|': [4, 9] shows as
			// " 4,5|9,10".
			int lianxuValue[]=Util.getLianxuValue(numarray, markweishu);
			if(lianxuValue==null){
				lianxuView.setText("无");
			}else {
				for(index=0;index<lianxuValue.length;index++){
					if(index!=0){
						lianxuView.append("|"+lianxuValue[index]+","+(lianxuValue[index]+1));
					}else {
						lianxuView.append(lianxuValue[index]+","+(lianxuValue[index]+1));	
					}

				}
			}

			// Unlike the other statistics, this one also takes lp.redend.
			dashurView.setText(""+Util.getBigNumber(numarray, lp.redend, markweishu));
			//设置偶数
			oushuView.setText(""+Util.getEvenNumber(numarray, markweishu));
			kuaduView.setText(""+Util.getKuaDu(numarray, markweishu));
			shanduView.setText(""+Util.getSanDu(numarray, markweishu));
			hezhiView.setText(""+Util.getSumValue(numarray, markweishu));
			list.addView(child);
		
		}
	}
	
	LotProperty lp;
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

	/**
	 * Parallel arrays: each index pairs a lottery name string with its small icon, and both hold
	 * 15 entries.
	 */
	int[] strres={R.string.ssq,R.string.fcsd,R.string.qlc,R.string.plw,R.string.qxc,R.string.pls,R.string.dlt,R.string.klsf,R.string.syxw,R.string.sdsyxw,R.string.shsyxw,R.string.jxssc,R.string.lssc,R.string.ks,R.string.xks};
	int[] imgres={R.drawable.ssq_smal,R.drawable.fcsd_smal,R.drawable.qlc_smal,R.drawable.plw_smal,R.drawable.qxc_smal,R.drawable.pls_smal,R.drawable.dlt_smal,R.drawable.klsf_small,R.drawable.syxw_small,R.drawable.syxw_small,R.drawable.syxw_small,R.drawable.ssc_small,R.drawable.ssc_small,R.drawable.ks_small,R.drawable.xks_small};
	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}
	@Override
	public void uiCallBack(BaseBusi busi) {
		// A result that arrives after the screen has started finishing is dropped.
		if(this.isFinishing())return;
		CustomMessageShow.getInst().cancleProgressDialog();
		if (busi instanceof LotteryBusi) {
			LotteryParse parse = (LotteryParse) busi.getBaseStruct();
			// An empty history leaves the shared map unchanged and only shows the no-data toast.
			if(parse.lotHis.size()>0){
				if(OrderLotteryActivity.lotterysMap == null){
					OrderLotteryActivity.lotterysMap=new HashMap<>();
				}
				// The list is stored under the type the parser reports, but isHaveData looks it up
				// under this screen's lotteryType. If the two types differ, the call ends in the
				// no-data toast.
				OrderLotteryActivity.lotterysMap.put(parse.lottype, parse.lotHis);
				if(isHaveData()){
					updateUI();
				}else{
					CustomMessageShow.getInst().showShortToast(this,"无数据返回");
				}
			}else {
				CustomMessageShow.getInst().showShortToast(this,"无数据返回");
			}
		}
	}
}
