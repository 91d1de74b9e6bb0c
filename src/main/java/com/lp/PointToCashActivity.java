/*
 * Shows the coin balance of one of five sources and previews its cash value at 0.05 yuan per coin
 * as the user edits the amount. It also pre-fills payout details saved in two files under the data
 * directory. The source and balance arrive as intent extras or come from saved state.
 */
package com.lp;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;

public class PointToCashActivity extends Activity {
	AlertDialog ad;
	int lastpoint;
	EditText wechaet;
	EditText banknameet,banknumet,usernameet,phoneet;
	/**
	 * Yuan per coin: 300 coins give 15.0 yuan.
	 */
	float unit = 0.05f;
	public static final int domobtype = 1001;
	public static final int wapstype = 1002;
	public static final int dianletype = 1003;
	public static final int limeitype = 1004;
	public static final int youmitype = 1005;
	EditText cashid;
	/**
	 * Selects which letter, A to E, labels the balance; a value outside 1001–1005 leaves the label
	 * text unchanged.
	 */
	int offwalltype=domobtype;//当前的积分墙
	TextView lastpointtv,sumcash;
	Spinner zzfsspinner;
	boolean ispostDeposit = false;
	boolean ispostConsum = false;
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("offwalltype", offwalltype);
		outState.putInt("lastpoint", lastpoint);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		offwalltype=savedInstanceState.getInt("offwalltype");
		lastpoint=savedInstanceState.getInt("lastpoint");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pointtocash);
		((TextView)this.findViewById(R.id.titletextview)).setText("金币换彩票");
		
		// Saved state takes priority over the intent, so a recreated screen keeps the same source
		// and balance.
		if(savedInstanceState!=null){
			this.offwalltype = savedInstanceState.getInt("offwalltype", 0);
			lastpoint = savedInstanceState.getInt("lastpoint", 0);
		}else{
			offwalltype=getIntent().getIntExtra("offwalltype", 0);
			lastpoint = getIntent().getIntExtra("lastpoint", 0);
		}
		zzfsspinner = (Spinner)this.findViewById(R.id.zzfsspinner);
		lastpointtv = (TextView)this.findViewById(R.id.lastpoint);
		wechaet = (EditText)this.findViewById(R.id.wechaet);
		banknameet = (EditText)this.findViewById(R.id.banknameet);
		banknumet = (EditText)this.findViewById(R.id.banknumet);
		usernameet = (EditText)this.findViewById(R.id.usernameet);
		phoneet = (EditText)this.findViewById(R.id.phoneet);
		sumcash = (TextView)this.findViewById(R.id.sumcash);
		cashid = (EditText)this.findViewById(R.id.cashid);
		// The amount field starts at the whole balance, so the first total shown is the full
		// balance's value.
		cashid.setText(lastpoint+"");
		if(offwalltype==domobtype){
			lastpointtv.setText("A金库剩余："+lastpoint+"金币");
		}else if(offwalltype==wapstype){
			lastpointtv.setText("B金库剩余："+lastpoint+"金币");
		}else if(offwalltype==dianletype){
			lastpointtv.setText("C金库剩余："+lastpoint+"金币");
		}else if(offwalltype==limeitype){
			lastpointtv.setText("D金库剩余："+lastpoint+"金币");
		}else if(offwalltype==youmitype){
			lastpointtv.setText("E金库剩余："+lastpoint+"金币");
		}
		
		float fcash = lastpoint*unit;
		sumcash.setText("合计："+fcash+"元");
		
		cashid.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				try{
					// Empty or non-numeric input, including a number too large for int, shows a
					// total of 0.
					int v = Integer.parseInt(str);
					float fcash = v*unit;
					sumcash.setText("合计："+fcash+"元");
				}catch(NumberFormatException exp){
					sumcash.setText("合计：0元");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
		});
		
		ZMFilePath path = new ZMFilePath();
		path.pushPathNode("data");
		path.addFileName("wcd.dat");
		// A null result is treated as no saved data and the field stays empty. The bytes are
		// decoded with the platform default charset.
		byte[] bytes = ZMFile.readAll(path.toString());
		if(bytes!=null){
			String str = new String(bytes);
			wechaet.setText(str);
		}
		
		ZMFilePath path1 = new ZMFilePath();
		path1.pushPathNode("data");
		path1.addFileName("bkd.dat");
		byte[] bytes1 = ZMFile.readAll(path1.toString());
		if(bytes1!=null){
			String str = new String(bytes1);
			// The bank file holds ';'-separated fields that fill the bank-name, account-number,
			// user-name and phone fields in that order. Any count other than four leaves all of
			// them empty.
			String[] splites = str.split(";");
			if(splites!=null){
				if(splites.length==4){
					banknameet.setText(splites[0]);
					banknumet.setText(splites[1]);
					usernameet.setText(splites[2]);
					phoneet.setText(splites[3]);
				}
			}
		}
	}
}
