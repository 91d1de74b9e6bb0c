/*
 * Robolectric tests for screens opened straight from an intent instead of through the main
 * toolbar: notices, lottery type lists, coin payout, analysis help and the pay web page. Most
 * tests call TestSupport.prepare and build the activity with Robolectric.buildActivity and the
 * extras it reads. They check the screen's text, its started or result intent, and whether it
 * finishes. Payout details are written beforehand to files under data through ZMFile.
 * TestSupport.leave runs after every test.
 */
package com.lp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.common.BackgroundService;
import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.parse.data.LotProperty;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Screens started by an intent: J28 notices, J29 type lists, J30 coins to cash, J31 analysis help, J32 WeChat pay page. */
@RunWith(RobolectricTestRunner.class)
public class IntentScreensTest {

	/**
	 * JUnit runs this after each test method, whether the test passed or failed.
	 */
	@After
	public void leave() {
		TestSupport.leave();
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Writes the content to data/<name>. getBytes uses the platform default charset, the same
	 * bytes the screen then reads back.
	 */
	private static void write(String name, String content) {
		ZMFilePath path = new ZMFilePath();
		path.pushPathNode("data");
		byte[] b = content.getBytes();
		ZMFile.write(path.addFileName(name), b, 0, b.length, 0);
	}

	@Test
	public void noticesShowTheNewestPushFromTheServer() {
		TestSupport.prepare();
		// opened from the background service's notification
		ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class).create();
		service.get().uiCallBack(null);
		NotificationManager nm = (NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE);
		Intent opened = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
		service.destroy();
		NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, opened).setup().get();
		// The notice text comes from the server asynchronously, so the test polls until the
		// description is filled.
		TestSupport.until(() -> text(notice, R.id.tuides).length() > 0);
		assertEquals("双色球第2026352期推荐（基于近30期统计）", text(notice, R.id.tuides));
		LinearLayout hao = notice.findViewById(R.id.haomatuijian);
		// Two children, the second holding the recommended number.
		assertEquals(2, hao.getChildCount());
		assertEquals("01,08,15,19,26,33#11", ((TextView) hao.getChildAt(1)).getText().toString());
		LinearLayout canshu = notice.findViewById(R.id.canshutuijian);
		assertEquals(4, canshu.getChildCount());
		assertEquals("跨度：22~30", ((TextView) canshu.getChildAt(3)).getText().toString());
		assertEquals(1001, notice.lotteryType);
		// opened from a notification (no "from"): back opens the app
		notice.onBackPressed();
		assertTrue(notice.isFinishing());
		assertEquals(SplashScreenActivity.class.getName(),
				shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void typeListsSaveTheChoiceAndOpenTheMainScreen() {
		TestSupport.startMain();
		LotteryTypeListActivity types = Robolectric.buildActivity(LotteryTypeListActivity.class).setup().get();
		LinearLayout list = types.findViewById(R.id.typelist);
		// One row per entry of OrderLotteryActivity.lotPropertys, read after the main screen has
		// started.
		assertEquals(OrderLotteryActivity.lotPropertys.list.size(), list.getChildCount());
		int last = list.getChildCount() - 1;
		LotProperty chosen = OrderLotteryActivity.lotPropertys.list.get(last);
		assertEquals(chosen.lotname, ((TextView) list.getChildAt(last).findViewById(R.id.lotteryicon)).getText().toString());
		// Clicking the last row finishes the list and starts the main screen with that lottery as
		// currentLotPro.
		list.getChildAt(last).performClick();
		assertTrue(types.isFinishing());
		OrderLotteryActivity main = TestSupport.startNext(types, OrderLotteryActivity.class);
		assertEquals(chosen.lottype, OrderLotteryActivity.currentLotPro.lottype);

		// asked by the main screen: the choice goes back as result 105
		Intent fromMain = new Intent().putExtra("from", "main");
		LotteryTypeListActivity picker = Robolectric.buildActivity(LotteryTypeListActivity.class, fromMain).setup().get();
		((LinearLayout) picker.findViewById(R.id.typelist)).getChildAt(0).performClick();
		assertEquals(105, shadowOf(picker).getResultCode());
		assertEquals(OrderLotteryActivity.lotPropertys.list.get(0).lottype,
				shadowOf(picker).getResultIntent().getIntExtra("lotteryType", 0));

		OtherSyxwActivity syxw = Robolectric.buildActivity(OtherSyxwActivity.class).setup().get();
		LinearLayout rows = syxw.findViewById(R.id.typelist);
		// 23 rows; the first opens the main screen with its name in the lotteryName extra, and the
		// earlier main screen is left running.
		assertEquals(23, rows.getChildCount());
		rows.getChildAt(0).performClick();
		Intent next = shadowOf(syxw).getNextStartedActivity();
		assertEquals(OrderLotteryActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("浙江十一选五", next.getStringExtra("lotteryName"));
		assertFalse(main.isFinishing());
	}

	@Test
	public void pointToCashShowsStoredPayoutDetails() {
		TestSupport.prepare();
		write("wcd.dat", "wx_lp2024");
		// The bank file holds four ';'-separated fields, shown in order in the bank, account, name
		// and phone fields.
		write("bkd.dat", "工商银行;6222020000000000;张三;13800000000");
		Intent intent = new Intent().putExtra("offwalltype", PointToCashActivity.wapstype).putExtra("lastpoint", 1000);
		PointToCashActivity cash = Robolectric.buildActivity(PointToCashActivity.class, intent).setup().get();
		assertEquals("B金库剩余：1000金币", text(cash, R.id.lastpoint));
		// 1000 coins show as 50.0 and 200 as 10.0, so 20 coins make one unit. Input that is not a
		// number gives "0" without a decimal.
		assertEquals("合计：50.0元", text(cash, R.id.sumcash));
		assertEquals("wx_lp2024", text(cash, R.id.wechaet));
		assertEquals("工商银行", text(cash, R.id.banknameet));
		assertEquals("6222020000000000", text(cash, R.id.banknumet));
		assertEquals("张三", text(cash, R.id.usernameet));
		assertEquals("13800000000", text(cash, R.id.phoneet));
		((EditText) cash.findViewById(R.id.cashid)).setText("200");
		assertEquals("合计：10.0元", text(cash, R.id.sumcash));
		((EditText) cash.findViewById(R.id.cashid)).setText("x");
		assertEquals("合计：0元", text(cash, R.id.sumcash));
	}

	@Test
	public void analysisHelpShowsItsPage() {
		TestSupport.prepare();
		LotteryAnalyHelpActivity help = Robolectric.buildActivity(LotteryAnalyHelpActivity.class).setup().get();
		// The help page sets its own title, and its back button finishes it.
		assertEquals("分析功能帮助", text(help, R.id.titletextview));
		help.backButtonAction(null);
		assertTrue(help.isFinishing());
	}

	@Test
	public void wechatPayPageLoadsTheUrlAndAsksOnReturn() {
		TestSupport.prepare();
		String url = "http://203.0.113.10/cpfx/wapweichanotify/pay.php?no=1";
		Intent intent = new Intent().putExtra("url", url).putExtra("title", "微信支付");
		ActivityController<WeUniPayWebviewActivity> c = Robolectric.buildActivity(WeUniPayWebviewActivity.class, intent).setup();
		WeUniPayWebviewActivity pay = c.get();
		assertEquals("微信支付", text(pay, R.id.titletextview));
		// The web view loads the url extra unchanged, and no dialog is showing after the first
		// resume.
		assertEquals(url, shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Each pause and resume asks for payment confirmation. Cancel keeps the page open, while
		// ok finishes it.
		c.pause().resume(); // back from the WeChat app
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertTrue(((TextView) ask.findViewById(R.id.content)).getText().toString().startsWith("如支付成功，请确认。"));
		ask.findViewById(R.id.canclebuton).performClick();
		assertFalse(pay.isFinishing());
		c.pause().resume();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.okbuton).performClick();
		assertTrue(pay.isFinishing());
	}
}
