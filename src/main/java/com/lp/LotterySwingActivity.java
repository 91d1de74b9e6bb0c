/*
 * Shows a shake-to-pick screen for the lottery in OrderLotteryActivity.currentLotPro, with a row
 * of number balls for the latest result and a history list, newest first, stored as split data in
 * data/<lotteryType>.dat. onCreate builds the balls and loads the history. LotterySwingTask
 * listens only between onResume and onPause, and each result arrives in onSwingTaskCallback, which
 * fills the balls, appends to the capped history, saves the file and rebuilds the list. Both
 * pre-buy handlers turn a comma list into a "type|numbers" string, swapping a comma for '#' for
 * types 1001, 1003 and 1007, and pass it to Util.putPreBuy.
 */
package com.lp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.ui.CustomMessageShow;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.analise.LotterySwingTask;
import com.lp.analise.SwingCallbackListener;
import com.lp.parse.data.LotProperty;
import com.lp.util.Util;

import java.util.ArrayList;

public class LotterySwingActivity extends Activity implements SwingCallbackListener{
	int lotteryType;
	LotProperty lotteryPropery;
	/**
	 * History entries in file order, oldest at index 0; each loadSwingData call replaces the whole
	 * list with what the file holds.
	 */
	ArrayList<String> lotdata;
	/**当前显示的数据*/
	LinearLayout currentSwingnumber,list;
	/**预购按钮控制*/
	Button prebuybutton;
	/**
	 * Created in onCreate once the ball views exist; it listens only between onResume and onPause.
	 */
	LotterySwingTask lotterySwingTask;
	@Override
    public void onSaveInstanceState(Bundle outState) {
		outState.putInt("lotteryType", lotteryType);
        super.onSaveInstanceState(outState);
    }
	@Override
    public void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		lotteryType=state.getInt("lotteryType");
	}
	@Override   
    protected void onCreate(Bundle savedInstanceState) {   
        super.onCreate(savedInstanceState);   
        setContentView(R.layout.lotterywing);
        final Button rightbutton=(Button)this.findViewById(R.id.rightbutton);
		list=(LinearLayout)findViewById(R.id.swinglist);
		prebuybutton=(Button)findViewById(R.id.prebuybutton);
		currentSwingnumber=(LinearLayout)findViewById(R.id.swingnumber);
    	/*
    	 * 如果程序是首次执行，则savedInstanceState返回null；而非首次执行，则savedInstanceState
    	 * 可从onSaveInstanceState()方法中取出相关数据，即取出保存过的变量，然后给这些变量赋回原来的值
    	 */
        if (savedInstanceState != null) {
        	
        	lotteryType = savedInstanceState.getInt("lotteryType", 0);
         
        }else {
        	lotteryType= this.getIntent().getIntExtra("lotteryType", 0);
        }
        this.lotteryPropery=OrderLotteryActivity.currentLotPro;
        
        // Without a current lottery there is nothing to build, so the screen closes before any
        // view is filled or the swing task is made.
        if(lotteryPropery==null)
        {
        	CustomMessageShow.getInst().showShortToast(this, "彩种类型错误");
        	finish();
        	return;
        }
        // Whatever was read from the bundle or intent above is replaced here, so the static
        // currentLotPro decides the type.
        lotteryType=lotteryPropery.lottype;
        String lotname=lotteryPropery.lotname;
        TextView tv=(TextView)this.findViewById(R.id.titletextview);
        tv.setText(lotname+" "+"摇一摇");
        initSwingData();
        // Made after initSwingData so the ball row and lotdata exist before any callback can
        // arrive.
        lotterySwingTask=new LotterySwingTask(this);
        lotterySwingTask.setSwingCallbackListener(this);
    }
	
	/**
	 * 点击预购按钮
	 * @param v
	 */
	public void swingPreClick(View v)
	{
		// The tag is set by onSwingTaskCallback; before the first shake it is null, so the length
		// check stops an empty buy.
		final String buydata=(String)v.getTag();
		if(buydata==null||buydata.length()<3)
		{
			CustomMessageShow.getInst().showShortToast(this, "请先摇一摇");
			return;
		}
		
		StringBuffer sb=new StringBuffer();
		sb.append(lotteryType);
		sb.append("|");
		sb.append(buydata);
		// For 1001 and 1003 the last comma becomes '#': "1001|01,02,03,04,05,06,07" becomes
		// "1001|01,02,03,04,05,06#07".
		if(lotteryType==1001||lotteryType==1003)
    	{
			int  a=sb.lastIndexOf(",");
			if(a>0)
			sb.setCharAt(a, '#');
    	}
    	else if(lotteryType==1007)
    	{
    		// For 1007 the search restarts one character before the last comma to find the comma
    		// before it, so "1007|01,02,03,04,05,06,07" becomes "1007|01,02,03,04,05#06,07".
    		int  a=sb.lastIndexOf(",");
    		if(a>0)
    		{
    			a=a-1;
    			a=sb.lastIndexOf(",",a);
    			if(a>0)
    			sb.setCharAt(a, '#');
    		}
    	}
		if(Util.putPreBuy(sb.toString()))
		  {
	      	CustomMessageShow.getInst().showShortToast(this, "添加成功,请到选号列表查看。");
		  }
	      else
	      {
	      	CustomMessageShow.getInst().showShortToast(this, "添加失败");
	      }
		
	}
	
	/**点击添加预购*/
    public void onePreBuyClick(View v)
    {
    	// The tag holds the history entry set in loadSwingData. The same separator rules as
    	// swingPreClick apply, but only a null or empty tag is rejected.
    	final String buydata=(String)v.getTag();
    	StringBuffer sb=new StringBuffer();
    	sb.append(lotteryType);
		sb.append("|");
		sb.append(buydata);
    	if(buydata==null||buydata.equals(""))
    	{
    		CustomMessageShow.getInst().showShortToast(this, "请先摇一摇再添加到选号列表。");
    		return;
    	}
    	if(lotteryType==1001||lotteryType==1003)
    	{
    		int  a=sb.lastIndexOf(",");
    		if(a>0)
    		sb.setCharAt(a, '#');
    	}
    	else if(lotteryType==1007)
    	{
    		int  a=sb.lastIndexOf(",");
    		if(a>0)
    		{
    			a=a-1;
    			a=sb.lastIndexOf(",",a);
    			if(a>0)
    			sb.setCharAt(a, '#');
    		}
    	}
    	
      if(Util.putPreBuy(sb.toString()))
      {
      	CustomMessageShow.getInst().showShortToast(this, "添加成功,请到选号列表查看。");
      }
      else
      {
      	CustomMessageShow.getInst().showShortToast(this, "添加失败");
      }
    }
    
    public void oneDeleteClick(View v)
    {
    	String tag=(String)v.getTag();
    	// ArrayList.remove(Object) drops only the first equal string, which is the oldest copy
    	// when a result repeats; the file is then rewritten and the list rebuilt from it.
    	lotdata.remove(tag);
    	ZMFilePath pathsw = new ZMFilePath();
		pathsw.pushPathNode("data");
		
		
		pathsw.addFileName(lotteryType + ".dat");
    	Util.saveSplitData(lotdata, pathsw.toString());//存储摇号记录
    	
    	loadSwingData();
    }
    //加载摇的历史记录
    private void loadSwingData()
    {
		ZMFilePath pathsw = new ZMFilePath();
		pathsw.pushPathNode("data");
      
        pathsw.addFileName(lotteryType + ".dat");
		list.removeAllViews();
    	// lotdata is reloaded from the file on every call, so the list in memory matches what was
    	// last saved or read.
    	lotdata=Util.getSplitData(pathsw.toString());
    	if(lotdata!=null)
    	if(lotdata.size()>0)
    	{
    		//倒序读取
    		for(int i=lotdata.size()-1;i>=0;i--)
    		{
    			// Rows are added from the last entry down, so the newest result sits at the top.
    			LinearLayout row=(LinearLayout)View.inflate(this, R.layout.lottery_swing_row, null);
    			
    			
    			String numbers=lotdata.get(i);
    			Button delete=(Button)row.findViewById(R.id.delete);
    			Button prebuy=(Button)row.findViewById(R.id.prebuy);
    			delete.setTag(numbers);
    			prebuy.setTag(numbers);
    			
    			
    			
    			LinearLayout numberll=(LinearLayout)row.findViewById(R.id.iswingnumber);
    			list.addView(row);
    			
    			// Top and bottom backgrounds apply only when there are two or more rows; a single
    			// row keeps the layout's own background.
    			if(i==lotdata.size()-1&&1!=lotdata.size())
    			row.setBackgroundResource(R.drawable.list_up_selector);
    			
    			if(i==0&&1!=lotdata.size())
    			row.setBackgroundResource(R.drawable.list_bottom_selector);
    			
    			
  			  String[] splits=numbers.split(",");
  			 int weishu=0;
  			 if(lotteryType==1003||lotteryType==1001)
  			 {
  				weishu=1;
  			 }
  			else if(lotteryType==1007)
			{
			 weishu=2;
			}
  			 if(weishu>0)
  			 {
  			 String a="";
  			 String b="";
  			 if(weishu==1)
  			 {
  				// With one trailing number, b keeps the comma, so "01,02,03,04,05,06,07" gives a
  				// "01,02,03,04,05,06" and b ",07".
  				int at=numbers.lastIndexOf(",");
  				if(at>0)
  				{
  					a=numbers.substring(0,at);
  					b=numbers.substring(at);
  				}
  			 }
  				if(weishu==2)
  				{
  					// With two trailing numbers, searching for the last two fields joined gives a
  					// "01,02,03,04,05," and b "06,07". If the match is at 0 or absent, both parts
  					// stay empty and the row shows two blank texts.
  					int at=numbers.lastIndexOf(splits[splits.length-2]+","+splits[splits.length-1]);
  					if(at>0)
  					{
  						a=numbers.substring(0,at);
  						b=numbers.substring(at);
  					}
  				}
  				
  				
  				TextView numbertv = new TextView(this);
  				numbertv.setTextColor(Color.parseColor("#c33f51"));
  				numbertv.setText(a);
  				numberll.addView(numbertv);
  				
  				TextView numbertv1 = new TextView(this);
  				numbertv1.setTextColor(Color.parseColor("#255fb6"));
  				numbertv1.setText(b);
  				numberll.addView(numbertv1);
  				
  			 }
  			 else
  			 {
  				// Types without trailing numbers show the whole entry in the first color.
  				TextView numbertv = new TextView(this);
  				numbertv.setTextColor(Color.parseColor("#c33f51"));
  				numbertv.setText(numbers);
  				numberll.addView(numbertv);
  				
  			 }
    			
    			
    		}
    		
    	}
    }
    
    /**点击摇*/
    public void randomBClick(View v)
    {
    	// The result comes back later through onSwingTaskCallback.
    	lotterySwingTask.shake(1);
    }
    
    private void initSwingData()
    {
    	
    	// Adds lotteryPropery.weishu balls in the first color, then one more ball for 1001 and
    	// 1003, or two for 1007, in the second color. The total must not exceed how many numbers a
    	// shake returns, because onSwingTaskCallback indexes the split result by child position.
    	for(int i=0;i<lotteryPropery.weishu;i++)
        {
        	TextView number=new TextView(this);
			number.setGravity(Gravity.CENTER);
			number.setTextColor(Color.parseColor("#c33f51"));
			
			
			number.setBackgroundResource(R.drawable.big_whiteball);
			currentSwingnumber.addView(number);
        }
    	int weishu=0;
		if(lotteryType==1003||lotteryType==1001)
		{
			weishu=1;
		}else
		if(lotteryType==1007)
		{
			weishu=2;
		}
		
		for(int i=0;i<weishu;i++)
        {
        	TextView number=new TextView(this);
			number.setGravity(Gravity.CENTER);
			number.setTextColor(Color.parseColor("#255fb6"));
			
			
			number.setBackgroundResource(R.drawable.big_whiteball);
			
        	currentSwingnumber.addView(number);
        }
    	
    	// History is loaded last, so lotdata is set before the swing task is created.
    	loadSwingData();
    	
    	   	
    }
    //返回键
    public void backButtonAction(View v)
	 {
		 finish();
	 }
    
    
    public void delButtonAction(View v){}
    
    public void rightButtonAction(View v)
    {
    	// A return of -1 leads to the login dialog; any other value is passed to Util.openLogin.
    	int buyEntry=Util.getBuyEntry();

		if(buyEntry==-1)
		{
			Util.showLoginDialog(this);
		}
		else
		{
			Util.openLogin(buyEntry, this);
		}
    }
    
    public void xuanhaoAction(View v)
    {
    	
		Intent intent=new Intent();
		intent.setClass(this,LotteryPreBuyDataActivity.class);
		intent.putExtra("lotteryType", lotteryType);
		startActivity(intent);
    	
    }
    @Override
	public void onResume() {
		
		super.onResume();
		// Listening only while the screen is visible; onPause undoes this.
		lotterySwingTask.registerListener();
	}
    
    @Override
	public void onPause() {
		
		super.onPause();
		lotterySwingTask.unregisterListener();
	}
    
	@Override
	public void onSwingTaskCallback(String numbers) {
		
		int childcount=currentSwingnumber.getChildCount();
		
		final String[] tempNumberAry=numbers.split(",");
		for(int i=0;i<childcount;i++)
		{
			TextView tv=(TextView)currentSwingnumber.getChildAt(i);
			
			// Each ball takes the number at its own position; for example, the third ball shows
			// the third comma field.
			tv.setText(tempNumberAry[i]);
		}

		// At 50 entries the oldest one, at index 0, is dropped before appending, so the history
		// keeps at most 50.
		if(lotdata.size()>=50)
		{
			lotdata.remove(0);
		}
		lotdata.add(numbers);
		
		ZMFilePath pathsw = new ZMFilePath();
		pathsw.pushPathNode("data");
       
        pathsw.addFileName(lotteryType + ".dat");
		Util.saveSplitData(lotdata, pathsw.toString());//存储摇号记录
		
		loadSwingData();
		// Tagging the pre-buy button lets swingPreClick buy the latest result.
		prebuybutton.setTag(numbers);
	}

}
