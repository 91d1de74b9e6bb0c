/*
 * Robolectric tests that drive the lottery filter screen end to end: each test starts the main
 * screen through TestSupport, sets the static current lottery and opens the analysis screen from
 * the main toolbar. Helpers find condition rows by the integer tag on their description view, tick
 * them, pick range values from their spinners and click the filter button. The tests then read the
 * latest toast, the next started activity or the result screen's list. Picker screens are started
 * from the intent the filter screen queued, submitted by direct calls, and their result is fed
 * back to the filter screen with receiveResult. TestSupport.leave runs after every test.
 */
package com.lp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendaria.zmfile.ZMFilePath;
import com.lp.analise.Task;
import com.lp.ui.FilterLayout;
import com.lp.util.Util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Filter conditions (J16), condition pickers (J17), the filter run (J18), saved analyses (J19). */
@RunWith(RobolectricTestRunner.class)
public class FilterJobsTest {

	/**
	 * JUnit runs this after each test method, whether the test passed or failed.
	 */
	@After
	public void leave() {
		TestSupport.leave();
	}

	/**
	 * Opens the filter with a freshly started main screen; tests that need two lotteries on one
	 * main screen call the two-argument form instead.
	 */
	private static LotteryAnalyActivity openFilter(int lottype) {
		return openFilter(TestSupport.startMain(), lottype);
	}

	/**
	 * The static currentLotPro is set before any click, and lottery 1001 skips the refresh and the
	 * wait. Any other type polls until isHaveData reports its draws. Only then is the analysis
	 * button clicked and the started LotteryAnalyActivity returned.
	 */
	private static LotteryAnalyActivity openFilter(OrderLotteryActivity main, int lottype) {
		OrderLotteryActivity.currentLotPro = OrderLotteryActivity.getLotProperty(lottype);
		if (lottype != 1001) { // the refresh button loads the switched lottery's draws
			main.rightButtonAction(null);
			TestSupport.until(() -> OrderLotteryActivity.isHaveData(lottype));
		}
		main.toolClick(main.findViewById(R.id.fenxi));
		return TestSupport.startNext(main, LotteryAnalyActivity.class);
	}

	/** The range row of a key. */
	private static View row(FilterLayout f, int key) {
		// Linear scan of the conditions container: the key is boxed and compared with equals
		// against each description tag, so only an Integer tag of the same value matches. A String
		// tag "1" would not match key 1.
		for (int i = 0; i < f.conditions.getChildCount(); i++) {
			View row = f.conditions.getChildAt(i);
			if (Integer.valueOf(key).equals(row.findViewById(R.id.conditiondes).getTag())) {
				return row;
			}
		}
		// Failing here names the missing key instead of letting a null row cause a later
		// NullPointerException.
		throw new AssertionError("no row " + key);
	}

	/** The range row of a key; checks it and selects start/end values. */
	private static View range(FilterLayout f, int key, String lo, String hi) {
		// The row is ticked before its values are chosen. Values are matched as displayed items,
		// so lo and hi must be written exactly as the spinner lists them.
		View row = row(f, key);
		((CheckBox) row.findViewById(R.id.isopen)).setChecked(true);
		select(row.findViewById(R.id.startvaluespinner), lo);
		select(row.findViewById(R.id.endvaluespinner), hi);
		return row;
	}

	/**
	 * Picks the first position whose item equals value; items must be Strings for equals to hold,
	 * and a value not listed fails the test.
	 */
	private static void select(Spinner s, String value) {
		for (int i = 0; i < s.getCount(); i++) {
			if (value.equals(s.getItemAtPosition(i))) {
				s.setSelection(i);
				return;
			}
		}
		throw new AssertionError("no value " + value);
	}

	/**
	 * ShadowToast keeps the latest toast of the whole test, so if this click shows none, the text
	 * of an earlier toast comes back.
	 */
	private static String filterToast(FilterLayout f) {
		f.findViewById(R.id.filterbtn).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Starts the picker the filter screen started, lets it submit, and hands its result back. */
	private static <T extends android.app.Activity> T picker(LotteryAnalyActivity a, Class<T> cls) {
		return TestSupport.startNext(a, cls);
	}

	/**
	 * Robolectric hands the result to the activity that started an intent for this component. The
	 * picker's own result code and data are passed on unchanged.
	 */
	private static void giveBack(LotteryAnalyActivity a, android.app.Activity picker, int request) {
		Intent req = new Intent(a, picker.getClass());
		shadowOf(a).receiveResult(req, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void conditionsValidateImportPickAndSave() throws Exception {
		LotteryAnalyActivity a = openFilter(1001);
		FilterLayout f = a.findViewById(R.id.filterlayout);
		// With no condition ticked, the filter is refused by a toast and no result screen starts.
		assertEquals("请选择条件再过滤", filterToast(f));
		// A start of 100 above an end of 90 is rejected by the sum row's range check.
		View sum = range(f, 1, "100", "90");
		assertEquals("“≤和值≤”数值填写错误", filterToast(f));
		((CheckBox) sum.findViewById(R.id.isopen)).setChecked(false);
		// Keys 3 and 4 may not both be ticked. After key 4 is unticked, the key 3 range 2..3 is
		// the row that appears in the saved line as "3;4;2,3".
		range(f, 3, "2", "3");
		View even = range(f, 4, "2", "3");
		assertEquals("奇数个数和偶数个数只能选一种", filterToast(f));
		((CheckBox) even.findViewById(R.id.isopen)).setChecked(false);

		// J17: the three pickers return their condition rows.
		f.findViewById(R.id.addlianxu).performClick();
		// The contain picker submitted with rb4 yields "7;3;有", the same shape as "17;3;有" in the
		// next test, where the kind spinner is moved to 奇号连续号.
		ConditionContainActivity lx = picker(a, ConditionContainActivity.class);
		((RadioButton) lx.findViewById(R.id.rb4)).setChecked(true);
		lx.onSubmit(null);
		giveBack(a, lx, 7);
		f.findViewById(R.id.save).performClick();
		// The position picker is reached through the view with id save. Spinner item 2, rb2 and
		// spinner2 item 1 come back as "2;1;1".
		ConditionPosActivity pos = picker(a, ConditionPosActivity.class);
		((Spinner) pos.findViewById(R.id.spinnern)).setSelection(2);
		((RadioButton) pos.findViewById(R.id.rb2)).setChecked(true);
		((Spinner) pos.findViewById(R.id.spinner2)).setSelection(1);
		pos.onSubmit(null);
		giveBack(a, pos, 1023);
		f.findViewById(R.id.addresultfilt).performClick();
		// Ticking the first eight front boxes gives "24;1,2,3,4,5,6,7,8". Ticking special child
		// index 4, zero-based, gives special number "5".
		NumbersContainActivity nc = picker(a, NumbersContainActivity.class);
		android.view.ViewGroup front = nc.findViewById(R.id.preareanum);
		for (int i = 0; i < 8; i++) ((CheckBox) front.getChildAt(i)).setChecked(true);
		((CheckBox) ((android.view.ViewGroup) nc.findViewById(R.id.specialnum)).getChildAt(4)).setChecked(true);
		nc.onFiltNUm(null);
		giveBack(a, nc, 5732);
		assertEquals(Arrays.asList("7;3;有"), f.conditionlist);
		assertEquals(Arrays.asList("2;1;1"), f.numposlist);
		assertEquals(Arrays.asList("24;1,2,3,4,5,6,7,8"), f.cantainstrlist);
		assertEquals(Arrays.asList("5"), f.specialNums);

		// The imported rows later reach the result screen as "1,2,3,4,5,6" and "3,4,5,6,7,8", so
		// the trailing space and the ';' separator are not kept.
		importNumbers(f, "1,2,3,4,5,6;3,4,5,6,7,8 ");

		// Save the template under the suggested name.
		a.moreAction(null);
		// The save dialog is pre-filled with a suggested name. Clicking right writes one
		// '|'-separated line to data/analconex.dat: lottery type, name, then the sum, contain and
		// number-contain conditions. The "2;1;1" position row and the special number are not in
		// it.
		Dialog save = ShadowDialog.getLatestDialog();
		assertEquals("双色球_第2026352期分析", ((EditText) save.findViewById(R.id.myeditor)).getText().toString());
		save.findViewById(R.id.right).performClick();
		ZMFilePath p = new ZMFilePath();
		p.pushPathNode("data");
		p.addFileName("analconex.dat");
		assertEquals(Arrays.asList("1001|双色球_第2026352期分析|3;4;2,3|7;3;有|24;1,2,3,4,5,6,7,8"),
				Util.getSplitData(p.toString()));
		a.moreAction(null); // a name held in another record's line is a record of its own
		save = ShadowDialog.getLatestDialog();
		((EditText) save.findViewById(R.id.myeditor)).setText("1");
		save.findViewById(R.id.right).performClick();
		// The name "1" also occurs inside the first line's text, yet the file now holds two
		// entries.
		assertEquals(2, Util.getSplitData(p.toString()).size());

		// With the template saved, filtering starts the result screen. The imported rows, the
		// position rows and the special numbers travel as String-array extras.
		f.findViewById(R.id.filterbtn).performClick();
		Intent run = shadowOf(a).getNextStartedActivity();
		assertEquals(LotteryAnalyResultActivity.class.getName(), run.getComponent().getClassName());
		assertEquals(Arrays.asList("1,2,3,4,5,6", "3,4,5,6,7,8"),
				Arrays.asList(run.getStringArrayExtra("userloaddata")));
		assertEquals(Arrays.asList("2;1;1"), Arrays.asList(run.getStringArrayExtra("posnum")));
		assertEquals(Arrays.asList("5"), Arrays.asList(run.getStringArrayExtra("specialnums")));

		f.initAnalyUIData(); // rows built afresh: the special-number row is gone, and so is its filter
		range(f, 1, "90", "100");
		f.findViewById(R.id.filterbtn).performClick();
		// After the rebuild only the sum row 90..100 is set, and the new run's intent has no
		// specialnums extra at all.
		assertNull(shadowOf(a).getNextStartedActivity().getStringArrayExtra("specialnums"));
	}

	/** Imports a number file from the storage root. */
	private static void importNumbers(FilterLayout f, String text) throws Exception {
		// Writes nums.txt in the external storage root and clicks the import button. The first
		// AlertDialog is confirmed and the main looper is idled so the file browser dialog is
		// shown. The list row tagged with that File is then clicked; success shows on the button
		// text, not as a toast.
		File file = new File(Environment.getExternalStorageDirectory(), "nums.txt");
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		f.findViewById(R.id.loaddata).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog browser = ShadowDialog.getLatestDialog();
		View row = browser.findViewById(R.id.filelist).findViewWithTag(file);
		row.performClick();
		assertEquals("导入成功", ((Button) f.findViewById(R.id.loaddata)).getText().toString());
	}

	@Test
	public void pickersAndALoadedAnalysisComeBackAsTheyWere() {
		LotteryAnalyActivity a = openFilter(1001);
		FilterLayout f = a.findViewById(R.id.filterlayout);
		f.findViewById(R.id.addlianxu).performClick();
		// Built with a controller instead of startNext so the picker can be recreated like a
		// configuration change.
		ActivityController<ConditionContainActivity> lx = Robolectric.buildActivity(ConditionContainActivity.class,
				shadowOf(a).getNextStartedActivity()).setup();
		((Spinner) lx.get().findViewById(R.id.spinnern)).setSelection(1); // 奇号连续号, key 17
		// Idling lets the spinner's selection callback run before the activity is torn down.
		shadowOf(Looper.getMainLooper()).idle();
		// The recreated picker must still title itself with the chosen kind, so the selection
		// survives recreation.
		ConditionContainActivity turned = lx.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("奇号连续号", ((TextView) turned.findViewById(R.id.titletextview)).getText().toString());
		((RadioButton) turned.findViewById(R.id.rb4)).setChecked(true);
		turned.onSubmit(null);
		assertEquals("17;3;有", shadowOf(turned).getResultIntent().getStringExtra("conditioncontain"));

		f.findViewById(R.id.addresultfilt).performClick();
		// Hands the intent the filter screen just queued to TestSupport.closesWithoutLottery.
		TestSupport.closesWithoutLottery(NumbersContainActivity.class, shadowOf(a).getNextStartedActivity());

		// The saved analysis accepted in the offer stays loaded when the screen is recreated.
		range(f, 1, "90", "100");
		// Saves the sum condition 90..100 under the suggested name, so the next analysis screen
		// has something to offer.
		a.moreAction(null);
		ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
		// A second analysis screen built from the same intent shows the offer dialog on setup;
		// accepting it loads the saved condition.
		ActivityController<LotteryAnalyActivity> again = Robolectric.buildActivity(LotteryAnalyActivity.class,
				a.getIntent()).setup();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		LotteryAnalyActivity loaded = again.recreate().get();
		// After recreation the latest AlertDialog is still the first offer, so no second dialog
		// was created. The loaded condition "1;4;90,100" is kept.
		assertTrue("offered again", ShadowAlertDialog.getLatestAlertDialog() == offer);
		assertEquals("1;4;90,100", ((FilterLayout) loaded.findViewById(R.id.filterlayout)).lotterycondition);
	}

	/**
	 * Filtering runs asynchronously, so this polls until the result title carries its "滤前" summary
	 * before returning the screen.
	 */
	private static LotteryAnalyResultActivity runFilter(LotteryAnalyActivity a) {
		FilterLayout f = a.findViewById(R.id.filterlayout);
		f.findViewById(R.id.filterbtn).performClick();
		LotteryAnalyResultActivity r = TestSupport.startNext(a, LotteryAnalyResultActivity.class);
		TextView title = r.findViewById(R.id.titletextview);
		TestSupport.until(() -> title.getText().toString().startsWith("滤前"));
		return r;
	}

	private static String title(LotteryAnalyResultActivity r) {
		return ((TextView) r.findViewById(R.id.titletextview)).getText().toString();
	}

	/**
	 * An item click on the grid opens a list AlertDialog, and which is the index of the item
	 * chosen in it.
	 */
	private static void rowAction(LotteryAnalyResultActivity r, int position, int which) {
		android.widget.GridView grid = r.findViewById(R.id.myGrid);
		grid.performItemClick(null, position, position);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(d).clickOnItem(which);
	}

	@Test
	public void orderedRunSummaryRowActionsGroupsRefilterAndExport() throws Exception {
		// 3D has 10³ = 1000 ordered draws. For sums 25..27: 25 gives 7,9,9 and 8,8,9 in three
		// orders each (6), 26 gives 8,9,9 (3), 27 gives 9,9,9 (1). That is 10 rows, filtering out
		// 990/1000 = 99%.
		LotteryAnalyActivity a = openFilter(1002);
		range(a.findViewById(R.id.filterlayout), 1, "25", "27");
		LotteryAnalyResultActivity r = runFilter(a);
		assertEquals("滤前1000组,滤后10组,滤掉99%.", title(r));
		assertEquals(Arrays.asList("7,9,9", "8,8,9", "8,9,8", "8,9,9", "9,7,9", "9,8,8", "9,8,9", "9,9,7", "9,9,8",
				"9,9,9"), r.resultList);

		rowAction(r, 0, 0); // copy
		ClipboardManager cb = (ClipboardManager) r.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("7,9,9", cb.getPrimaryClip().getItemAt(0).getText().toString());
		rowAction(r, 1, 1); // add to the pick list
		// The pick list stores each entry prefixed with its lottery type and '|'.
		assertTrue(Util.getPreBuyData().contains("1002|8,8,9"));
		// Row 9 is "9,9,9", so 9 rows remain for the grouping steps.
		rowAction(r, 9, 2); // remove
		assertEquals(9, r.resultList.size());

		r.moreAction(null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 组三: one per {pair, single}
		// From the 9 rows, 7,9,9 and 9,7,9 collapse to one, and so do the 8,8,9 and 8,9,9
		// orderings, leaving three.
		assertEquals(Arrays.asList("7,9,9", "8,8,9", "8,9,9"), r.resultList);
		r.moreAction(null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 组六
		assertEquals("无组六", ShadowToast.getTextOfLatestToast()); // no three different digits sum to 25..27
		assertEquals(0, r.resultList.size());
		// Grouping replaced resultList, but the 9 rows come back, so the screen keeps its source
		// rows apart.
		r.srcResultAction(null);
		assertEquals(9, r.resultList.size());

		// Filter again inside the results: first digit odd.
		r.filtAction(null);
		FilterLayout again = r.findViewById(R.id.filterlayout);
		again.addPosNumRow("0;0;0");
		range(again, 1, "25", "27");
		again.findViewById(R.id.filterbtn).performClick();
		TestSupport.until(() -> title(r).startsWith("滤前"));
		// Of the 9 rows, only 8,8,9, 8,9,8 and 8,9,9 start with an even digit, so 6 stay and 3/9 =
		// 33.33% are removed.
		assertEquals("滤前9组,滤后6组,滤掉33.33%.", title(r));

		// The export name is suggested from lottery name, issue and row count ("_6组"). The toast
		// reports the saved path, and every row is written followed by ";  ", the last one
		// included.
		r.exportAction(null);
		Dialog d = ShadowDialog.getLatestDialog();
		EditText name = d.findViewById(R.id.myeditor);
		assertEquals(OrderLotteryActivity.currentLotPro.lotname + "2026352期_6组", name.getText().toString());
		name.setText("out3d");
		d.findViewById(R.id.right).performClick();
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.startsWith("文件保存在") && toast.endsWith("/out3d.txt"));
		File out = new File(toast.substring("文件保存在".length()));
		assertEquals("7,9,9;  9,7,9;  9,8,8;  9,8,9;  9,9,7;  9,9,8;  ",
				new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void unorderedRunOnASmallPoolEnds() {
		LotteryAnalyActivity a = openFilter(1001);
		FilterLayout f = a.findViewById(R.id.filterlayout);
		// Ten numbers choose six: C(10,6) = 210 candidate rows.
		f.addNumberContainStrRow("24;1,2,3,4,5,6,7,8,9,10"); // C(10,6) = 210
		f.addNumberContainStrRow("23;1,2;2,2");
		LotteryAnalyResultActivity r = runFilter(a);
		assertEquals("滤前210组,滤后70组,滤掉66.67%.", title(r)); // C(8,4) hold both 1 and 2
		assertTrue(r.resultList.stream().allMatch(s -> s.startsWith("1,2,")));
		// Task.isNeedAnalisi is true once the unordered run has finished.
		assertTrue(Task.isNeedAnalisi);
	}

	/** Runs the filter on imported rows whose sum lies in lo..hi and gives back its results. */
	private static ArrayList<String> runOnRows(LotteryAnalyActivity a, String rows, String lo, String hi)
			throws Exception {
		// Import, sum range and run share one filter screen, so the imported rows are what the sum
		// range filters.
		FilterLayout f = a.findViewById(R.id.filterlayout);
		importNumbers(f, rows);
		range(f, 1, lo, hi);
		return runFilter(a).resultList;
	}

	@Test
	public void resultsKeepDistinctRowsAndTheFilterPanelOpens() throws Exception {
		// One main screen is reused for both lotteries; openFilter switches currentLotPro and
		// loads each lottery's draws.
		OrderLotteryActivity main = TestSupport.startMain();
		// 快三: a pair after a pair and a plain row is still new.
		assertEquals(Arrays.asList("1,1,2", "1,2,3", "1,1,3"),
				runOnRows(openFilter(main, 4004), "1,1,2;1,2,3;1,1,3", "4", "6"));
		// 11选5: 1 is not the 1 inside 10.
		assertEquals(Arrays.asList("10,2,3,4,5", "1,2,3,4,5"),
				runOnRows(openFilter(main, 2001), "10,2,3,4,5;1,2,3,4,5", "15", "24"));

		// Started with only a befor extra of 0, the result screen titles itself "参数错误". Its filter
		// panel can still be opened.
		LotteryAnalyResultActivity bare = Robolectric.buildActivity(LotteryAnalyResultActivity.class,
				new Intent().putExtra("befor", 0)).setup().get();
		assertEquals("参数错误", title(bare));
		bare.filtAction(null);
		assertEquals(View.VISIBLE, bare.findViewById(R.id.filterlayout).getVisibility());
	}

	@Test
	public void savedAnalysesOpenAndDelete() {
		// Saves one template, then the analysis screen's right button opens the saved list.
		LotteryAnalyActivity a = openFilter(1001);
		range(a.findViewById(R.id.filterlayout), 1, "90", "100");
		a.moreAction(null);
		ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
		a.rightButtonAction(null);
		LotteryAnalyListActivity list = TestSupport.startNext(a, LotteryAnalyListActivity.class);
		LinearLayout rows = list.findViewById(R.id.hislist);
		assertEquals(1, rows.getChildCount());
		View row = rows.getChildAt(0);
		// Opening the row starts an analysis screen whose sum row is ticked with start value "90".
		list.analysisClick(row);
		LotteryAnalyActivity loaded = TestSupport.startNext(list, LotteryAnalyActivity.class);
		View sum = row(loaded.findViewById(R.id.filterlayout), 1);
		assertTrue(((CheckBox) sum.findViewById(R.id.isopen)).isChecked());
		assertEquals("90", ((Spinner) sum.findViewById(R.id.startvaluespinner)).getSelectedItem());
		// Deleting through the row's delete view toasts success and removes the row from the list.
		list.delButtonAction(row.findViewById(R.id.delete));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows.getChildCount());
	}
}
