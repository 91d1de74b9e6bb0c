/*
 * Builds and manages a lottery filter screen: it inflates a list of range rows, collects extra
 * condition rows returned by other screens, and starts the analysis or saves the chosen
 * conditions. Each condition is a string "key;relational;value". Range rows come from checked
 * spinner pairs and are read straight from the views when needed. Added rows are kept both as
 * views in conditionone_lyt and as strings in four lists, and the row view's tag holds the same
 * string so deletes can remove both. lp, lotteryType, activity and lotterycondition must be set
 * before initAnalyUIData and the button actions run, since they read those fields. Imported user
 * data is read from a chosen file and passed on unchanged to the result screen.
 */
package com.lp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaria.ui.CustomMessageShow;
import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.ConditionContainActivity;
import com.lp.ConditionPosActivity;
import com.lp.HoriGraphActivity;
import com.lp.LotteryAnalyActivity;
import com.lp.LotteryAnalyResultActivity;
import com.lp.NumbersContainActivity;
import com.lp.OrderLotteryActivity;
import com.lp.R;
import com.lp.analise.Condition;
import com.lp.parse.data.LotProperty;
import com.lp.util.LottParamArea;
import com.lp.util.Util;

import java.io.File;
import java.util.ArrayList;

/**
 * Is the check listener for every range row checkbox; each checkbox's tag is its row view, so one
 * handler serves all rows.
 */
public class FilterLayout extends LinearLayout implements CompoundButton.OnCheckedChangeListener{
	
	/**
	 * Holds the range rows built by initValueCon; analyButtonAction and saveCondition scan it in
	 * child order and read only rows whose checkbox is checked.
	 */
	public LinearLayout conditions;

	/**
	 * Holds every added row: contain, number-contain, position and special-number rows, each
	 * removable by its own delete icon.
	 */
	public LinearLayout conditionone_lyt;

	/**
	 * Strings of contain rows, parallel to their views; passed to the result screen as part of the
	 * "condition" array and written to the saved record.
	 */
	public ArrayList<String> conditionlist = new ArrayList<String>();

	/**
	 * Strings of number-contain rows (types 23, 24, 33); sent as "cantainstr" and written to the
	 * saved record.
	 */
	public ArrayList<String> cantainstrlist = new ArrayList<String>();

	/**
	 * Strings of special-number rows; sent only when non-empty, not counted as a condition and not
	 * saved.
	 */
	public ArrayList<String> specialNums = new ArrayList<String>();

	/**
	 * Strings of position rows, sent as "posnum" and counted as conditions, but not written by
	 * saveCondition.
	 */
	public ArrayList<String> numposlist = new ArrayList<String>();

	/**
	 * When true, the filter button hands the conditions back to the result activity instead of
	 * starting a new one, and saving is refused.
	 */
	public boolean filtAgain = false;

	/**
	 * The save-name dialog; leftClick and rightClick cancel it and set it back to null.
	 */
	AlertDialog ad;
	
	/**
	 * The file picker dialog; openDialog dismisses any earlier one first.
	 */
	AlertDialog alertDialog;
	public LotProperty lp;
	public int lotteryType;
	/**
	 * Saved conditions as "|"-separated items, each "key;relational;..."; read when rows are built
	 * so earlier choices are restored.
	 */
	public String lotterycondition;
	/**
	 * When non-null, saveButtonAction saves under this name without asking.
	 */
	public String coditionFilePath;
	/**
	 * Shows the directory currently listed in the file picker.
	 */
	TextView patchname;
	
	public FilterLayout(Context context) {
		super(context);
		init();
	}
	
	public FilterLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}

	/**
	 * The filter button runs analyButtonAction; the "save" button opens the position condition
	 * screen rather than saving. The load button first shows a confirmation explaining the import
	 * format, and only its positive button opens the file picker.
	 */
	private void init(){
		View.inflate(this.getContext(), R.layout.filt_lottery, this);
		conditions = (LinearLayout) this.findViewById(R.id.condition_lyt);
		conditionone_lyt = (LinearLayout) this
				.findViewById(R.id.conditionone_lyt);
		((Button) this.findViewById(R.id.addresultfilt))
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						onAddresultfiltAction(v);
					}
				});
		((Button) this.findViewById(R.id.addlianxu))
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						onAddlianxuAction(v);
					}
				});
		((Button) this.findViewById(R.id.addchongdie))
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						onAddchongdieAction(v);
					}
				});
		((Button) this.findViewById(R.id.addnumberfilt))
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						onAddnumberfiltAction(v);
					}
				});
		((Button) this.findViewById(R.id.save))
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						openNumPosActivity();
					}
				});
		((Button) this.findViewById(R.id.filterbtn))
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						analyButtonAction(v);
					}
				});

		((Button) this.findViewById(R.id.loaddata))
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						CustomMessageShow.getInst().showConfirmDialog((Activity)FilterLayout.this.getContext(),
								"导入的数据要求：号码之间用逗号分开，一组之间用冒号分开。比如双色球：1,2,3,5,6,8;3,4,5,6,7,8。目前只能导入红球分析",
								loadlistener);
					}
				});
	}

	/**
	 * Any other button (such as cancel) just closes the confirmation without opening the picker.
	 */
	DialogInterface.OnClickListener loadlistener = new DialogInterface.OnClickListener(){

		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			if(DialogInterface.BUTTON_POSITIVE == which){
				openDialog();
			}
		}
		
	};
	
	/**
	 * Groups from the imported file, one raw string per ";"-separated group; null until a file is
	 * read, and reset to null each time the picker opens.
	 */
	String[] userloaddata;

	/**
	 * Clears earlier import data up front, so cancelling the picker leaves nothing imported. The
	 * dialog is shown before its window content is replaced, because AlertDialog installs its own
	 * content when shown and would otherwise overwrite the custom view. Listing starts at the
	 * external storage root with a trailing separator.
	 */
	private void openDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}

		userloaddata = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		View folderSelectView = LayoutInflater.from(getContext()).inflate(R.layout.filelist, null);
		
		alertDialog = builder.create();
		alertDialog.show();

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		alertDialog.getWindow().setContentView(folderSelectView, lp);
		final LinearLayout filelist = (LinearLayout) folderSelectView
				.findViewById(R.id.filelist);
		patchname = (TextView) folderSelectView.findViewById(R.id.patchname);
		((Button) folderSelectView.findViewById(R.id.upcat))
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// curFile is the parent of the listed directory, so this button moves one
						// level up; at the top, where there is no parent, it does nothing.
						if (curFile != null && curFile.isDirectory()) {
							buildfilelist(curFile.getAbsolutePath(), filelist);
						}

					}
				});

		StringBuffer sb = new StringBuffer();
		sb.append(Environment.getExternalStorageDirectory().getPath());
		sb.append(ZMFilePath.FILE_SEPARATOR);
		patchname.setText(sb.toString());
		buildfilelist(sb.toString(), filelist);

	}

	File curFile = null;

	/**
	 * Does nothing when the path cannot be listed, keeping the current listing and path. curFile
	 * becomes the parent of path, which the "up" button opens.
	 */
	private void buildfilelist(String path, final LinearLayout filelist) {
		File[] files = ZMFile.getDirectory(path);
		if (files == null) {
			return;
		}
		patchname.setText(path);
		curFile = new File(path);
		curFile = curFile.getParentFile();

		filelist.removeAllViews();
		LayoutInflater linf = LayoutInflater.from(getContext());
		// Each row's tag is its File so one shared listener pattern can act on whichever row was
		// tapped.
		for (int i = 0; i < files.length; i++) {
			final File item = files[i];
			View view = linf.inflate(R.layout.row_file, null);
			TextView text = (TextView) view.findViewById(R.id.file_name);

			text.setText(item.getName());
			if (!item.isDirectory()) {
				((ImageView) view.findViewById(R.id.filetype))
						.setImageResource(R.drawable.icon_unknown);

				TextView filesize = (TextView) view
						.findViewById(R.id.filesize);
				// Sizes under 1024 bytes show in bytes; larger ones are whole kilobytes,
				// truncated: 2500 bytes gives 2500 / 1024 = 2, shown as "2KB".
				if (item.length() < 1024) {
					filesize.setText(item.length() + "B");
				} else {
					int size = (int) (item.length() / 1024);
					filesize.setText(size + "KB");
				}

			} else {
				((TextView) view.findViewById(R.id.filesize))
						.setVisibility(View.GONE);
			}
			view.setTag(item);
			filelist.addView(view);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					File item = (File) v.getTag();
					if (item.isDirectory()) {
						buildfilelist(item.getAbsolutePath(), filelist);
					} else {
						// A file that can't be read returns quietly and leaves the picker open.
						byte[] data = ZMFile.readAll(item.getAbsolutePath());
						if (data == null) {
							return;
						}
						// The text is trimmed and split on ";" only; numbers inside a group stay
						// as one comma-separated string. For "1,2,3;4,5,6" userloaddata becomes
						// the two strings "1,2,3" and "4,5,6".
						String src = new String(data).trim();
						String[] groups = src.split(";");
						Button loaddata = (Button) FilterLayout.this
								.findViewById(R.id.loaddata);
						if (groups == null || groups.length <= 0) {
							loaddata.setText("导入失败");
						} else {
							userloaddata = groups;
							loaddata.setText("导入成功");
							Toast.makeText(getContext(), "导入成功", Toast.LENGTH_SHORT)
									.show();
							if (alertDialog != null) {
								alertDialog.dismiss();
							}
						}

					}

				}
			});

		}

	}

	/**
	 * Expects at least three integer fields in key. For "2;0;1": the first label names position 2
	 * + 1 = 3; nums[1] = 0 picks the odd/even pair and nums[2] = 1 picks its second label, "偶数".
	 * nums[1] of 1 or 2 picks the other two pairs; any other value leaves the label empty.
	 */
	public void addPosNumRow(String key) {
		if (key == null || key.length() <= 0) {
			return;
		}
		
		View view = View.inflate(this.getContext(),
				R.layout.conditioncontain_row, null);
		conditionone_lyt.addView(view);
		String[] strings = key.split(";");
		int[] nums = new int[strings.length];
		for (int i = 0; i < strings.length; i++) {
			nums[i] = Integer.parseInt(strings[i]);
		}
		((TextView) view.findViewById(R.id.containcondition)).setText("结果包含第"
				+ (nums[0] + 1) + "位");
		TextView condition1 = (TextView) view
				.findViewById(R.id.containcondition1);
		if (nums[1] == 0) {
			if (nums[2] == 0) {
				condition1.setText("奇数");
			} else {
				condition1.setText("偶数");
			}
		} else if (nums[1] == 1) {
			if (nums[2] == 0) {
				condition1.setText("尾数大");
			} else {
				condition1.setText("尾数小");
			}
		} else if (nums[1] == 2) {
			if (nums[2] == 0) {
				condition1.setText("质数");
			} else {
				condition1.setText("合数");
			}
		}
		view.findViewById(R.id.containcondition2).setVisibility(View.GONE);
		ImageView img = (ImageView) view.findViewById(R.id.delconrow);
		img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onDelPosNumAction(v);
			}
		});
		// The icon's tag points to the row and the row's tag is the key, which lets
		// onDelPosNumAction find both the view and the list entry.
		img.setTag(view);
		view.setTag(key);
		numposlist.add(key);

	}

	/**
	 * The label depends on key: keys 34, 2, 7, 17 and 18 have fixed labels, and any other key uses
	 * its spectrum title with "走势图" removed, or none if no title exists. The relational field sets
	 * the wording: for "7;0;1,2" the row reads "结果包含" followed by "1,2", the text after the last
	 * ";". Relations 2 and 3 hide the value, and the checks go in order 0, 1, 2, 3 on the whole
	 * string.
	 */
	public void addCoditionContainRow(int key, Intent data) {
		if (data == null) {
			return;
		}
		String conditioncontain = data.getStringExtra("conditioncontain");
		if (conditioncontain == null || conditioncontain.length() <= 0) {
			return;
		}
		View view = View.inflate(this.getContext(),
				R.layout.conditioncontain_row, null);
		conditionone_lyt.addView(view);
		TextView t1 = (TextView) view.findViewById(R.id.containcondition);
		TextView t2 = (TextView) view.findViewById(R.id.containcondition1);
		TextView t3 = (TextView) view.findViewById(R.id.containcondition2);
		if (key == 34) {
			t2.setText("重叠号");
		} else if (key == 2) {
			t2.setText("号码");
		} else if (key == 7) {
			t2.setText("连续号");
		} else if (key == 17) {
			t2.setText("奇号连续");
		}else if (key == 18) {
			t2.setText("偶号连续");
		}
		else {
			int typeid = Util.keyToSpectrumType(key);
			if (typeid != 0) {
				String title = getResources().getString(typeid).replace("走势图",
						"");
				t2.setText(title);
			}
		}

		if (conditioncontain.contains(";0;")) {
			int index = conditioncontain.lastIndexOf(";");
			t1.setText("结果包含");
			t3.setText(conditioncontain.substring(index + 1));
		} else if (conditioncontain.contains(";1;")) {
			t1.setText("结果不包含");
			int index = conditioncontain.lastIndexOf(";");
			t3.setText(conditioncontain.substring(index + 1));
		} else if (conditioncontain.contains(";2;")) {
			t1.setText("结果无");
			t3.setVisibility(View.INVISIBLE);
		}else if (conditioncontain.contains(";3;")) {
			t1.setText("结果有");
			t3.setVisibility(View.INVISIBLE);
		}

		ImageView img = (ImageView) view.findViewById(R.id.delconrow);
		img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onDelContainstrAction(v);
			}
		});
		img.setTag(view);
		view.setTag(conditioncontain);
		conditionlist.add(conditioncontain);
	}

	/**
	 * type 24 shows only the numbers; 23 and 33 also need a third field "from,to", so
	 * "23;1,5,9;1,2" shows "1,5,9" with "1到2个". Any other type keeps the layout's default texts
	 * but is still listed.
	 */
	public void addNumberContainStrRow(String key) {
		View view = View.inflate(this.getContext(),
				R.layout.numberconditionstr_row, null);
		view.setTag(key);
		TextView t1 = (TextView) view.findViewById(R.id.containnumber);

		String[] sps = key.split(";");
		int type = Integer.parseInt(sps[0]);
		if (type == 24) {
			((TextView) view.findViewById(R.id.titledes)).setText("分析号码");
			t1.setText(sps[1]);
			((TextView) view.findViewById(R.id.numfromto))
					.setVisibility(View.GONE);
		} else if (type == 23) {
			t1.setText(sps[1]);
			TextView dv = (TextView) view.findViewById(R.id.numfromto);
			String[] fromto = sps[2].split(",");
			dv.setText(fromto[0] + "到" + fromto[1] + "个");
		} else if (type == 33) {

			((TextView) view.findViewById(R.id.titledes)).setText("结果不包含");

			t1.setText(sps[1]);
			TextView dv = (TextView) view.findViewById(R.id.numfromto);
			String[] fromto = sps[2].split(",");
			dv.setText(fromto[0] + "到" + fromto[1] + "个");
		}
		conditionone_lyt.addView(view);
		ImageView iv = (ImageView) view.findViewById(R.id.delconrow);
		iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onDelContainAction(v);
			}
		});

		iv.setTag(view);
		cantainstrlist.add(key);
	}

	/**
	 * The title is set only for lotteryType 1001, 1003 and 1007; other types keep the layout
	 * default.
	 */
	public void addSpecialNumRow(String key) {
		View view = View.inflate(this.getContext(),
				R.layout.numberconditionstr_row, null);
		view.setTag(key);
		TextView t1 = (TextView) view.findViewById(R.id.containnumber);

		t1.setText(key);
		TextView dv = (TextView) view.findViewById(R.id.titledes);
		if (lotteryType == 1001) {
			dv.setText("篮球包含");
		}else if (lotteryType == 1007 || lotteryType == 1003) {
			dv.setText("后区包含");
		}
		((TextView) view.findViewById(R.id.numfromto)).setVisibility(View.GONE);
		conditionone_lyt.addView(view);
		ImageView iv = (ImageView) view.findViewById(R.id.delconrow);
		iv.setTag(view);
		specialNums.add(key);
		iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				View view = (View) v.getTag();
				String value = (String) view.getTag();

				// remove(Object) drops the first equal string; duplicate keys are equal, so the
				// list still matches the remaining rows.
				specialNums.remove(value);
				conditionone_lyt.removeView(view);
			}
		});

	}

	/**
	 * Collects checked range rows as "key;4;start,end", checks them, then joins the other lists.
	 * It stops with a toast on the first bad range, on two rows of a paired kind, or when there
	 * are no conditions at all. Special numbers and imported data are sent but do not count as
	 * conditions, so they alone are rejected.
	 */
	public void analyButtonAction(View v) {
		ArrayList<String> conditionlistele = new ArrayList<String>();
		int cout = conditions.getChildCount();
		int bigSmallRows = 0;
		int primeCompositeRows = 0;
		int oddEvenRows = 0;
		String errorStr = null;
		for (int i = 0; i < cout; i++) {
			View view = conditions.getChildAt(i);
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.isopen);
			if (checkBox.isChecked()) {
				TextView condition = (TextView) view
						.findViewById(R.id.conditiondes);

				Spinner start = (Spinner) view
						.findViewById(R.id.startvaluespinner);
				Spinner end = (Spinner) view
						.findViewById(R.id.endvaluespinner);
				String startValue = (String) start.getSelectedItem();
				String endValue = (String) end.getSelectedItem();
				int key = (Integer) condition.getTag();
				conditionlistele.add(key + ";4;" + startValue + "," + endValue);

				// If a value fails to parse, cv1 stays 0 or cv2 stays -1, so the range fails the
				// next check. For example start "5" and end "3" also fail because 5 > 3.
				int cv1 = 0;
				int cv2 = -1;
				try {
					cv1 = Integer.parseInt(startValue);
					cv2 = Integer.parseInt(endValue);
				} catch (NumberFormatException e) {

				}
				if (cv1 > cv2) {
					errorStr = "“" + condition.getText().toString() + "”数值填写错误";
					break;
				}
				// Keys 3/4, 5/6 and 10/11 form pairs, and at most one row of each pair may be
				// checked.
				if (key == 4 || key == 3) {
					oddEvenRows++;
				}
				if (key == 5 || key == 6) {
					bigSmallRows++;
				}
				if (key == 10 || key == 11) {
					primeCompositeRows++;
				}

			}
		}
		if (errorStr != null) {
			Toast.makeText(this.getContext(), errorStr, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (oddEvenRows > 1) {
			Toast.makeText(getContext(), "奇数个数和偶数个数只能选一种",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (bigSmallRows > 1) {
			Toast.makeText(getContext(), "大号个数和小号个数只能选一种",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (primeCompositeRows > 1) {
			Toast.makeText(getContext(), "质号个数和合号个数只能选一种",
					Toast.LENGTH_SHORT).show();
			return;
		}

		int listsize = this.conditionlist.size();
		for (int i = 0; i < listsize; i++) {

			conditionlistele.add(conditionlist.get(i));

		}

		int liststrsize = this.cantainstrlist.size();
		String[] liststr = new String[liststrsize];
		int analcount = 0;
		for (int i = 0; i < liststrsize; i++) {

			liststr[i] = cantainstrlist.get(i);
			analcount++;
		}

		int size = conditionlistele.size();

		String[] condition = new String[size];
		for (int i = 0; i < size; i++) {
			condition[i] = conditionlistele.get(i);
			analcount++;
		}
		String[] snums = new String[numposlist.size()];
		for (int i = 0; i < numposlist.size(); i++) {
			snums[i] = numposlist.get(i);
			analcount++;
		}
		if (analcount <= 0) {
			Toast.makeText(getContext(), "请选择条件再过滤", Toast.LENGTH_SHORT).show();
			return;
		}

		// In re-filter mode the lists go to the hosting result activity and this panel hides; if
		// the host is some other activity nothing is done.
		if (filtAgain) {
			if (this.activity instanceof LotteryAnalyResultActivity) {
				((LotteryAnalyResultActivity) this.activity).filtAgaint(snums,
						condition, liststr, lp.issort, lp.weishu, lotteryType,
						lp.redstart, lp.redend);
				this.setVisibility(View.GONE);
			}
			return;
		}

		Intent it = new Intent();
		it.setClass(this.getContext(), LotteryAnalyResultActivity.class);

		it.putExtra("condition", condition);
		it.putExtra("cantainstr", liststr);

		it.putExtra("posnum", snums);
		// userloaddata may be null when no file was imported.
		it.putExtra("userloaddata", userloaddata);
		if (specialNums.size() > 0) {
			String[] sn = new String[specialNums.size()];
			for (int i = 0; i < sn.length; i++) {
				sn[i] = specialNums.get(i);
			}
			it.putExtra("specialnums", sn);
		}
		it.putExtra("isSort", lp.issort);
		it.putExtra("befor", lp.weishu);
		it.putExtra("startValue", lp.redstart);
		it.putExtra("endValue", lp.redend);
		it.putExtra("lotteryType", lotteryType);
		getContext().startActivity(it);

	}

	/**
	 * Builds one range row for key with two spinners over the same values, returning null when no
	 * values exist for the key. Without a preset, start is set to a third of the list and end to
	 * two thirds: with 7 values, indexes 7/3 = 2 and 7*2/3 = 4. A saved item in lotterycondition
	 * for this key overrides those positions and checks the row.
	 */
	private View buildValueConRowView(int key) {
		View view = View.inflate(this.getContext(),
				R.layout.conditionvalue_row, null);
		TextView condition = (TextView) view
				.findViewById(R.id.conditiondes);
		condition.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				spectrumClick(v);
			}
			
		});
		condition.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		condition.getPaint().setFakeBoldText(true);
		CheckBox ckb = (CheckBox) view.findViewById(R.id.isopen);

		Spinner start = (Spinner) view
				.findViewById(R.id.startvaluespinner);
		Spinner end = (Spinner) view.findViewById(R.id.endvaluespinner);
		// Spinners start disabled and are enabled only while the row is checked.
		start.setEnabled(false);
		end.setEnabled(false);
		ArrayAdapter<String> starAdapter = this.getValueAdapter(key);
		if (starAdapter == null) {
			return null;
		}
		start.setAdapter(starAdapter);
		// the odd/small/composite rows share the preset range of their counterpart key
		int[][] vals = null;
		if (key == 3) {
			vals = LottParamArea.getLottParam(OrderLotteryActivity.paramStatus, lotteryType, 4);
		}else if (key == 6) {
			vals = LottParamArea.getLottParam(OrderLotteryActivity.paramStatus, lotteryType, 5);
		}else if (key == 11) {
			vals = LottParamArea.getLottParam(OrderLotteryActivity.paramStatus, lotteryType, 10);
		}
		else{
			 vals = LottParamArea.getLottParam(OrderLotteryActivity.paramStatus, lotteryType, key);
		}
		if (vals == null) {
			start.setSelection(starAdapter.getCount()/3);
		}else {
			
			// Preset ranges are matched by their string form; vals[0][0] is the start and
			// vals[0][1] the end.
			start.setSelection(starAdapter.getPosition(""+vals[0][0]));
		}
		

		ArrayAdapter<String> endAdapter = this.getValueAdapter(key);
		end.setAdapter(endAdapter);

		if (vals == null) {
			end.setSelection(endAdapter.getCount() * 2 / 3);
		} else {
			end.setSelection(endAdapter.getPosition(""+vals[0][1]));
		}

		// The listener is attached before the restore below calls setChecked, so restored rows
		// also get the checked highlight.
		ckb.setOnCheckedChangeListener(this);

		ckb.setTag(view);
		condition.setTag(key);
		if (key == 0) {
			condition.setText("≤AC值≤");
		} else if (key == 3) {
			condition.setText("≤奇数个数≤");
		} else if (key == 4) {
			condition.setText("≤偶数个数≤");
		} else if (key == 5) {
			condition.setText("≤大号个数≤");
		} else if (key == 6) {
			condition.setText("≤小号个数≤");
		} else if (key == 1) {
			condition.setText("≤和值≤");
		} else if (key == 12) {
			condition.setText("≤尾数和值≤");
		} else if (key == 13) {
			condition.setText("≤最大号码≤");
		} else if (key == 14) {
			condition.setText("≤最小号码≤");
		} else if (key == 15) {
			condition.setText("≤奇号连续个数≤");
		} else if (key == 16) {
			condition.setText("≤偶号连续个数≤");
		} else if (key == 19) {
			condition.setText("≤最大连号个数≤");
		} else if (key == 10) {
			condition.setText("≤质号个数≤");
		} else if (key == 11) {
			condition.setText("≤合号个数≤");
		} else if (key == 20) {
			condition.setText("≤尾数组数≤");
		} else if (key == 8) {
			condition.setText("≤跨度≤");
		} else if (key == 9) {
			condition.setText("≤散度≤");
		} else if (key == 22) {
			condition.setText("≤最小邻号间距≤");
		}else if (key == 21) {
			condition.setText("≤最大邻号间距≤");
		}else if (key == 21) {
			condition.setText("≤最大邻号间距≤");
		}else if (key == 25) {
			condition.setText("≤奇号和值≤");
		}else if (key == 26) {
			condition.setText("≤偶号和值≤");
		}else if (key == 27) {
			condition.setText("≤质号和值≤");
		}else if (key == 28) {
			condition.setText("≤合号和值≤");
		}else if (key == 29) {
			condition.setText("≤大号和值≤");
		}else if (key == 30) {
			condition.setText("≤小号和值≤");
		}else if (key == 31) {
			condition.setText("≤连号组数≤");
		}else if (key == 32) {
			condition.setText("≤和值尾≤");
		}
		else if (key > 34) {
			condition.setText("≤第" + (key - 34) + "位≤");
		}
	

		if (lotterycondition != null) {
			String[] prCondition = lotterycondition.split("\\|");

			for (int i = 0; i < prCondition.length; i++) {
				String item = prCondition[i];
				String[] parItem = item.split(";");
				if (parItem == null) {
					continue;
				}
				Condition parsedCondition = new Condition();

				try {
					// An unparsable key leaves the default key in Condition, and an item with
					// fewer than two fields is not caught here.
					parsedCondition.key = Integer.parseInt(parItem[0]);
					parsedCondition.relational = Integer.parseInt(parItem[1]);
				} catch (NumberFormatException e) {

				}
				if (key == parsedCondition.key) {
					// Only relational 4 carries a "start,end" range to restore; any other
					// relational just checks the row with its current values.
					if (parsedCondition.relational == 4) {
						String[] sand = parItem[2].split(",");
						int leftV = starAdapter.getPosition(sand[0]);
						int rightV = endAdapter.getPosition(sand[1]);
						start.setSelection(leftV);
						end.setSelection(rightV);
					}

					ckb.setChecked(true);
					start.setEnabled(true);
					end.setEnabled(true);

					break;
				}
			}
		}
		
		
		if (starAdapter != null) {
			starAdapter.notifyDataSetChanged();
		}
		if (endAdapter != null) {
			endAdapter.notifyDataSetChanged();
		}

		return view;
	}

	/**
	 * Start and end each get a new adapter from separate calls, so their selections are
	 * independent.
	 */
	private ArrayAdapter<String> getValueAdapter(int key) {
		String[] vals = LotteryAnalyActivity.getAnalyTypeValue(key, lp.lottype);
		if (vals == null) {
			return null;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				this.getContext(), android.R.layout.simple_spinner_item, vals);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/**
	 * Clears both row containers and the four lists, then rebuilds the range rows. Saved
	 * entries in lotterycondition become rows again: keys 7, 17, 18, 34 and 2 as contain rows, and
	 * 23, 24 and 33 as number rows. Range keys are restored inside buildValueConRowView.
	 * lp, lotteryType and lotterycondition must be set first.
	 */
	public void initAnalyUIData() {
		// The lists are cleared along with the views so each list matches the rows shown after the
		// rebuild.
		conditions.removeAllViews();
		conditionone_lyt.removeAllViews();

		conditionlist.clear();
		cantainstrlist.clear();
		numposlist.clear();
		specialNums.clear();

		initValueCon();
		if (lotterycondition != null) {
			String[] prCondition = lotterycondition.split("\\|");
			for (int i = 0; i < prCondition.length; i++) {
				String item = prCondition[i];
				String[] parItem = item.split(";");
				if (parItem == null) {
					continue;
				}
				Condition parsedCondition = new Condition();

				try {
					parsedCondition.key = Integer.parseInt(parItem[0]);
					parsedCondition.relational = Integer.parseInt(parItem[1]);
				} catch (NumberFormatException e) {

				}

				if (7 == parsedCondition.key || 17 == parsedCondition.key || 18 == parsedCondition.key
						|| 34 == parsedCondition.key || 2 == parsedCondition.key) {
					Intent data = new Intent();
					data.putExtra("conditioncontain", prCondition[i]);
					this.addCoditionContainRow(parsedCondition.key, data);
				} else if (23 == parsedCondition.key || 24 == parsedCondition.key || 33 == parsedCondition.key) {
					this.addNumberContainStrRow(prCondition[i]);
				}

			}
		}

	}

	/**
	 * Row order here is the order conditions are read and saved. Keys 0, 9 and the per-position
	 * rows 35 to 35 + weishu - 1 appear only when lp.isks, lp.is11xw and lp.isklsf are all 0; keys
	 * 12 and 20 appear only for lotteryType 3001, 1001, 1003 and 1007.
	 */
	void initValueCon() {
		if (lp.isks == 0 && lp.is11xw==0 && lp.isklsf==0) {
			View view = buildValueConRowView(0);
			conditions.addView(view);
		}

		View view = buildValueConRowView(3);
		conditions.addView(view);

		view = buildValueConRowView(4);
		conditions.addView(view);

		view = buildValueConRowView(5);
		conditions.addView(view);

		view = buildValueConRowView(6);
		conditions.addView(view);

		view = buildValueConRowView(1);
		conditions.addView(view);
		
		if (lotteryType == 3001 || lotteryType == 1001 || lotteryType ==1003 || lotteryType == 1007) {
			view = buildValueConRowView(12);
			conditions.addView(view);
			view = buildValueConRowView(20);
			conditions.addView(view);
		}
		

		view = buildValueConRowView(13);
		conditions.addView(view);

		view = buildValueConRowView(14);
		conditions.addView(view);

		view = buildValueConRowView(15);
		conditions.addView(view);

		view = buildValueConRowView(16);
		conditions.addView(view);

		view = buildValueConRowView(19);
		conditions.addView(view);

		view = buildValueConRowView(10);
		conditions.addView(view);

		view = buildValueConRowView(11);
		conditions.addView(view);

		view = buildValueConRowView(8);
		conditions.addView(view);
		
		if (lp.isks == 0 && lp.is11xw==0 && lp.isklsf==0) {
			view = buildValueConRowView(9);
			conditions.addView(view);
		}
		
		view = buildValueConRowView(21);
		conditions.addView(view);
		view = buildValueConRowView(22);
		conditions.addView(view);
		
		view = buildValueConRowView(25);//奇号和值
		conditions.addView(view);
		view = buildValueConRowView(26);//偶号和值
		conditions.addView(view);
		view = buildValueConRowView(27);//质号和值
		conditions.addView(view);
		view = buildValueConRowView(28);//合号和值
		conditions.addView(view);
		view = buildValueConRowView(29);//大号和值
		conditions.addView(view);
		view = buildValueConRowView(30);//小号和值
		conditions.addView(view);
		view = buildValueConRowView(31);//连号组数
		conditions.addView(view);
		view = buildValueConRowView(32);//和值尾
		conditions.addView(view);

		if (lp.isks ==0 && lp.is11xw==0 && lp.isklsf==0) {
			for (int i = 0; i < lp.weishu; i++) {
				view = buildValueConRowView(35 + i);
				conditions.addView(view);
			}
		}
	}

	/**
	 * The request code equals the condition key (34), which is the key the host passes back to
	 * addCoditionContainRow.
	 */
	public void onAddchongdieAction(View v) {
		Intent it = new Intent();
		it.setClass(getContext(), ConditionContainActivity.class);
		it.putExtra("key", 34);
		it.putExtra("lotteryType", lotteryType);
		activity.startActivityForResult(it, 34);
	}

	/**
	 * Request code 7, matching the key given to the picker screen.
	 */
	public void onAddlianxuAction(View v) {
		Intent it = new Intent();
		it.setClass(getContext(), ConditionContainActivity.class);
		it.putExtra("key", 7);
		it.putExtra("lotteryType", lotteryType);
		activity.startActivityForResult(it, 7);
	}

	/**
	 * Request code 2, matching the key given to the picker screen.
	 */
	public void onAddnumberfiltAction(View v) {
		Intent it = new Intent();
		it.setClass(getContext(), ConditionContainActivity.class);
		it.putExtra("key", 2);
		it.putExtra("lotteryType", lotteryType);
		activity.startActivityForResult(it, 2);
	}
	/**
	 * Request code 1023; the host presumably adds the returned position string with addPosNumRow.
	 */
	public void openNumPosActivity(){
		Intent it = new Intent();
		it.putExtra("lotteryType", lotteryType);
		it.setClass(getContext(), ConditionPosActivity.class);
		activity.startActivityForResult(it, 1023);
	}
	public Activity activity;
	/**
	 * The number picker is told to hide its filter choice in re-filter mode or when a type 24 row
	 * already exists.
	 */
	public void onAddresultfiltAction(View v) {

		boolean hideFiltSel = filtAgain;
		if (cantainstrlist != null && cantainstrlist.size() > 0) {
			for (int i= 0; i < cantainstrlist.size(); i++) {
				String cst = cantainstrlist.get(i);
				String[] s = cst.split(";");
						
				int type = Integer.parseInt(s[0]);
				if (type == 24) {
					hideFiltSel = true;
					break;
				}
			}
		}
		Intent it = new Intent();
		it.setClass(getContext(), NumbersContainActivity.class);
		it.putExtra("lotteryType", lotteryType);
		it.putExtra("hideFiltSel", hideFiltSel);
		activity.startActivityForResult(it, 5732);

	}

	/**
	 * Checked rows get a highlight, show their two marker texts and enable their spinners;
	 * unchecking reverses each step. Only checked rows are read by analyButtonAction and
	 * saveCondition.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			View view = (View) buttonView.getTag();
			view.setBackgroundColor(Color.parseColor("#ffd040"));
			((TextView) view.findViewById(R.id.filtone))
					.setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.filttwo))
					.setVisibility(View.VISIBLE);

			Spinner start1 = (Spinner) view
					.findViewById(R.id.startvaluespinner);
			Spinner end1 = (Spinner) view.findViewById(R.id.endvaluespinner);

			start1.setEnabled(true);
			end1.setEnabled(true);
		} else {
			View view = (View) buttonView.getTag();
			view.setBackgroundColor(Color.TRANSPARENT);
			((TextView) view.findViewById(R.id.filtone))
					.setVisibility(View.INVISIBLE);
			((TextView) view.findViewById(R.id.filttwo))
					.setVisibility(View.INVISIBLE);

			Spinner start1 = (Spinner) view
					.findViewById(R.id.startvaluespinner);
			Spinner end1 = (Spinner) view.findViewById(R.id.endvaluespinner);

			start1.setEnabled(false);
			end1.setEnabled(false);
		}

	}

	/**
	 * Each delete handler gets its row from the icon's tag and the string from the row's tag, then
	 * removes both from their list and container.
	 */
	public void onDelContainAction(View v) {
		View vs = (View) v.getTag();
		String key = (String) vs.getTag();

		cantainstrlist.remove(key);
		conditionone_lyt.removeView(vs);
	}

	public void onDelPosNumAction(View v) {
		View vs = (View) v.getTag();
		String key = (String) vs.getTag();
		numposlist.remove(key);
		conditionone_lyt.removeView(vs);
	}

	public void onDelContainstrAction(View v) {
		View vs = (View) v.getTag();
		String listitem = (String) vs.getTag();
		conditionlist.remove(listitem);
		conditionone_lyt.removeView(vs);
	}

	/**
	 * With coditionFilePath set, saving goes straight to saveCondition under that name. Otherwise
	 * a dialog offers a default name built from the next issue: a first kjissue of "100" gives
	 * issue 101 and the name lotname + "_第101期分析". If parsing fails, issue stays 0 and a
	 * time-based name is used instead.
	 */
	public void saveButtonAction(View v) {
		if (filtAgain) {
			Toast.makeText(this.getContext(), "结果过滤不支持保持", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (this.coditionFilePath != null) {

			if (saveCondition(coditionFilePath)) {
				Toast.makeText(this.getContext(), "已经保存", Toast.LENGTH_SHORT)
						.show();
			}
			return;
		}

		View savaview = LayoutInflater.from(this.getContext()).inflate(
				R.layout.savedialog, null);
		savaview.findViewById(R.id.left)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						leftClick(v);

					}
				});
		savaview.findViewById(R.id.right)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						rightClick(v);
					}
				});
		EditText et = (EditText) savaview.findViewById(R.id.myeditor);
		StringBuffer defaultName = new StringBuffer();

		if (OrderLotteryActivity.lotterysMap != null
				&& OrderLotteryActivity.lotterysMap.get(lotteryType) != null
				&& OrderLotteryActivity.lotterysMap.get(lotteryType).size() > 0) {
			int issue = 0;
			try {
				issue = Integer.parseInt(OrderLotteryActivity.lotterysMap
						.get(lotteryType).get(0).kjissue) + 1;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (issue > 1) {
				defaultName.append(lp.lotname + "_第" + issue + "期分析");
			}
		}

		// Any name built above is longer than 2 characters, so this just checks whether one was
		// built.
		if (defaultName.length() > 2) {
			et.append(defaultName.toString());
		} else {
			et.append("分析时间  ");
			et.append(LotteryAnalyActivity.getFormatTime());
		}

		ad = new AlertDialog.Builder(getContext()).create();
		ad.setView(savaview, 0, 0, 0, 0);
		ad.show();
	}

	public void leftClick(View v) {
		if (ad != null) {
			ad.cancel();
			ad = null;
		}

	};

	/**
	 * Writes one record "lotteryType|name|cond|cond...": checked range rows, then contain rows,
	 * then number-contain rows. Position and special-number rows are not included. With
	 * lotteryType 1001, name "a" and one checked row of key 1 from 60 to 120, the record is
	 * "1001|a|1;4;60,120". Returns true only when every line in the file was written.
	 */
	private boolean saveCondition(String cname) {
		StringBuffer lcds = new StringBuffer();
		int cout = conditions.getChildCount();
		lcds.append(lotteryType + "|");
		lcds.append(cname);
		lcds.append("|");
		int count = 0;
		for (int i = 0; i < cout; i++) {
			View view = conditions.getChildAt(i);
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.isopen);
			if (checkBox.isChecked()) {
				TextView condition = (TextView) view
						.findViewById(R.id.conditiondes);

				Spinner start = (Spinner) view
						.findViewById(R.id.startvaluespinner);
				Spinner end = (Spinner) view
						.findViewById(R.id.endvaluespinner);
				String startValue = (String) start.getSelectedItem();
				String endValue = (String) end.getSelectedItem();
				int key = (Integer) condition.getTag();
				lcds.append(key + ";4;" + startValue + "," + endValue);
				lcds.append("|");
				count++;
			}
		}

		int listsize = this.conditionlist.size();
		for (int i = 0; i < listsize; i++) {
			lcds.append(conditionlist.get(i));
			lcds.append("|");
			count++;
		}

		int liststrsize = this.cantainstrlist.size();

		for (int i = 0; i < liststrsize; i++) {
			lcds.append(cantainstrlist.get(i));
			lcds.append("|");
			count++;
		}
		if (count == 0) {
			Toast.makeText(getContext(), "请选择分析条件再保存。", Toast.LENGTH_SHORT)
					.show();
			return false;
		}

		// Drops the trailing "|" left after the last condition.
		String condistrs = lcds.substring(0, lcds.length() - 1);
		StringBuffer lcD = new StringBuffer(condistrs);
		boolean result = false;
		if (lcD.length() <= 0) {
			return false;
		} else {
			ZMFilePath filep = new ZMFilePath();
			filep.pushPathNode("data");
			filep.addFileName("analconex.dat");

			ArrayList<String> datas = Util.getSplitData(filep.toString());
			if (datas == null) {
				datas = new ArrayList<String>();
			}
			// When more than 50 records are stored, the oldest single record is removed before the
			// new one is added.
			if (datas.size() > 50) {
				datas.remove(0);
			}
			// an entry with the same name is replaced instead of appended
			boolean isSave = false;
			// The loop does not stop at the first match, so every record with the same name is
			// replaced.
			for (int i = 0; i < datas.size(); i++) {
				String item = datas.get(i);
				// The match is on the name field of the stored line "type|name|...".
				if (item.split("\\|")[1].equals(cname)) {
					datas.set(i, lcD.toString());
					isSave = true;
				}
			}
			if (!isSave) {
				datas.add(lcD.toString());
			}
			int written = Util.saveSplitData(datas, filep.toString());
			if (written == datas.size()) {
				result = true;
			}
		}
		return result;
	};

	/**
	 * Opens the chart for the row's key; for the per-position chart, hnw is the zero-based
	 * position, key 35 giving 0.
	 */
	public void spectrumClick(View v) {
		int key = (Integer) v.getTag();
		int typeid = Util.keyToSpectrumType(key);
		
		Intent datait = new Intent();
		datait.setClass(this.getContext(), HoriGraphActivity.class);
		datait.putExtra("lotteryType", lotteryType);
		datait.putExtra("spectrumType", typeid);
		if (typeid == R.string.dnwzst) {
			datait.putExtra("hnw", key -34 -1);
		}
		this.getContext().startActivity(datait);
	}
	/**
	 * An empty name keeps the dialog open with a toast; otherwise the dialog closes before saving
	 * and a toast reports the result.
	 */
	public void rightClick(View v) {
		if (ad != null) {

			EditText et = (EditText) ad.findViewById(R.id.myeditor);
			String filename = et.getText().toString();
			if (filename == null || filename.equals("")) {
				Toast.makeText(this.getContext(), "请填写保存名称", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				ad.cancel();
				ad = null;
				if (saveCondition(filename)) {
					Toast.makeText(this.getContext(), "分析条件保存成功",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this.getContext(), "分析条件保存失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
