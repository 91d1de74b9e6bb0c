/*
 * Lists every lottery in OrderLotteryActivity.lotPropertys as a tappable row tagged with its
 * lottype. A tap stores that type as text in data/default.txt. It then either returns the type to
 * the caller with result code 105 when the screen was opened with from "main", or opens
 * OrderLotteryActivity with it; the screen finishes in both cases.
 */
package com.lp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.parse.data.LotProperty;

public class LotteryTypeListActivity extends Activity{
	LinearLayout list;
	String from=null;
	@Override
    public void onSaveInstanceState(Bundle outState) {
		outState.putString("from", from);
        super.onSaveInstanceState(outState);
    }
	@Override
    public void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		from=state.getString("from");
	}
	@Override   
    protected void onCreate(Bundle savedInstanceState) {   
		
        super.onCreate(savedInstanceState);   
        setContentView(R.layout.lotterytypelist);
        TextView tv=(TextView)this.findViewById(R.id.titletextview);
        tv.setText("彩票类型选择");
        list=(LinearLayout)findViewById(R.id.typelist);
        // from is kept across recreation, so a tap still knows which path to take.
        if (savedInstanceState != null) {
        	from=savedInstanceState.getString("from");
        }else {
        	from=this.getIntent().getStringExtra("from");
        }
        
        tv=(TextView)this.findViewById(R.id.titletextview);
        
        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lefticon, 0, 0, 0);
        
        // With a null or empty list no rows are built and the screen stays empty.
        if(OrderLotteryActivity.lotPropertys!=null&&OrderLotteryActivity.lotPropertys.list.size()>0)
        {
	        int listsize=OrderLotteryActivity.lotPropertys.list.size();
	        for(int i=0;i<listsize;i++)
	        {
	        	 		LotProperty lp = OrderLotteryActivity.lotPropertys.list.get(i);
	        			final LinearLayout item=(LinearLayout) View.inflate(this, R.layout.lottery_type_row, null);
	        			// With one item both checks pass, and the bottom background wins because
	        			// it is set second.
	        			if(i==0)
	        			item.setBackgroundResource(R.drawable.list_up_selector);
	        			if(i==listsize-1)
	        			item.setBackgroundResource(R.drawable.list_bottom_selector);
	        			TextView name=(TextView)item.findViewById(R.id.lotteryicon);
	        			name.setText(lp.lotname);
	        			
	        			// The tag is the boxed lottype that lotteryTypeAction reads back.
	        			item.setTag(lp.lottype);
	        			list.addView(item);
	        		}	
	            }
       
    }
    
    public void lotteryTypeAction(View v)
    {
    	Integer tag=(Integer)v.getTag();
    	// Non-positive types are ignored and the screen stays open.
    	if(tag<=0)
    	{
    		return;
    	}
    	
    	int lotType=tag;
    	
    	ZMFilePath pathlott = new ZMFilePath();
        pathlott.pushPathNode("data");
        pathlott.addFileName("default.txt");
    	
    	// Saved as decimal text; for example, type 1001 is written as the bytes of "1001".
    	byte[] body = ((Integer)lotType).toString().getBytes();
		ZMFile.write(pathlott.toString(), body, 0, body.length, 0);
		Intent intent=null;
		// Only a caller that passed "main" receives the result; any other caller gets a fresh
		// OrderLotteryActivity.
		if(from!=null&&"main".equals(from))
		{
			intent=new Intent();
			intent.putExtra("lotteryType", lotType);
			this.setResult(105, intent);
			
		}
		else
		{
			
			intent=new Intent();
		    intent.setClass(this, OrderLotteryActivity.class);
		    
		    intent.putExtra("lotteryType", lotType);
		    
		    startActivity(intent);
		}
		
		finish();
    }

    @Override
	public void onResume() {
		
		super.onResume();
	}
    
    @Override
	public void onPause() {
		
		super.onPause();
	}
    /*
     * 返回键
     */
   public void backButtonAction(View v)
	 {
		 finish();
	 }
   
   public void rightButtonAction(View v){}
   

	       
}
