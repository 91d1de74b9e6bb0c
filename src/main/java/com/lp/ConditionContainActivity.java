/*
 * Lets the user pick one inclusion condition for a number filter and returns it to the caller as a
 * "key;option;value" string. onCreate reads key from saved state or the launching intent and
 * builds one of three layouts: the consecutive-number group (keys 7, 17, 18), overlapping numbers
 * (key 34), or a spinner of number statistics where each entry carries its own key. Every path
 * ends in changeValue, which fills the two value spinners for the current key, and the selection
 * listeners call it again whenever key changes. The chart button's tag mirrors key so onZoushitu
 * can open the matching chart. The lottery in play comes from the shared
 * OrderLotteryActivity.currentLotPro.
 */
package com.lp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendaria.ui.CustomMessageShow;
import com.lp.parse.data.LotProperty;
import com.lp.util.Util;

public class ConditionContainActivity extends Activity {
	RadioGroup rgone;
	Spinner spinnern;
	Button zoushituflag;
	LotProperty lp;
	int lotteryType;
    /**
     * Saves key and lotteryType so that onCreate reads them from the bundle instead of the intent.
     */
    public void onSaveInstanceState(Bundle outState){
		outState.putInt("key", key);
		outState.putInt("lotteryType", lotteryType);
		super.onSaveInstanceState(outState);
	}
	/**
	 * Runs after onCreate and sets the same two fields again from the bundle.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		key = savedInstanceState.getInt("key");
		lotteryType = savedInstanceState.getInt("lotteryType");
	}
	/**
	 * Stays -1 until onCreate sets it. It chooses both the value list and the chart, and onSubmit
	 * also returns it as the result code.
	 */
	int key=-1;
	/**
	 * Spinner entry that pairs a label with a condition key. ArrayAdapter shows toString, so only
	 * display appears in the list.
	 */
	public class KeyString{
		public String display = "";
		public int key;
		public KeyString(String dis, int k){
			this.display = dis;
			this.key = k;
		}
		public String toString(){
			return this.display;
		}
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lotteryfiltcondition);
		TextView tv = (TextView) this.findViewById(R.id.titletextview);
		rgone = (RadioGroup) findViewById(R.id.rgone);
		zoushituflag = (Button) findViewById(R.id.zoushituflag);
        if(savedInstanceState!=null){
        	key = savedInstanceState.getInt("key");
        	lotteryType = savedInstanceState.getInt("lotteryType");
		}else{
			// Without saved state, a missing key extra gives 0, which falls through to the
			// statistics branch.
			key = getIntent().getIntExtra("key", 0);
			lotteryType = getIntent().getIntExtra("lotteryType", 0);
		}
        // The lottery comes from a static field on OrderLotteryActivity. Without it the lists
        // cannot be sized or filled, so the screen closes.
        lp = OrderLotteryActivity.currentLotPro;
        if(lp == null){
        	CustomMessageShow.getInst().showShortToast(ConditionContainActivity.this, "彩种类型错误");
        	this.finish();
        	return;
        }
        // The lotteryType read from the bundle or intent is replaced here by the current lottery's
        // type, and this is the value the chart screens receive.
        lotteryType = OrderLotteryActivity.currentLotPro.lottype;
        // Key 7 covers three consecutive-number variants. Spinner positions 0, 1 and 2 switch key
        // to 7, 17 and 18 and relabel the chart button and the two yes/no options. A saved 17 or
        // 18 comes back here too, and the restored spinner position picks the variant again.
        if(key == 7 || key == 17 || key == 18){
        	tv.setText("参数包含");
        	zoushituflag.setText(R.string.lxhzst);
        	spinnern = (Spinner) findViewById(R.id.spinnern);
        	spinnern.setVisibility(View.VISIBLE);
			spinnern.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
					if (position == 0) {
						tv.setText("连续号");
						zoushituflag.setText("连续号走势图");
						key = 7;
						// Keeps the tag in step with key, because onZoushitu reads the tag and not
						// the field.
						zoushituflag.setTag(""+key);
						((RadioButton)ConditionContainActivity.this.findViewById(R.id.rb3)).setText("无连续号");
						((RadioButton)ConditionContainActivity.this.findViewById(R.id.rb4)).setText("有连续号");
						// Reloads the value spinners, because each variant has its own value list.
						changeValue();
					}else if (position==1) {
						tv.setText("奇号连续号");
						zoushituflag.setText("奇连续号走势图");
						key = 17;
						zoushituflag.setTag(""+key);
						((RadioButton)ConditionContainActivity.this.findViewById(R.id.rb3)).setText("无奇号连续号");
						((RadioButton)ConditionContainActivity.this.findViewById(R.id.rb4)).setText("有奇号连续号");
						changeValue();
					}else if (position==2) {
						tv.setText("偶号连续号");
						zoushituflag.setText("偶连续号走势图");
						key = 18;
						zoushituflag.setTag(""+key);
						((RadioButton)ConditionContainActivity.this.findViewById(R.id.rb3)).setText("无偶号连续号");
						((RadioButton)ConditionContainActivity.this.findViewById(R.id.rb4)).setText("有偶号连续号");
						changeValue();
					}
				}
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}else if(key == 34){
			// Overlapping numbers use all four options with relabelled texts and no condition
			// spinner, so key stays 34.
			tv.setText("重叠号");
			((RadioButton)this.findViewById(R.id.rb1)).setText("重叠号包含");
			((RadioButton)this.findViewById(R.id.rb2)).setText("重叠号不包含");
			((RadioButton)this.findViewById(R.id.rb3)).setText("无重叠号");
			((RadioButton)this.findViewById(R.id.rb4)).setText("有重叠号");
			zoushituflag.setText(R.string.cdhzst);
		}else{
			// Any other incoming key, including a restored one, is reset to 2, the key of the
			// first entry. The spinner's selection then supplies the real key.
			key = 2;
			spinnern = (Spinner) findViewById(R.id.spinnern);
			spinnern.setVisibility(View.VISIBLE);
	        // Holds 28 fixed entries (indices 0 to 27) plus one per digit position. With weishu 5
	        // the array has 33 entries and the last key is 39.
	        KeyString[] tmpkey=new KeyString[27+1+lp.weishu];
	        // Entries are in display order, so their keys are not in sequence. The listener reads
	        // the key from the entry, never from the position.
	        tmpkey[0] = new KeyString("号码",2);
	        tmpkey[0+1] = new KeyString("AC值",0);
	        tmpkey[1+1] = new KeyString("奇数个数",3);
	        tmpkey[2+1] = new KeyString("偶数个数",4);
	        tmpkey[3+1] = new KeyString("大号个数",5);
	        tmpkey[4+1] = new KeyString("小号个数",6);
	        tmpkey[5+1] = new KeyString("和值",1);
	        tmpkey[6+1] = new KeyString("尾数和值",12);
	        tmpkey[7+1] = new KeyString("最大号码",13);
	        tmpkey[8+1] = new KeyString("最小号码",14);
	        tmpkey[9+1] = new KeyString("奇号连续个数",15);
	        tmpkey[10+1] = new KeyString("偶号连续个数",16);
	        tmpkey[11+1] = new KeyString("最大连号个数",19);
	        tmpkey[12+1] = new KeyString("质号个数",10);
	        tmpkey[13+1] = new KeyString("合号个数",11);
	        tmpkey[14+1] = new KeyString("尾数组数",20);
	        tmpkey[15+1] = new KeyString("跨度",8);
	        tmpkey[16+1] = new KeyString("散度",9);
	        tmpkey[17+1] = new KeyString("最小邻号间距",22);
	        tmpkey[18+1] = new KeyString("最大邻号间距",21);
	        tmpkey[19+1] = new KeyString("奇号和值",25);
	        tmpkey[20+1] = new KeyString("偶号和值",26);
	        tmpkey[21+1] = new KeyString("质数和值",27);
	        tmpkey[22+1] = new KeyString("合号和值",28);
	        tmpkey[23+1] = new KeyString("大号和值",29);
	        tmpkey[24+1] = new KeyString("小号和值",30);
	        tmpkey[25+1] = new KeyString("连号组数",31);
	        tmpkey[26+1] = new KeyString("和值尾",32);
			// one entry per digit position, keys start at 35
			for(int i=0;i<lp.weishu;i++){
	    		tmpkey[i+27+1] = new KeyString("第"+(i+1)+"位",35+(i));
			}

			ArrayAdapter<KeyString> adapter = new ArrayAdapter<KeyString>(this,
			      android.R.layout.simple_spinner_item, tmpkey);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnern.setAdapter(adapter);
			tv.setText("参数包含");
			((RadioButton)this.findViewById(R.id.rb1)).setText("包含");
			((RadioButton)this.findViewById(R.id.rb2)).setText("不包含");
			((RadioButton)this.findViewById(R.id.rb3)).setVisibility(View.INVISIBLE);
			((RadioButton)this.findViewById(R.id.rb4)).setVisibility(View.INVISIBLE);
			zoushituflag.setText(R.string.dnwzst);
			spinnern.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
					// For example, position 1 (AC值) sets key 0, and position 28 sets key 35.
					key = tmpkey[position].key;
					zoushituflag.setText(tmpkey[position].display+"走势图");
					zoushituflag.setTag(""+key);
					changeValue();
				}
				public void onNothingSelected(AdapterView<?> parent) {
				}});
		}
		// Sets the tag for the starting key so the chart button works before any spinner
		// selection.
		zoushituflag.setTag(""+key);
		// Loads the value spinners for the starting key; the listeners reload them after that.
		changeValue();
    }
	/**
	 * Fills both value spinners with the list for key and the lottery type, giving each spinner
	 * its own adapter over the same array. Each spinner starts on the middle entry, for example
	 * index 5 of 11 values. A null list leaves the spinners with their previous contents.
	 */
	private void changeValue() {
		String[] strs = LotteryAnalyActivity.getAnalyTypeValue(
				key,
				lp.lottype);
		if(strs == null){
			return ; 
		}
		Spinner unspin=(Spinner)findViewById(R.id.spinner1);
		Spinner unspin2=(Spinner)findViewById(R.id.spinner2);
		ArrayAdapter<String> uadapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, strs);
		uadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unspin.setAdapter(uadapter);
		unspin.setSelection(strs.length / 2);
		uadapter.notifyDataSetChanged();
		
		ArrayAdapter<String> uadapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, strs);
		uadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unspin2.setAdapter(uadapter2);
		unspin2.setSelection(strs.length / 2);
		uadapter2.notifyDataSetChanged();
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
     * Builds "key;index;value" from the checked option. Index 0 or 1 takes the text selected in
     * value spinner 1 or 2, index 2 or 3 gives the fixed none/some word, and any other index keeps
     * "0". For example, key 2 with the first option and value "5" gives "2;0;5". The result code
     * is key itself.
     */
    public void onSubmit(View view){
		Intent i=new Intent();
		int id = rgone.getCheckedRadioButtonId();
		View radioButton = rgone.findViewById(id);
		// The checked button's position among the group's children. The branches below treat it as
		// the option number, and so does the caller.
		int idx = rgone.indexOfChild(radioButton);
		String value = "0";
		if(0==idx){
			Spinner unspin1=(Spinner)findViewById(R.id.spinner1);
			value = (String)unspin1.getSelectedItem();
		}else if(1==idx){
			Spinner unspin2=(Spinner)findViewById(R.id.spinner2);
			value = (String)unspin2.getSelectedItem();
		}else if(2==idx){
			value = "无";
		}else if(3==idx){
			value = "有";
		}
		StringBuffer nums= new StringBuffer("");
		nums.append(key);
		nums.append(";");
		nums.append(idx);
		nums.append(";");
		nums.append(value);
		i.putExtra("conditioncontain", nums.toString()) ;
		this.setResult(key, i);
		finish();
	}
    /**
     * Opens HoriGraphActivity for the condition named by the button's tag. The local key shadows
     * the field: it is the tag string, while this.key is the int.
     */
    public void onZoushitu(View view){
    	String key = (String) view.getTag();
        if(key!=null){
        	// Keys 7, 17, 18 and 34 each map to a fixed chart resource.
        	if(key.equals("7")){
        		Intent i = new Intent();
    			i.setClass(this, HoriGraphActivity.class);
    			i.putExtra("lotteryType", lotteryType);
    			i.putExtra("spectrumType", R.string.lxhzst);
    			this.startActivity(i);
        	}else if(key.equals("17")){
        		Intent i = new Intent();
    			i.setClass(this, HoriGraphActivity.class);
    			i.putExtra("lotteryType", lotteryType);
    			i.putExtra("spectrumType", R.string.jihaolianxuzst);
    			this.startActivity(i);
        	}else if(key.equals("18")){
        		Intent i = new Intent();
    			i.setClass(this, HoriGraphActivity.class);
    			i.putExtra("lotteryType", lotteryType);
    			i.putExtra("spectrumType", R.string.ouhaolianxuzst);
    			this.startActivity(i);
        	}else if(key.equals("34")){
        		Intent i = new Intent();
    			i.setClass(this, HoriGraphActivity.class);
    			i.putExtra("lotteryType", lotteryType);
    			i.putExtra("spectrumType", R.string.cdhzst);
    			this.startActivity(i);
        	}else{
    			Intent i = new Intent();
    			i.setClass(this, HoriGraphActivity.class);
    			i.putExtra("lotteryType", lotteryType);
    			int pos = 0;
    			try {
    				// A tag that is not a number leaves pos at 0 for the mapping below.
    				pos = Integer.parseInt(key);
    			}catch (NumberFormatException e) {
    			}
    			int spectType = Util.keyToSpectrumType(pos);
    			// A result of 0 means there is no chart for this key, so nothing opens.
    			if(spectType == 0){
    				return ;
    			}
    			if(spectType == R.string.hmfbt){
    				spectType = R.string.dnwzst;
    				// hnw is this.key minus 35, so key 35 gives 0 and key 37 gives 2, which
    				// matches the keys of the digit-position entries.
    				i.putExtra("hnw", this.key - 34 - 1); 
    			}
    			i.putExtra("spectrumType", spectType);
    			this.startActivity(i);
        	}
        }
    	
    }
}
