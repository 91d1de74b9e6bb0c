/*
 * Shows two settings and persists each change immediately: a sound toggle stored in LocalData
 * under "swingaudio" as "open" or "close", and a purchase-entry choice saved through
 * Util.saveBuyEntry as 0 or 1. onCreate restores both from storage before attaching the radio
 * group's listener, and the checkbox's listener is this activity.
 */
package com.lp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fendaria.config.LocalData;
import com.lp.util.Util;

public class SystemSetActivity extends Activity implements CompoundButton.OnCheckedChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lotterysysset);
		swingaudio = (CheckBox) findViewById(R.id.swingaudio);
		((TextView) findViewById(R.id.titletextview)).setText("系统设置");
		// The listener is attached before setChecked below, so restoring the stored state also
		// writes it back through onCheckedChanged whenever the box changes.
		swingaudio.setOnCheckedChangeListener(this);
		String swing = LocalData.getInst().getLocalValue("swingaudio");
		// A missing value counts as on: null and "open" check the box, any other stored text
		// unchecks it.
		if (swing != null && !swing.equals("open")) {
			swingaudio.setChecked(false);
		} else {
			swingaudio.setChecked(true);
		}
		RadioGroup buyEntryGroup;// 声明RadioGroup对象
		buyEntryGroup = (RadioGroup) findViewById(R.id.rgone);// 获取引用
		// Values other than 0 or 1 leave both buttons as the layout sets them.
		int id = Util.getBuyEntry();
		if(id == 0) {
			((RadioButton) findViewById(R.id.rrb1)).setChecked(true);
		}
		if(id == 1) {
			((RadioButton) findViewById(R.id.rrb2)).setChecked(true);
		}
		// Registered after the radio state is restored, so the restore does not save the choice
		// again.
		buyEntryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rrb1) {
					Util.saveBuyEntry(0);
				} else if (checkedId == R.id.rrb2) {
					Util.saveBuyEntry(1);
				}
			}

		});
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void backButtonAction(View v) {
		finish();
	}


	CheckBox swingaudio;


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			LocalData.getInst().setLocalValue("swingaudio", "open");
		} else {
			LocalData.getInst().setLocalValue("swingaudio", "close");
		}
	}
}
