/*
 * Exercises number picking on the 双色球 main screen. It covers ticking balls in prearea and
 * afterarea, the chips in lotstatus with their coloured backgrounds, and the random pick. It also
 * covers adding picks to the saved pick list, the pick list screen and the partner web pages. ssq
 * waits for the start-up random pick before a test touches the balls, and pick clears every box
 * before ticking, so each call sets the whole selection.
 */
package com.lp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.analise.LotterySwingTask;
import com.lp.parse.data.LotProperty;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J7 manual pick and chips, J8 random pick, J9 add to the pick list, J10 pick list, J11 partner pages. */
@RunWith(RobolectricTestRunner.class)
public class MainPickTest {

	@After
	public void leave() {
		TestSupport.leave();
	}

	/** Main screen of 双色球 with its random pick done. */
	private static OrderLotteryActivity ssq() {
		OrderLotteryActivity main = TestSupport.startMain();
		TestSupport.until(() -> main.select_row_after_num.length() > 0);
		return main;
	}

	/**
	 * Ball numbers start at 1 and child indices at 0, so ball r is child r - 1; unticking all
	 * boxes first makes each call replace the earlier pick instead of adding to it.
	 */
	private static void pick(OrderLotteryActivity main, int[] reds, int... blues) {
		for (int i = 0; i < main.prearea.getChildCount(); i++)
			((CheckBox) main.prearea.getChildAt(i)).setChecked(false);
		for (int i = 0; i < main.afterarea.getChildCount(); i++)
			((CheckBox) main.afterarea.getChildAt(i)).setChecked(false);
		for (int r : reds)
			((CheckBox) main.prearea.getChildAt(r - 1)).setChecked(true);
		for (int b : blues)
			((CheckBox) main.afterarea.getChildAt(b - 1)).setChecked(true);
	}

	private static List<String> chips(OrderLotteryActivity main) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < main.lotstatus.getChildCount(); i++) {
			TextView chip = (TextView) main.lotstatus.getChildAt(i);
			// The colour is read from the drawable resource the background was created from:
			// p_green gives G, p_yello Y, p_red R, and anything else ?.
			int res = shadowOf(chip.getBackground()).getCreatedFromResId();
			String colour = res == R.drawable.p_green ? "G" : res == R.drawable.p_yello ? "Y" : res == R.drawable.p_red ? "R" : "?";
			out.add(chip.getText() + " " + colour);
		}
		return out;
	}

	private static String clip(Context c) {
		ClipboardManager cm = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
		return cm.getPrimaryClip().getItemAt(0).getText().toString();
	}

	/** jobs.md §3.1: [1,2,4,9,17,33] and the 双色球 table of LottParamArea. */
	@Test
	public void manualPickShowsHandCheckedChips() {
		OrderLotteryActivity main = ssq();
		// Five reds are one short of six, so no chips appear and paramstatus warns with the needed
		// count 6.
		pick(main, new int[] { 1, 2, 4, 9, 17 });
		assertEquals(0, main.lotstatus.getChildCount());
		assertEquals(main.getString(R.string.numtipsworn) + "6个", main.paramstatus.getText().toString());
		pick(main, new int[] { 1, 2, 4, 9, 17, 33 }, 5);
		assertEquals("1,2,4,9,17,33", main.select_row_pre_num.getText().toString());
		// Seven entries: six reds plus one blue.
		assertEquals(7, main.select_ball_num.getChildCount());
		// Worked numbers: the sum is 1+2+4+9+17+33 = 66 and the span is 33 - 1 = 32. The gaps
		// 1,2,5,8,16 give a largest neighbour gap of 16 and a smallest of 1. All nineteen chips
		// are checked in their fixed order.
		assertEquals(Arrays.asList("和值：66 R", "连续号：1,2 G", "无奇号连续号 R", "偶号连续号：2,4 G", "AC值：8 G",
				"偶号个数：2 G", "大号个数：2 G", "奇号连续个数：0 G", "偶号连续个数：1 Y", "最大连号个数：2 R", "质号个数：3 G",
				"最大邻号间距：16 R", "最小邻号间距：1 G", "跨度：32 R", "散度：16 R", "最大号码：33 G", "最小号码：1 G",
				"尾数组数：6 Y", "尾数和值：26 Y"), chips(main));
	}

	@Test
	public void randomButtonTicksTheBallsItDrew() {
		OrderLotteryActivity main = ssq();
		pick(main, new int[] { 1, 2, 4, 9, 17, 33 }, 5);
		main.randomBClick(null);
		// randomBClick fills the pick asynchronously, so the test waits until the shown reds
		// differ from the manual pick.
		TestSupport.until(() -> !main.select_row_pre_num.getText().toString().equals("1,2,4,9,17,33"));
		List<String> ticked = new ArrayList<>();
		for (int i = 0; i < main.prearea.getChildCount(); i++)
			if (((CheckBox) main.prearea.getChildAt(i)).isChecked())
				ticked.add("" + (i + 1));
		// The ticked boxes, collected in ascending ball order, must equal the shown reds, so the
		// display lists the drawn balls sorted.
		assertEquals(String.join(",", ticked), main.select_row_pre_num.getText().toString());
		assertEquals(6, ticked.size());
		// A random pick produces the same 19 chips as a full manual pick.
		assertEquals(19, main.lotstatus.getChildCount());
	}

	/** The random pick follows each catalogue lottery's rules (count, range, repeats, order). */
	@Test
	public void randomPicksFollowEveryLotterysRules() throws Exception {
		OrderLotteryActivity main = ssq();
		LotterySwingTask task = new LotterySwingTask(main);
		// getRandomLotter is private and is called through reflection; the loop sets the static
		// currentLotPro before each call to choose the lottery being drawn.
		Method draw = LotterySwingTask.class.getDeclaredMethod("getRandomLotter");
		draw.setAccessible(true);
		for (LotProperty lp : OrderLotteryActivity.lotPropertys.list) {
			OrderLotteryActivity.currentLotPro = lp;
			// Types 1001, 1003 and 1007 are drawn as ascending reds followed by extra balls: two
			// for 1007 and one for the other two. Every other type has no extras and no order
			// check. For example, 1001 with weishu 6 yields 7 numbers.
			boolean unordered = lp.lottype == 1001 || lp.lottype == 1003 || lp.lottype == 1007;
			int blues = lp.lottype == 1007 ? 2 : unordered ? 1 : 0;
			// 300 draws per lottery are made so that a rule broken only by a rare random draw
			// still shows up.
			for (int n = 0; n < 300; n++) {
				String s = (String) draw.invoke(task);
				int[] v = Arrays.stream(s.split(",")).mapToInt(Integer::parseInt).toArray();
				String what = lp.lotname + " " + s;
				assertEquals(what, lp.weishu + blues, v.length);
				Set<Integer> reds = new HashSet<>();
				for (int i = 0; i < lp.weishu; i++) {
					assertTrue(what, v[i] >= lp.redstart && v[i] <= lp.redend);
					reds.add(v[i]);
					if (unordered && i > 0)
						assertTrue(what, v[i] > v[i - 1]);
				}
				// When isdouble is 0, reds may not repeat, so the set size must equal weishu.
				if (lp.isdouble == 0)
					assertEquals(what, lp.weishu, reds.size());
				for (int i = lp.weishu; i < v.length; i++)
					assertTrue(what, v[i] >= lp.bluestart && v[i] <= lp.blueend);
				// For 1003, the number at index 7 must not be one of the reds.
				if (lp.lottype == 1003)
					assertTrue("special ball differs " + what, !reds.contains(v[7]));
				// For 1007, the two extra balls must differ.
				if (lp.lottype == 1007)
					assertTrue(what, v[5] != v[6]);
			}
		}
	}

	/** J9 and J10: an incomplete pick is refused; complete picks are listed, copied, deleted, bought. */
	@Test
	public void pickListAddCopyDeleteBuy() {
		OrderLotteryActivity main = ssq();
		pick(main, new int[] { 3, 8, 15, 21, 27, 33 });
		// Six reds without a blue is incomplete, so the add is refused with a toast and prebuy.dat
		// is never created.
		main.preBuyClick(null);
		assertEquals("请选择需要的号码在添加到选号列表。", ShadowToast.getTextOfLatestToast());
		ZMFilePath dat = new ZMFilePath();
		dat.pushPathNode("data");
		dat.addFileName("prebuy.dat");
		assertTrue(!ZMFile.fileExist(dat.toString()));
		pick(main, new int[] { 3, 8, 15, 21, 27, 33 }, 9);
		main.preBuyClick(null);
		assertEquals("添加成功,请到选号列表查看。", ShadowToast.getTextOfLatestToast());
		pick(main, new int[] { 1, 2, 4, 9, 17, 33 }, 12);
		main.preBuyClick(null);
		// Stored rows read "type|reds#blue" in the order they were added, without padding.
		assertEquals(Arrays.asList("1001|3,8,15,21,27,33#9", "1001|1,2,4,9,17,33#12"), com.lp.util.Util.getPreBuyData());

		main.buyClick(null);
		LotteryPreBuyDataActivity list = TestSupport.startNext(main, LotteryPreBuyDataActivity.class);
		assertEquals(2, list.list.getChildCount());
		LinearLayout top = (LinearLayout) list.list.getChildAt(0);
		assertEquals("双色球", ((TextView) top.findViewById(R.id.lottype)).getText().toString());
		// The list shows the newest row first, with every number padded to two digits.
		assertEquals("01,02,04,09,17,33#12", ((TextView) top.findViewById(R.id.lotterynum)).getText().toString());
		list.copyButtonAction(top.findViewById(R.id.copy));
		assertEquals("01,02,04,09,17,33#12", clip(list));
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

		// Deleting row 1, the older pick, leaves only the 1,2,4,9,17,33#12 row both in storage and
		// on screen.
		list.delButtonAction(((LinearLayout) list.list.getChildAt(1)).findViewById(R.id.delete));
		assertEquals(Arrays.asList("1001|1,2,4,9,17,33#12"), com.lp.util.Util.getPreBuyData());
		assertEquals(1, list.list.getChildCount());

		list.buyButtonAction(list.list.getChildAt(0).findViewById(R.id.buyaction));
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("购彩入口选择", shadowOf(choice).getTitle().toString());
		// Item 1 of the entry choice opens the lottery's buyurl, and the page title combines the
		// lottery name with the padded pick.
		shadowOf(choice).clickOnItem(1);
		LotteryPreBuyActivity web = TestSupport.startNext(list, LotteryPreBuyActivity.class);
		assertEquals(OrderLotteryActivity.getLotProperty(1001).buyurl, shadowOf(web.webview).getLastLoadedUrl());
		assertEquals("双色球:01,02,04,09,17,33#12", ((TextView) web.findViewById(R.id.titletextview)).getText().toString());
	}

	/** J10: a row of a lottery that the catalogue no longer holds is not bought. */
	@Test
	public void buyOnARowOfAnUnknownLotteryIsRefused() {
		OrderLotteryActivity main = TestSupport.startMain();
		// Type 1099 is not in the catalogue, so the buy is refused with 彩种类型错误 and no activity
		// starts.
		com.lp.util.Util.putPreBuy("1099|1,2,3");
		main.buyClick(null);
		LotteryPreBuyDataActivity list = TestSupport.startNext(main, LotteryPreBuyDataActivity.class);
		list.buyButtonAction(list.list.getChildAt(0).findViewById(R.id.buyaction));
		assertEquals("彩种类型错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	/** J11: the saved buy entry decides the partner pages without asking; basic trend opens its page. */
	@Test
	public void partnerPagesFollowTheSavedBuyEntry() {
		OrderLotteryActivity main = ssq();
		main.buyClick(null);
		LotteryPreBuyDataActivity list = TestSupport.startNext(main, LotteryPreBuyDataActivity.class);
		list.rightButtonAction(null);
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("登录入口选择", shadowOf(choice).getTitle().toString());
		// Item 0 saves "0" to data/buyentry.txt and opens baiduloginurl.
		shadowOf(choice).clickOnItem(0);
		ZMFilePath entry = new ZMFilePath();
		entry.pushPathNode("data");
		entry.addFileName("buyentry.txt");
		assertEquals("0", new String(ZMFile.readAll(entry.toString())));
		LotteryPreBuyActivity login = TestSupport.startNext(list, LotteryPreBuyActivity.class);
		assertEquals(OrderLotteryActivity.lotPropertys.baiduloginurl, shadowOf(login.webview).getLastLoadedUrl());

		com.lp.util.Util.saveBuyEntry(1);
		list.rightButtonAction(null);
		// With entry 1 saved, the same dialog object stays latest: no new choice is shown and
		// loginurl opens directly.
		assertEquals(choice, ShadowAlertDialog.getLatestAlertDialog());
		login = TestSupport.startNext(list, LotteryPreBuyActivity.class);
		assertEquals(OrderLotteryActivity.lotPropertys.loginurl, shadowOf(login.webview).getLastLoadedUrl());

		main.toolClick(main.findViewById(R.id.zoushi));
		LotterySpectrumListActivity charts = TestSupport.startNext(main, LotterySpectrumListActivity.class);
		// The basic trend entry is found by its tag, which is the jibenzzst string resource id.
		View basic = charts.findViewById(android.R.id.content).findViewWithTag(R.string.jibenzzst);
		charts.lotteryTypeAction(basic);
		LotteryPreBuyActivity trend = TestSupport.startNext(charts, LotteryPreBuyActivity.class);
		assertEquals(OrderLotteryActivity.getLotProperty(1001).trendurl, shadowOf(trend.webview).getLastLoadedUrl());
		assertEquals("双色球基本走势图", ((TextView) trend.findViewById(R.id.titletextview)).getText().toString());
	}
}
