/*
 * Hosts the lottery analysis screen: a FilterLayout that builds filter conditions for the current
 * lottery, taken from OrderLotteryActivity.currentLotPro. On start it either uses a condition
 * handed in by intent or saved state, or offers to reload the last saved analysis from
 * data/analconex.dat when its lottery type matches. FilterLayout.initAnalyUIData runs once that
 * choice is made. Results from picker screens come back through onActivityResult and are added as
 * rows to the layout. The static getAnalyTypeValue lists the selectable values of each analysis
 * item from LotProperty ranges, and HoriGraphActivity's static gaopinLotteryReq flag is raised on
 * leaving and cleared on resume.
 */
package com.lp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fendaria.ui.CustomMessageShow;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.analise.Key;
import com.lp.parse.data.LotProperty;
import com.lp.ui.FilterLayout;
import com.lp.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LotteryAnalyActivity extends Activity{
	FilterLayout filterLayout;
	
	AlertDialog ad;
	int lotteryType;
	String lotterycondition;
	String coditionFilePath;
	
	LotProperty lp;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Each request code adds a different kind of row; codes 2 and 7 pass the result code
		// through, while 34 passes the request code itself. For 1023 and 5732 the data is checked
		// for null first, so a picker closed without a result adds nothing.
		switch (requestCode) {
		case 2:
			filterLayout.addCoditionContainRow(resultCode, data);
			break;

		case 7:
			filterLayout.addCoditionContainRow(resultCode, data);
			break;

		case 34:
			filterLayout.addCoditionContainRow(34, data);
			break;
		case 1023:
			if(data !=null){
				String posnum = data.getStringExtra("posnum");
				filterLayout.addPosNumRow(posnum);
			}
			break;
			
		case 5732:
			if(data !=null){
				String coditiondata = data.getStringExtra("numbercontain");
				filterLayout.addNumberContainStrRow(coditiondata);
				
				String specialnumber = data.getStringExtra("specialnumber");
				// The special-number row is optional: it is added only when the picker returned a
				// non-empty value.
				if(specialnumber!=null&&specialnumber.length()>0){
					filterLayout.addSpecialNumRow(specialnumber);
				}
				
				
			}
		
			break;
		}

		}
	
	@Override
	public void onSaveInstanceState(Bundle outState){
		outState.putInt("lotteryType", lotteryType);
		outState.putString("lotterycondition", lotterycondition);
		outState.putString("coditionFilePath", coditionFilePath);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState){
		// Runs after onCreate, so these values replace the fields onCreate set; the FilterLayout
		// keeps the values that were copied into it there.
		super.onRestoreInstanceState(savedInstanceState);
		lotteryType = savedInstanceState.getInt("lotteryType");
		lotterycondition = savedInstanceState.getString("lotterycondition");
		coditionFilePath = savedInstanceState.getString("coditionFilePath");
		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lotteryanaly);
		filterLayout = (FilterLayout)findViewById(R.id.filterlayout);
		Button bt = (Button)findViewById(R.id.rightbutton);
		bt.setVisibility(View.VISIBLE);
		bt.setText("已保存");
		
		bt = (Button)findViewById(R.id.morebt);
		bt.setVisibility(View.VISIBLE);
		bt.setText("保存");
		bt.setBackgroundResource(R.drawable.button_filt_selector);
		
		// A recreated activity takes its state from the saved bundle, a fresh one from the
		// launching intent; the keys match those written in onSaveInstanceState.
		if(savedInstanceState !=null){
			
			this.lotteryType =savedInstanceState.getInt("lotteryType",0);
			this.lotterycondition = savedInstanceState.getString("lotterycondition");
			this.coditionFilePath = savedInstanceState.getString("coditionFilePath");
			
		}else{
			this.lotteryType =getIntent().getIntExtra("lotteryType",0);
			this.lotterycondition = getIntent().getStringExtra("lotterycondition");
			this.coditionFilePath = getIntent().getStringExtra("coditionFilePath");
		}
		filterLayout.lotteryType =this.lotteryType;
		filterLayout.lotterycondition = lotterycondition;
		filterLayout.coditionFilePath = coditionFilePath;
		
		
		filterLayout.activity =this;
		
		// The lottery property comes from a static field of OrderLotteryActivity; if it is null
		// the screen closes at once and nothing else is set up.
		lp =OrderLotteryActivity.currentLotPro;
		if(lp == null){
			CustomMessageShow.getInst().showShortToast(this, "彩种类型错误");
			this.finish();
			return;
		}
		// The property's own type replaces the one read from the bundle or intent, and
		// FilterLayout is updated to match.
		this.lotteryType =lp.lottype;
		filterLayout.lotteryType =this.lotteryType;
		this.initFilterLayout();
    }
	
    public void initFilterLayout (){
    	this.lotteryType =lp.lottype;
    	filterLayout.lp =lp;
    	
		TextView titleText = (TextView)findViewById(R.id.titletextview);
		titleText.setText(lp.lotname);
		// Lotteries with is11xw or isklsf set get the 任五分析 suffix, all others 分析; a non-empty
		// condition file path then replaces the whole title.
		if(lp.is11xw == 1||lp.isklsf==1){
			titleText.append("任五分析");
		}else{
			titleText.append("分析");
		}
		
		if(coditionFilePath != null&&coditionFilePath.length()>0){
			titleText.setText(coditionFilePath);
		}
		Button addchongdie =(Button)filterLayout.findViewById(R.id.addchongdie);
		
		// The addchongdie button is hidden for klsf, ks and 11xw lotteries and for types 1001,
		// 1003 and 1007.
		if(lp.isklsf ==1||lp.isks ==1||lp.is11xw ==1||this.lotteryType ==1001||this.lotteryType ==1007||this.lotteryType ==1003){
			addchongdie.setVisibility(View.GONE);
		}
		
		// Result code 1001 with an empty intent is set up front and is what the caller receives
		// unless another result is set later.
		Intent intent =new Intent();
		this.setResult(1001, intent);
		String filename = "analconex.dat";
		boolean isShowList = false;
	//条件模版
		if(lotterycondition ==null){
			// With no condition handed in, the last entry of data/analconex.dat is offered for
			// reloading. An entry is read as type|filePath|condition; for example '5|plan.txt|a|b'
			// gives type '5', file path 'plan.txt' and condition 'a|b', since everything after the
			// second '|' is kept.
			ZMFilePath path = new ZMFilePath();
			path.pushPathNode("data");
			path.addFileName(filename);
			ArrayList<String> datalist = Util.getSplitData(path.toString());
			if(datalist!=null&&datalist.size()>0){
				final String lastData = datalist.get(datalist.size()-1);//最后一项
				final String[] data =lastData.split("\\|");
				final String typeStr = data[0];
				int r1 =lastData.indexOf("|");
				
	
				// The prompt appears only when the entry has a non-empty type field equal to the
				// current lottery type; r1 > 0 rules out a leading '|'.
				if(r1>0&&typeStr.equals(""+lp.lottype)){
					final int r2 =lastData.indexOf("|",r1+1);
					// A second '|' is required so that a condition part exists; an entry with only
					// one separator is ignored and the UI is initialised directly.
					if(r2>0){
						final String filePath = data[1];
						AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		       			 builder1.setTitle("提示信息");
		       			 builder1.setMessage("确认加载分析："+filePath+"?");
		       			 DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
		       					@Override
		       					public void onClick(DialogInterface dialog, int which) {
		       					//确定
		       						if(which ==DialogInterface.BUTTON_POSITIVE){
		       							String str = lastData.substring(r2+1);
		       							filterLayout.lotterycondition = str;
		       							LotteryAnalyActivity.this.lotterycondition = str;
		       							
		       							try{
			           						// typeStr already equals the current lottery type, so
			           						// this reloads that same lottery's property into both
			           						// the activity and the layout.
			           						int lottype = Integer.parseInt(typeStr);
			           						LotteryAnalyActivity.this.lotteryType = lottype;
					        				filterLayout.lotteryType = lottype;
					        				filterLayout.lp = OrderLotteryActivity.getLotProperty(lottype);
					        				LotteryAnalyActivity.this.lp = filterLayout.lp;
		        						}catch(NumberFormatException exception){
		        							
		        						}
		       							
		       							
		       							filterLayout.coditionFilePath = filePath;
		       							LotteryAnalyActivity.this.coditionFilePath =filterLayout.coditionFilePath ;
		       							if(coditionFilePath != null&&coditionFilePath.length()>0){
		       								TextView titleText = (TextView)findViewById(R.id.titletextview);
		       								titleText.setText(coditionFilePath);
		       								
		       							}
		       						}
		       						
		       						// Runs for both buttons, so the UI is initialised exactly once
		       						// whichever one is chosen.
		       						filterLayout.initAnalyUIData();
		       						
		       					}
		       				};
		       					
		       				builder1.setPositiveButton("确认", click);
		       				builder1.setNeutralButton("取消", click);
		       			 AlertDialog dialog1 = builder1.create();
		       			 // The dialog cannot be dismissed without pressing a button, so the click
		       			 // handler, and with it initAnalyUIData, always runs.
		       			 dialog1.setCancelable(false);
		       			 dialog1.show();
	         		
		       		
		       			// Marks that initialisation now waits on the dialog, so the direct call
		       			// below is skipped.
		       			isShowList = true;
					}
				}
			
			}
			
			if(isShowList ==false){
				filterLayout.initAnalyUIData();
			}
				
		}else{
			filterLayout.initAnalyUIData();
		}
		
	}
    
    
   
	
	/**
	 * Builds a local timestamp such as 3月5日09时7分30秒: the month is shifted up by one because
	 * Calendar months start at 0, the hour is zero-padded to two digits, and minutes and seconds
	 * are not padded. The year is not part of the result.
	 */
	public static String getFormatTime(){
		long currentTime = System.currentTimeMillis();
		StringBuffer sbtz = new StringBuffer(); 
		Calendar cdttz = Calendar.getInstance();
		cdttz.setTime(new Date(currentTime));
		cdttz.get(Calendar.YEAR);
		sbtz.append(cdttz.get(Calendar.MONTH)+1).append("月");
		sbtz.append(cdttz.get(Calendar.DAY_OF_MONTH)).append("日");
		int hour =cdttz.get(Calendar.HOUR_OF_DAY);
		if(hour<10){
			sbtz.append("0");
		}
		sbtz.append(hour).append("时");
		sbtz.append(cdttz.get(Calendar.MINUTE)).append("分");
		sbtz.append(cdttz.get(Calendar.SECOND)).append("秒");
		return sbtz.toString();
	}
	
	public void backButtonAction(View v){
		// Raises HoriGraphActivity's static flag before leaving; onBackPressed does the same, and
		// onResume clears it again whenever this screen returns to the front.
		HoriGraphActivity.gaopinLotteryReq =true;
		finish();
	}
	
	public void rightButtonAction(View v){
		Intent intent =new Intent();
		intent.setClass(this, LotteryAnalyListActivity.class);
		// The saved-analysis list screen receives the current lottery type.
		intent.putExtra("lotteryType", lotteryType);
		startActivity(intent);
		
	}
	
	
	@Override
	public void onResume(){
		super.onResume();
		HoriGraphActivity.gaopinLotteryReq =false;
	}
	@Override
	public void onPause(){
		super.onPause();
	}
	
	@Override
	public void onBackPressed(){
		HoriGraphActivity.gaopinLotteryReq =true;
		finish();
	}
	
	/**
	 * Returns the selectable values, as strings, for analysis item analyType of lottery
	 * lottype. Most items give the inclusive range from a LotProperty start/end pair; for example,
	 * sum_s=3 and sum_e=6 give "3","4","5","6". Items 23, 24, 33 and negative values return null.
	 */
	public static String[] getAnalyTypeValue(int analyType,int lottype){
		String[] values = null;
		// The property is looked up from lottype on each call. Each range case sizes its array as
		// end - start + 1; when end equals start - 1 the result is empty, and when end is lower
		// still the size is negative and a NegativeArraySizeException is thrown.
		LotProperty lp =OrderLotteryActivity.getLotProperty(lottype);
		switch(analyType){
		case Key.AC:
			values = new String[lp.acvalue_e - lp.acvalue_s + 1];
			for (int i = 0; lp.acvalue_s + i <= lp.acvalue_e; i++) {
				values[i] = ""+(lp.acvalue_s + i ) ;
			}
			break;
			
		case Key.Sum:
			values = new String[lp.sum_e - lp.sum_s + 1];
			for (int i = 0; lp.sum_s + i <= lp.sum_e; i++) {
				values[i] = ""+(lp.sum_s + i ) ;
			}
			break;
			
		case Key.Number:
			values = new String[(lp.redend-lp.redstart+1)];
			for (int i = 0; lp.redstart + i <= lp.redend; i++) {
				values[i] = ""+(lp.redstart + i ) ;
			}
			break;
			
		// Odd and even items share the addnum range; the other paired cases below likewise share
		// one range each.
		case Key.Odd:
		case Key.Even:
			values = new String[(lp.addnum_e - lp.addnum_s+1)];
			for (int i = 0; lp.addnum_s + i <= lp.addnum_e; i++) {
				values[i] = ""+(lp.addnum_s + i ) ;
			}
			break;
			
		case Key.Big:
		case Key.Little:
			values = new String[(lp.smallnum_e - lp.smallnum_s+1)];
			for (int i = 0; lp.smallnum_s + i <= lp.smallnum_e; i++) {
				values[i] = ""+(lp.smallnum_s + i ) ;
			}
			break;
			
		case Key.Continuous:
			// Lists adjacent pairs, one fewer than there are red numbers; for redstart 1 and
			// redend 5, l = 4 and the values are '1,2', '2,3', '3,4', '4,5'.
			int l = (lp.redend-lp.redstart+1-1);
			values = new String[l];
			for(int i=0;i<l;i++){
				values[i] = ""+(lp.redstart+i)+","+""+(lp.redstart +1+ i ) ;
			}
			break;
			
		case Key.Kuadu:
			values = new String[lp.kuadu_e - lp.kuadu_s + 1];
			for (int i = 0; lp.kuadu_s + i <= lp.kuadu_e; i++) {
				values[i] = ""+(lp.kuadu_s + i ) ;
			}
			break;
			
		case Key.SanDu:
			values = new String[lp.sandu_e - lp.sandu_s + 1];
			for (int i = 0; lp.sandu_s + i <= lp.sandu_e; i++) {
				values[i] = ""+(lp.sandu_s + i ) ;
			}
			break;
			
		case Key.ZhiShu:
		case Key.HeShu:
			values = new String[lp.zhihaonum_e - lp.zhihaonum_s + 1];
			for (int i = 0; lp.zhihaonum_s + i <= lp.zhihaonum_e; i++) {
				values[i] = ""+(lp.zhihaonum_s + i ) ;
			}
			break;
			
		case Key.Weishuhezhi:
			values = new String[lp.tailsum_e - lp.tailsum_s + 1];
			for (int i = 0; lp.tailsum_s + i <= lp.tailsum_e; i++) {
				values[i] = ""+(lp.tailsum_s + i ) ;
			}
			break;
			
		case Key.Zuidahaoma:
			values = new String[lp.big_e - lp.big_s + 1];
			for (int i = 0; lp.big_s + i <= lp.big_e; i++) {
				values[i] = ""+(lp.big_s + i ) ;
			}
			break;
		case Key.Zuixiaohaoma:
			values = new String[lp.little_e - lp.little_s + 1];
			for (int i = 0; lp.little_s + i <= lp.little_e; i++) {
				values[i] = ""+(lp.little_s + i ) ;
			}
			break;
			
		case Key.Jihaolianxugeshu:
			values = new String[lp.oddlxnum_e - lp.oddlxnum_s + 1];
			for (int i = 0; lp.oddlxnum_s + i <= lp.oddlxnum_e; i++) {
				values[i] = ""+(lp.oddlxnum_s + i ) ;
			}
			break;
			
		case Key.Ouhaolianxugeshu:
			values = new String[lp.eventlxnum_e - lp.eventlxnum_s + 1];
			for (int i = 0; lp.eventlxnum_s + i <= lp.eventlxnum_e; i++) {
				values[i] = ""+(lp.eventlxnum_s + i ) ;
			}
			break;
			
		case Key.Jihaolianxu:
			{
				// Collects each odd number whose partner two above stays within the red range; for
				// 1 to 7 that gives '1,3', '3,5', '5,7'. The array is sized for every number and
				// then trimmed to the filled count.
				int counter =(lp.redend -lp.redstart+ 1);
				values = new String[counter];
				int filled = 0; 
				for (int i = 0; i<counter; i++) {
					if((lp.redstart + i )%2 != 0&&(lp.redstart+i+2)<=lp.redend){
						values[filled++] =""+ (lp.redstart+i)+","+(lp.redstart+i+2);
					}
				}
				String[] temp = new String[filled];
				System.arraycopy(values, 0, temp, 0, filled);
				values = temp;
					
			}
			break;
			
		case Key.Ouhaolianxu:
			{
				// Same as the odd case but for even starting numbers; for 1 to 7 that gives '2,4',
				// '4,6'.
				int counter =(lp.redend -lp.redstart+ 1);
				values = new String[counter];
				int filled = 0; 
				for (int i = 0; i<counter; i++) {
					if((lp.redstart + i )%2 == 0&&(lp.redstart+i+2)<=lp.redend){
						values[filled++] =""+ (lp.redstart+i)+","+(lp.redstart+i+2);
					}
				}
				String[] temp = new String[filled];
				System.arraycopy(values, 0, temp, 0, filled);
				values = temp;
					
			}
			break;
			
		case Key.Lianhaogeshu:
			values = new String[lp.lianhaonum_e - lp.lianhaonum_s + 1];
			for (int i = 0; lp.lianhaonum_s + i <= lp.lianhaonum_e; i++) {
				values[i] = ""+(lp.lianhaonum_s + i ) ;
			}
			break;
			
		case Key.Weishuzushu:
			values = new String[lp.tailgroup_e - lp.tailgroup_s + 1];
			for (int i = 0; lp.tailgroup_s + i <= lp.tailgroup_e; i++) {
				values[i] = ""+(lp.tailgroup_s + i ) ;
			}
			break;
			
		case Key.Zuidalianhaojianju:
		case Key.Zuixiaolianhaojianju:
			values = new String[lp.zuidalhjj_e - lp.zuidalhjj_s + 1];
			for (int i = 0; lp.zuidalhjj_s + i <= lp.zuidalhjj_e; i++) {
				values[i] = ""+(lp.zuidalhjj_s + i ) ;
			}
			break;
			
		case Key.OddSum:
			values = new String[lp.oddsum_e - lp.oddsum_s + 1];
			for (int i = 0; lp.oddsum_s + i <= lp.oddsum_e; i++) {
				values[i] = ""+(lp.oddsum_s + i ) ;
			}
			break;
			
		case Key.EvenSum:
			values = new String[lp.evensum_e - lp.evensum_s + 1];
			for (int i = 0; lp.evensum_s + i <= lp.evensum_e; i++) {
				values[i] = ""+(lp.evensum_s + i ) ;
			}
			break;
			
		case Key.ZhiSum:
			values = new String[lp.zhisum_e - lp.zhisum_s + 1];
			for (int i = 0; lp.zhisum_s + i <= lp.zhisum_e; i++) {
				values[i] = ""+(lp.zhisum_s + i ) ;
			}
			break;
			
		case Key.HeSum:
			values = new String[lp.hesum_e - lp.hesum_s + 1];
			for (int i = 0; lp.hesum_s + i <= lp.hesum_e; i++) {
				values[i] = ""+(lp.hesum_s + i ) ;
			}
			break;
			
		case Key.BigSum:
			values = new String[lp.bigsum_e - lp.bigsum_s + 1];
			for (int i = 0; lp.bigsum_s + i <= lp.bigsum_e; i++) {
				values[i] = ""+(lp.bigsum_s + i ) ;
			}
			break;
			
		case Key.LittleSum:
			values = new String[lp.littlesum_e - lp.littlesum_s + 1];
			for (int i = 0; lp.littlesum_s + i <= lp.littlesum_e; i++) {
				values[i] = ""+(lp.littlesum_s + i ) ;
			}
			break;
			
		case Key.Lianhaozhushu:
			values = new String[lp.lianhaozhushu_e - lp.lianhaozhushu_s + 1];
			for (int i = 0; lp.lianhaozhushu_s + i <= lp.lianhaozhushu_e; i++) {
				values[i] = ""+(lp.lianhaozhushu_s + i ) ;
			}
			break;
			
		case Key.hezhiwei:
			values = new String[lp.hezhiwei_e - lp.hezhiwei_s + 1];
			for (int i = 0; lp.hezhiwei_s + i <= lp.hezhiwei_e; i++) {
				values[i] = ""+(lp.hezhiwei_s + i ) ;
			}
			break;
			
		case Key.Overlap:
			// Overlap lists the single red numbers, the same values the default branch gives.
			values = new String[lp.redend -lp.redstart+ 1];
			for (int i = 0; lp.redstart + i <= lp.redend; i++) {
				values[i] = ""+(lp.redstart + i );
			}
			break;
			
		// A value that matches no case and is not above 34 leaves values null.
		default:
			// every type above 34 lists the red ball numbers
			if(analyType > 34){
				values = new String[lp.redend -lp.redstart+ 1];
				for (int i = 0; lp.redstart + i <= lp.redend; i++) {
					values[i] = ""+(lp.redstart + i );
				}
			}
			break;
		}
		return values;
	}
	
	public void moreAction(View v){
		// Saving is done by FilterLayout; this handler only forwards the save button's click.
		filterLayout.saveButtonAction(v);
		
	}
	
}
