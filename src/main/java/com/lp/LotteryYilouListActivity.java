/*
 * Shows a menu of the 29 chart kinds in strres, each renamed to its yilou title, for the lottery
 * in OrderLotteryActivity.currentLotPro. Each row carries its string resource id as its tag. A tap
 * opens LotteryYiLouActivity with the lottery type and that id as spectrumType. Three entries are
 * hidden when the current lottery has isks or is11xw equal to 1.
 */
package com.lp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.ui.CustomMessageShow;
import com.lp.parse.data.LotProperty;

public class LotteryYilouListActivity extends Activity{
	LinearLayout list;
	int lotteryType;
	LotProperty lp;
	/**
	 * The array order is the menu order, and the ids double as the spectrumType values sent on
	 * tap, so reordering changes the menu but not what each row opens.
	 */
	int[] strres = new int[] { R.string.hmfbt, 
            R.string.dnwzst,
            R.string.aczzst,
            R.string.hzzst,
            R.string.jsgszst,
            R.string.osgszst,
            R.string.dsgszst,
            R.string.xsgszst,
            R.string.kuaduzst,
            R.string.sanduzst,
            R.string.zhihaozst,
            R.string.hehaozst,
           
            R.string.zuidashuzst,
            R.string.zuixiaoshuzst,
            R.string.jihaolianxugeshuzst,
            R.string.ouhaolianxugeshuzst,
            R.string.lianhaogeshuzst,
            
            
            R.string.weishuhezhizst,
            R.string.weishuzhushuzst,
            R.string.zuidalianhaojianjuzst,
            R.string.zuixiaolianhaojianjuzst,
            R.string.jihaohezhizst,
            R.string.ouhaohezhizst,
            R.string.zhihaohezhizst,
            R.string.hehaohezhizst,
            R.string.dahaohezhizst,
            R.string.xiaohaohezhizst,
            
            R.string.lianhaozhuzst,
            R.string.hezhiweizst
    };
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
        setContentView(R.layout.lotteryspectrumlist);
        TextView tv=(TextView)this.findViewById(R.id.titletextview);
        tv.setText("遗漏类型选择");
        list=(LinearLayout)findViewById(R.id.spectrumlist);
        
        if (savedInstanceState != null) {
        //	恢复彩种信息
        	lotteryType = savedInstanceState.getInt("lotteryType", 0);
         
        }else {
        	lotteryType= this.getIntent().getIntExtra("lotteryType", 0);
        }
        // The type from the bundle or intent is overwritten by lp.lottype below, so currentLotPro
        // decides the type.
        lp=OrderLotteryActivity.currentLotPro;
        
        // Without a current lottery the screen closes before any row is built.
        if(lp==null)
        {
        	CustomMessageShow.getInst().showShortToast(this, "彩种类型错误");
        	finish();
        	return;
        }
        lotteryType=lp.lottype;
        for(int i=0;i<strres.length;i++)
        {
        			final LinearLayout item=(LinearLayout) View.inflate(this, R.layout.lottery_type_row, null);
        			if(i==0)
        			item.setBackgroundResource(R.drawable.list_up_selector);
        			// Edge backgrounds follow the position in strres, not whether a row is
        			// visible.
        			if(i==strres.length-1)
        			item.setBackgroundResource(R.drawable.list_bottom_selector);
        			TextView name=(TextView)item.findViewById(R.id.lotteryicon);
        			
        
        			// Both title suffixes are replaced, so each chart name becomes its yilou name.
        			name.setText(getResources().getString(strres[i]).replace("走势图","遗漏").replace("分布图","遗漏"));
        			
        			item.setTag(strres[i]);
        			list.addView(item);
        			
        			// For such lotteries the aczzst, sanduzst and dnwzst rows are still built but
        			// set to GONE, so they take no space and can't be tapped.
        			if(1==lp.isks||lp.is11xw==1)
        			if(strres[i]==R.string.aczzst
        					||strres[i]==R.string.sanduzst
        					||strres[i]==R.string.dnwzst)
        				
        				item.setVisibility(View.GONE);
        			
        		}	
	            
       
    }
    
    
    public void lotteryTypeAction(View v)
    {
    	// The tag is the string resource id set when the row was built.
    	Integer tag=(Integer)v.getTag();
    	
    	Intent intent=new Intent();
    	intent.setClass(this,LotteryYiLouActivity.class);
    	intent.putExtra("lotteryType", lotteryType);
    	intent.putExtra("spectrumType", tag.intValue());
		startActivity(intent);
	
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
