/*
 * Lets the user pick a digit position and one attribute for it, then returns the choice to the
 * caller as "position;criterion;choice". The position spinner lists one entry per digit of the
 * current lottery, which comes from the shared OrderLotteryActivity.currentLotPro. Each of the
 * three attribute spinners holds a fixed pair of opposites. onSubmit reads which radio button is
 * checked and takes the selected index from the matching attribute spinner, so every part of the
 * result is a zero-based position.
 */
package com.lp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendaria.ui.CustomMessageShow;
import com.lp.parse.data.LotProperty;

public class ConditionPosActivity extends Activity {
	RadioGroup rgone;
	Spinner spinnern;
	LotProperty lp;
	int lotteryType;
    public void onSaveInstanceState(Bundle outState){
		outState.putInt("lotteryType", lotteryType);
		super.onSaveInstanceState(outState);
	}
	public void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		lotteryType = savedInstanceState.getInt("lotteryType");
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lotterynumpos);
		TextView tv = (TextView) this.findViewById(R.id.titletextview);
        if(savedInstanceState!=null){
        	lotteryType = savedInstanceState.getInt("lotteryType");
		}else{
			lotteryType = getIntent().getIntExtra("lotteryType", 0);
		}
        // Without a current lottery there is no digit count, so the screen closes.
        lp = OrderLotteryActivity.currentLotPro;
        if(lp == null){
        	CustomMessageShow.getInst().showShortToast(ConditionPosActivity.this, "彩种类型错误");
        	this.finish();
        	return;
        }
        lotteryType = OrderLotteryActivity.currentLotPro.lottype;
        rgone = (RadioGroup) findViewById(R.id.rgone);
        spinnern = (Spinner) findViewById(R.id.spinnern);
        // One entry per digit: weishu 3 gives 第1位 to 第3位. Only the selected position is sent back,
        // never the label.
        String[] tmpkey=new String[lp.weishu];
		for(int i=0;i<tmpkey.length;i++){
    		tmpkey[i] = new String("第"+(i+1)+"位");
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
		      android.R.layout.simple_spinner_item, tmpkey);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnern.setAdapter(adapter);
		tv.setText("定位过滤");
		changeValue();
    }
	/**
	 * Gives each attribute spinner a fixed two-item list and starts it on the first item. Nothing
	 * here depends on the lottery, and only onCreate calls it.
	 */
	private void changeValue() {
		Spinner unspin1=(Spinner)findViewById(R.id.spinner1);
		Spinner unspin2=(Spinner)findViewById(R.id.spinner2);
		Spinner unspin3=(Spinner)findViewById(R.id.spinner3);
		String[] strs = new String[]{"奇号", "偶号"};
		ArrayAdapter<String> uadapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, strs);
		uadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unspin1.setAdapter(uadapter);
		unspin1.setSelection(0);
		uadapter.notifyDataSetChanged();
		
		strs = new String[]{"尾号大", "尾号小"};
		ArrayAdapter<String> uadapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, strs);
		uadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unspin2.setAdapter(uadapter2);
		unspin2.setSelection(0);
		uadapter2.notifyDataSetChanged();
		
		strs = new String[]{"质号", "合号"};
		ArrayAdapter<String> uadap3 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, strs);
		uadap3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unspin3.setAdapter(uadap3);
		unspin3.setSelection(0);
		uadap3.notifyDataSetChanged();
	}
    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
    	super.onResume();
    }
    /* (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
    	super.onPause();
    }
    public void backButtonAction(View view){
		finish();
	}
    /**
     * Sends indices only. For example, the third position with the second option set to 尾号小 gives
     * "2;1;1". A checked index outside 0 to 2 leaves value at 0. The result code is always 1023,
     * unlike the contain screen, which returns its key.
     */
    public void onSubmit(View view){
		Intent i=new Intent();
		int id = rgone.getCheckedRadioButtonId();
		View radioButton = rgone.findViewById(id);
		int idx = rgone.indexOfChild(radioButton);
		int value = 0;
		if(0==idx){
			Spinner unspin1=(Spinner)findViewById(R.id.spinner1);
			value = unspin1.getSelectedItemPosition();
		}else if(1==idx){
			Spinner unspin2=(Spinner)findViewById(R.id.spinner2);
			value = unspin2.getSelectedItemPosition();
		}else if(2==idx){
			Spinner unspin3=(Spinner)findViewById(R.id.spinner3);
			value = unspin3.getSelectedItemPosition();
		}
		StringBuffer nums= new StringBuffer("");
		// The position is read from spinnern at submit time, so it reflects the current selection.
		nums.append(spinnern.getSelectedItemPosition());
		nums.append(";");
		nums.append(idx);
		nums.append(";");
		nums.append(value);
		i.putExtra("posnum", nums.toString()) ;
		this.setResult(1023, i);
		finish();
	}
}
