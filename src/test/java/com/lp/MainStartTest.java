/*
 * Covers start-up and the main screen: splash timing and permission refusal, and loading the
 * catalogue from cache, the bundled raw file or the server. It also covers switching and
 * remembering the lottery, the latest draw with its countdown and refresh, the timer's lifecycle,
 * and the double back press that exits. Files are addressed as dir/name through ZMFilePath. Tests
 * that set the process-wide http.proxyPort to 1 to make the server unreachable restore it in
 * finally.
 */
package com.lp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.busi.GaoPinKaijiangBusi;
import com.lp.parse.GaoPinKaijiangParse;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** J1 start-up, J2 catalogue, J5 switch lottery, J6 latest draw and countdown, J25 exit. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

	@After
	public void leave() {
		TestSupport.leave();
	}

	private static String file(String dir, String name) {
		ZMFilePath p = new ZMFilePath();
		p.pushPathNode(dir);
		p.addFileName(name);
		return p.toString();
	}

	private static String read(String path) {
		byte[] b = ZMFile.readAll(path);
		// A null result is passed on as null instead of being decoded.
		return b == null ? null : new String(b, StandardCharsets.UTF_8);
	}

	private static void write(String path, String text) {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		// The old file is deleted first, so the result does not depend on what write does with
		// existing content.
		ZMFile.delFile(path);
		ZMFile.write(path, b, 0, b.length, 0);
	}

	@Test
	public void splashOpensMainAfterTwoSecondsWithDefaultLotteryAndRandomPick() {
		TestSupport.prepare();
		TestSupport.grantPermissions();
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// At 1.9 s nothing has started yet; at 2.1 s the splash has finished and started the main
		// screen, which pins the delay between those two points.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(splash.isFinishing());
		OrderLotteryActivity main = TestSupport.startNext(splash, OrderLotteryActivity.class);
		assertEquals("双色球", ((TextView) main.findViewById(R.id.centerview)).getText().toString());
		// 双色球 shows 33 red and 16 blue balls.
		assertEquals(33, main.prearea.getChildCount());
		assertEquals(16, main.afterarea.getChildCount());
		TestSupport.until(() -> main.select_row_after_num.length() > 0);
		assertEquals(6, main.select_row_pre_num.getText().toString().split(",").length);
	}

	@Test
	public void refusingAPermissionClosesTheSplash() {
		TestSupport.prepare();
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		assertNotNull("permissions asked", shadowOf(splash).getLastRequestedPermission());
		String[] perms = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
		int[] results = new int[perms.length];
		// Only the last permission is denied and the rest stay 0, which is PERMISSION_GRANTED, so
		// a single refusal is enough to close the splash.
		results[results.length - 1] = PackageManager.PERMISSION_DENIED;
		splash.onRequestPermissionsResult(100, perms, results);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
		// Any started activity other than the permission request fails the test, so the main
		// screen must never start.
		for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null;)
			assertEquals("the permission request only", PackageManager.ACTION_REQUEST_PERMISSIONS, i.getAction());
	}

	/** A cached catalogue whose version asks for it is replaced by the server's; version 1 is kept. */
	@Test
	public void cachedCatalogueRefreshedOnlyWhenItsVersionAsks() throws Exception {
		String bundled = new String(Files.readAllBytes(Paths.get("src/main/res/raw/lotpro")), StandardCharsets.UTF_8);
		TestSupport.prepare();
		TestSupport.grantPermissions();
		String cache = file("cache", "lotpro.txt");
		// Version 0 marks the cache as due for refresh, and the renamed lottery tells the cached
		// copy apart from the server's.
		write(cache, bundled.replace("\"version\":1", "\"version\":0").replace("双色球", "旧双色球"));
		OrderLotteryActivity main = Robolectric.buildActivity(OrderLotteryActivity.class).setup().get();
		TextView title = main.findViewById(R.id.centerview);
		TestSupport.until(() -> !read(cache).contains("旧双色球"));
		// The rewritten cache must equal the bundled raw file as text, after which the title
		// returns to 双色球 with version 1.
		assertEquals(bundled, read(cache));
		TestSupport.until(() -> title.getText().toString().equals("双色球"));
		assertEquals(1, OrderLotteryActivity.lotPropertys.version);

		// With version 1 the cache is kept: the renamed lottery shows and the file is not
		// rewritten.
		write(cache, bundled.replace("双色球", "缓存双色球"));
		OrderLotteryActivity again = Robolectric.buildActivity(OrderLotteryActivity.class).setup().get();
		TextView kjhm = again.findViewById(R.id.kjhm);
		// Waiting for kjhm text makes sure start-up has gone far enough before checking that
		// nothing replaced the cache.
		TestSupport.until(() -> kjhm.length() > 0);
		assertEquals("缓存双色球", ((TextView) again.findViewById(R.id.centerview)).getText().toString());
		assertTrue(read(cache).contains("缓存双色球"));
	}

	/** An unreadable cache gives way to the bundled catalogue; a refresh keeps the saved lottery and renames the chooser. */
	@Test
	public void unreadableCacheFallsBackAndRefreshKeepsTheSavedLottery() throws Exception {
		String bundled = new String(Files.readAllBytes(Paths.get("src/main/res/raw/lotpro")), StandardCharsets.UTF_8);
		TestSupport.prepare();
		TestSupport.grantPermissions();
		String cache = file("cache", "lotpro.txt");
		// Half of the bundled text is not a whole catalogue, so the screen falls back to the
		// bundled one.
		write(cache, bundled.substring(0, bundled.length() / 2));
		OrderLotteryActivity.lotPropertys = null; // a new process
		OrderLotteryActivity.currentLotPro = null;
		OrderLotteryActivity main = Robolectric.buildActivity(OrderLotteryActivity.class).setup().get();
		assertEquals("双色球", ((TextView) main.findViewById(R.id.centerview)).getText().toString());

		// default.txt saves type 1007. After the refresh from a stale cache, the title stays 大乐透
		// and the chooser entry tagged 1001 carries the server's name 双色球 rather than 旧双色球.
		write(file("data", "default.txt"), "1007");
		write(cache, bundled.replace("\"version\":1", "\"version\":0").replace("双色球", "旧双色球"));
		OrderLotteryActivity next = Robolectric.buildActivity(OrderLotteryActivity.class).setup().get();
		TestSupport.until(() -> !read(cache).contains("旧双色球"));
		assertEquals("大乐透", ((TextView) next.findViewById(R.id.centerview)).getText().toString());
		assertEquals("双色球", ((TextView) next.lottypellt.findViewWithTag("1001")).getText().toString());

		// The cache is stale but keeps the real names; with the server unreachable, the saved 大乐透
		// must remain after the failed refresh.
		write(cache, bundled.replace("\"version\":1", "\"version\":0"));
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1"); // the server cannot be reached
		try {
			OrderLotteryActivity off = Robolectric.buildActivity(OrderLotteryActivity.class).setup().get();
			TestSupport.until(() -> "无数据返回".equals(ShadowToast.getTextOfLatestToast())); // after the catalogue's answer
			assertEquals("大乐透", ((TextView) off.findViewById(R.id.centerview)).getText().toString());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void switchedLotteryIsSavedAndRestoredAtTheNextStart() {
		OrderLotteryActivity main = TestSupport.startMain();
		String ssq = main.kjhm.getText().toString(); // to 大乐透 and straight back: its reply stays its own
		main.onLotClick(main.lottypellt.findViewWithTag("1007"));
		main.onLotClick(main.lottypellt.findViewWithTag("1001"));
		// The wait ends when 1007 data arrives or kjhm changes; either way kjhm must still show
		// the 双色球 draw.
		TestSupport.until(() -> OrderLotteryActivity.isHaveData(1007) || !main.kjhm.getText().toString().equals(ssq));
		assertEquals(ssq, main.kjhm.getText().toString());
		assertEquals(ssq, OrderLotteryActivity.lotterysMap.get(1001).get(0).kjnum);
		// Opening the chooser and picking a lottery hides the chooser, saves the type to
		// data/default.txt and rebuilds both ball areas, with 35 and 12 balls for 大乐透.
		main.changelottTypeAction(null);
		assertEquals(View.VISIBLE, main.lottypelltparent.getVisibility());
		View dlt = main.lottypellt.findViewWithTag("1007");
		main.onLotClick(dlt);
		assertEquals(View.GONE, main.lottypelltparent.getVisibility());
		assertEquals("1007", read(file("data", "default.txt")));
		assertEquals("大乐透", ((TextView) main.findViewById(R.id.centerview)).getText().toString());
		assertEquals(35, main.prearea.getChildCount());
		assertEquals(12, main.afterarea.getChildCount());
		TestSupport.until(() -> main.kjhm.getText().toString().equals("11,12,16,24,26#02,04"));
		TestSupport.until(() -> main.select_row_after_num.getText().toString().split(",").length == 2);
		assertEquals(5, main.select_row_pre_num.getText().toString().split(",").length);

		// A new activity reads default.txt and starts on 1007 with its draw.
		OrderLotteryActivity next = Robolectric.buildActivity(OrderLotteryActivity.class).setup().get();
		assertEquals(1007, OrderLotteryActivity.currentLotPro.lottype);
		assertEquals("大乐透", ((TextView) next.findViewById(R.id.centerview)).getText().toString());
		TestSupport.until(() -> next.kjhm.getText().toString().equals("11,12,16,24,26#02,04"));
	}

	@Test
	public void latestDrawCountdownTicksAndRefreshReloads() throws Exception {
		OrderLotteryActivity main = TestSupport.startMain();
		List<String> draws = Files.readAllLines(Paths.get("stubs/data/draws/1001.txt"));
		// The newest draw is the first line that is neither empty nor starting with #; after
		// splitting on |, field 0 is the issue and field 2 the numbers.
		String[] newest = draws.stream().filter(l -> !l.startsWith("#") && !l.isEmpty()).findFirst().get().split("\\|");
		assertEquals(newest[2], main.kjhm.getText().toString());
		// Worked example: issue 1234567 gives next 1234568, and substring(4) keeps 568, so the
		// text reads 距568期截止还有：.
		String next = "" + (Long.parseLong(newest[0]) + 1);
		TestSupport.until(() -> main.djs.length() > 4);
		assertEquals("距" + next.substring(4) + "期截止还有：", main.djs.getText().toString());
		// The remaining time is minutes, with hours only when present, for example 1时5分 or 45分.
		assertTrue(main.kjsj.getText().toString(), main.kjsj.getText().toString().matches("(\\d+时)?\\d+分"));
		long ticks = OrderLotteryActivity.leijiatime;
		// The static leijiatime must grow by 2000 or more during the wait, which shows the
		// countdown is running.
		TestSupport.until(() -> OrderLotteryActivity.leijiatime >= ticks + 2000);

		main.rightButtonAction(null);
		main.rightButtonAction(null); // tapped twice: the reply closes every progress dialog
		// A refresh clears kjhm at once, before the reply arrives.
		assertEquals("", main.kjhm.getText().toString());
		TestSupport.until(() -> main.kjhm.length() > 0 && main.djs.length() > 4);
		assertEquals(newest[2], main.kjhm.getText().toString());
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));

		GaoPinKaijiangParse noDeadline = new GaoPinKaijiangParse(); // an issue the server gives no deadline
		// An empty endtime still parses as success, with endtime 0.
		assertTrue(noDeadline.parse("{\"errorcode\":0,\"qihao\":\"2026353\",\"endtime\":\"\"}".getBytes()));
		assertEquals("2026353", noDeadline.qihao);
		assertEquals(0, noDeadline.endtime);
	}

	/** A proxy that the mobile network named is dropped once the phone is on Wi-Fi, so refresh reaches the server. */
	@Test
	public void refreshOnWifiAfterAMobileNetworkWithAProxy() {
		OrderLotteryActivity main = TestSupport.startMain();
		String port = System.getProperty("http.proxyPort");
		try {
			System.setProperty("http.proxyPort", "1"); // the mobile network's proxy, out of reach
			main.rightButtonAction(null);
			// showedToast matches any toast shown with that text, not only the latest.
			TestSupport.until(() -> ShadowToast.showedToast("无数据返回"));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With the active network now a connected Wi-Fi network, the next refresh must fill kjhm.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		main.rightButtonAction(null);
		TestSupport.until(() -> main.kjhm.length() > 0);
	}

	private static Object timer(OrderLotteryActivity a) throws Exception {
		// timer is private and read through reflection; the tests treat null as stopped.
		Field f = OrderLotteryActivity.class.getDeclaredField("timer");
		f.setAccessible(true);
		return f.get(a);
	}

	/** The 1 s timer stops with the screen, even while a deadline is asked for, and runs on the server's clock. */
	@Test
	public void countdownTimerStopsWithTheScreenAndFollowsServerTime() throws Exception {
		TestSupport.prepare();
		TestSupport.grantPermissions();
		ActivityController<OrderLotteryActivity> c = Robolectric.buildActivity(OrderLotteryActivity.class).setup();
		TestSupport.until(() -> OrderLotteryActivity.gp != null);
		c.pause().resume().pause(); // paused while the next deadline is asked for
		// While paused, the activity holds no timer.
		assertNull(timer(c.get()));
		TestSupport.until(() -> OrderLotteryActivity.gp != null); // the answer starts it again
		c.stop().destroy();
		// After stop and destroy, the timer stays null.
		assertNull(timer(c.get()));

		ActivityController<OrderLotteryActivity> gone = Robolectric.buildActivity(OrderLotteryActivity.class).setup();
		TestSupport.until(() -> OrderLotteryActivity.gp != null);
		gone.pause().resume().pause().stop().destroy(); // its next deadline comes after it is gone
		ActivityController<OrderLotteryActivity> again = Robolectric.buildActivity(OrderLotteryActivity.class).setup();
		TestSupport.until(() -> OrderLotteryActivity.gp != null);
		// A reply that arrives after gone was destroyed must not give it a timer.
		assertNull(timer(gone.get()));

		// the device clock 10 minutes ahead of the server's, the deadline 5 minutes away on the server's
		again.pause();
		GaoPinKaijiangBusi reply = new GaoPinKaijiangBusi(again.get());
		// Worked example: server time is now minus 600000 ms, 10 minutes, and the deadline is
		// server + 300000, 5 minutes later. By the device clock that deadline already passed 5
		// minutes ago, yet a timer starts, so the countdown runs on server time.
		long server = System.currentTimeMillis() - 600000;
		reply.getBaseStruct().parse(("{\"qihao\":\"2025100\",\"servertime\":" + server + ",\"endtime\":\"" + (server + 300000) + "\"}").getBytes());
		// The parsed reply goes straight to uiCallBack with no network request.
		again.get().uiCallBack(reply);
		assertNotNull(timer(again.get()));
		again.stop().destroy();
	}

	@Test
	public void secondBackPressWithinTwoSecondsExits() throws Exception {
		OrderLotteryActivity main = TestSupport.startMain();
		main.onBackPressed();
		// Both looper time and wall-clock time advance by 2.1 s, so the check holds whichever
		// clock the activity reads.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		Thread.sleep(2100);
		main.onBackPressed();
		assertFalse("a press after 2 s only warns again", main.isFinishing());
		assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		// A third press within 2 s of the second finishes the activity.
		assertTrue(main.isFinishing());
		// Exiting clears the static lotterysMap and sets gaopinLotteryReq.
		assertNull(OrderLotteryActivity.lotterysMap);
		assertTrue(HoriGraphActivity.gaopinLotteryReq);
	}
}
