/*
 * Drives the main screen through the update dialog, the APK download and install, the splash ad
 * and ad list with their install statistics, the ad image zoom, the share dialog and the more
 * menu. startOlderClient lowers the installed versionName so that the update dialog shows, and
 * upgrade clicks it and finds the queued DownloadManager request. complete delivers the completion
 * broadcast, and assertInstaller checks the install intent that follows. stats counts only records
 * kept after an index taken at the start, so records from earlier tests do not count.
 */
package com.lp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.ui.CustomImageView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** J3 config and update, J4 ads and install stats, J23 share, J24 more menu. */
@RunWith(RobolectricTestRunner.class)
public class MainConfigAdsTest {

	@After
	public void leave() {
		TestSupport.leave();
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The main screen of a client whose versionName is older than the stub's release 8.9.3. */
	private static OrderLotteryActivity startOlderClient() throws Exception {
		TestSupport.prepare();
		TestSupport.grantPermissions();
		// Per the javadoc, the server's release is 8.9.3, so 8.9.2 is one patch behind and the
		// started activity shows the update dialog.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "8.9.2";
		OrderLotteryActivity main = Robolectric.buildActivity(OrderLotteryActivity.class).setup().get();
		// The dialog may appear only after the config reply, so the helper polls until it is
		// showing; upgrade reads it next.
		TestSupport.until(() -> main.alertDialog != null && main.alertDialog.isShowing());
		return main;
	}

	/** Clicks "升级" and returns the id of the download it queued. */
	private static long upgrade(OrderLotteryActivity main) throws Exception {
		AlertDialog d = main.alertDialog;
		assertEquals("新版本：修正若干问题，提升稳定性。", ((TextView) d.findViewById(R.id.content)).getText().toString());
		// The update dialog cannot be cancelled, so only its buttons lead on.
		assertFalse(shadowOf(d).isCancelable());
		Button ok = d.findViewById(R.id.okbuton);
		assertEquals("升级", ok.getText().toString());
		ok.performClick();
		// The id stored in the manager's private mReqId field must equal the id of the
		// DownloadManager request for the APK url, which ties the click to that queued download.
		long id = reqId(main.appDownloadManager);
		assertEquals(id, download(main, "http://203.0.113.10/download/cpfx.apk"));
		return id;
	}

	private static long reqId(AppDownloadManager m) throws Exception {
		Field f = AppDownloadManager.class.getDeclaredField("mReqId");
		f.setAccessible(true);
		return f.getLong(m);
	}

	/** The id of the download of url that the activity queued, to Download/cpfx.apk. */
	private static long download(Activity a, String url) {
		DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
		// The shadow does not list its request ids, so ids are scanned from 0 to the request count
		// plus a margin of 100, and the first request whose URI equals url wins.
		for (long id = 0; id <= shadowOf(dm).getRequestCount() + 100; id++) {
			DownloadManager.Request r = shadowOf(dm).getRequest(id);
			if (r != null && shadowOf(r).getUri().toString().equals(url)) {
				// The destination must end in /Download/cpfx.apk, the file that assertInstaller
				// later expects behind the content URI.
				assertTrue(shadowOf(r).getDestination().getPath().endsWith("/Download/cpfx.apk"));
				return id;
			}
		}
		throw new AssertionError("no download of " + url);
	}

	private static void complete(Activity a, long id) throws Exception {
		// FileProvider keeps the roots it read in a static cache, but each test has its own storage folder
		Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
		// as on a device: public Download lies below the external storage root that FileProvider's external-path names
		ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
		// delivered as on a device, where a receiver registered by an activity gets that activity as context
		Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
		// Every registered receiver that filters the completion action is called with the same
		// intent, not only the one the download manager registered.
		for (ShadowApplication.Wrapper w : shadowOf(app()).getRegisteredReceivers())
			if (w.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
				w.getBroadcastReceiver().onReceive(a, done);
		// Idling runs the work the receiver posted, such as starting the installer or the
		// permission screen, before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertInstaller(Intent install) {
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The URI has the com.lp.provider authority and a download root, which maps onto the
		// Download/cpfx.apk file that download checked.
		assertEquals("content://com.lp.provider/download/cpfx.apk", install.getData().toString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Without the read-grant flag, the installer would have no permission to open the content
		// URI.
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}

	private static List<String> stats(int from) {
		// The first from records are skipped, and each later record becomes "appid:status", for
		// example "7:5".
		return StubServer.kept("stats").stream().skip(from).map(m -> m.get("appid") + ":" + m.get("status"))
				.collect(Collectors.toList());
	}

	@Test
	public void updateDownloadsAndInstallsAfterInstallPermission() throws Exception {
		OrderLotteryActivity main = startOlderClient();
		// With installs not allowed, completing the download leads to AndroidOPermissionActivity
		// instead of the installer.
		shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(false);
		long id = upgrade(main);
		complete(main, id);
		// Completing the download closes the update dialog.
		assertFalse(main.alertDialog.isShowing());
		AndroidOPermissionActivity ask = TestSupport.startNext(main, AndroidOPermissionActivity.class);
		assertEquals(android.Manifest.permission.REQUEST_INSTALL_PACKAGES, shadowOf(ask).getLastRequestedPermission().requestedPermissions[0]);
		// Request code 1 with PERMISSION_GRANTED plays the user allowing installs; the activity
		// then finishes and the installer starts.
		ask.onRequestPermissionsResult(1, new String[] { android.Manifest.permission.REQUEST_INSTALL_PACKAGES },
				new int[] { PackageManager.PERMISSION_GRANTED });
		assertTrue(ask.isFinishing());
		assertInstaller(shadowOf(app()).getNextStartedActivity());
	}

	/** The settings page answers "cancelled" even when the user allowed installs there. */
	@Test
	public void updateInstallsAfterInstallsAllowedInSettings() throws Exception {
		OrderLotteryActivity main = startOlderClient();
		shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(false);
		complete(main, upgrade(main));
		AndroidOPermissionActivity ask = TestSupport.startNext(main, AndroidOPermissionActivity.class);
		ask.onRequestPermissionsResult(1, new String[] { android.Manifest.permission.REQUEST_INSTALL_PACKAGES },
				new int[] { PackageManager.PERMISSION_DENIED });
		// After PERMISSION_DENIED, the activity shows a dialog whose positive button opens the
		// unknown-sources settings page.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 设置
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(ask).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
		shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
		// The page answers RESULT_CANCELED while the package manager now allows installs, and the
		// install must still go ahead, so the outcome follows the allowed state rather than the
		// result code.
		shadowOf(ask).receiveResult(settings, Activity.RESULT_CANCELED, null);
		assertTrue(ask.isFinishing());
		assertInstaller(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void updateInstallsAtOnceWhenAllowed() throws Exception {
		OrderLotteryActivity main = startOlderClient();
		// When installs are allowed up front, completion starts the installer with no permission
		// screen.
		shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
		complete(main, upgrade(main));
		assertInstaller(shadowOf(app()).getNextStartedActivity());
		// the same manager downloads again, though the first download let its receiver and observer go
		main.appDownloadManager.downloadApk("http://203.0.113.10/download/cpfx.apk", "彩票分析大师升级", "彩票分析大师正在下载中...",
				"彩票分析大师", main.getPackageName());
		// The second download gets a new mReqId, so the id is read again before completing it.
		complete(main, reqId(main.appDownloadManager));
		assertInstaller(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void splashAdClosedAndAdListDownloadCounted() throws Exception {
		// The count is taken before start-up, so stats(before) sees only this test's records.
		int before = StubServer.kept("stats").size();
		OrderLotteryActivity main = TestSupport.startMain();
		TestSupport.until(() -> main.alertDialog != null && main.alertDialog.isShowing());
		View close = main.alertDialog.findViewById(R.id.rightclose);
		// After three seconds of looper time, the ad's close button must be visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, close.getVisibility());
		close.performClick();
		assertFalse(main.alertDialog.isShowing());
		TestSupport.until(() -> stats(before).size() == 1);
		// Closing the splash ad records exactly one stat: appid 7 with status 5.
		assertEquals("[7:5]", stats(before).toString());

		assertEquals(View.VISIBLE, main.adviv.getVisibility());
		main.adviv.performClick();
		AdvListActivity ads = TestSupport.startNext(main, AdvListActivity.class);
		// The list holds two ads: row 1 is a page ad whose 查看 button opens a web page, and row 0
		// downloads an APK.
		TestSupport.until(() -> ads.advslist.getChildCount() == 2);
		LinearLayout page = (LinearLayout) ads.advslist.getChildAt(1);
		assertEquals("走势图大全", ((TextView) page.findViewById(R.id.advtitle)).getText().toString());
		Button view = page.findViewById(R.id.advdownload);
		assertEquals("查看", view.getText().toString());
		ads.onDownLoadAction(view);
		LotteryPreBuyActivity web = TestSupport.startNext(ads, LotteryPreBuyActivity.class);
		assertEquals("http://203.0.113.10/pred/page/8.html", shadowOf(web.webview).getLastLoadedUrl());

		shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
		Button get = ads.advslist.getChildAt(0).findViewById(R.id.advdownload);
		ads.onDownLoadAction(get);
		// Ad 7's APK is queued to the same Download/cpfx.apk destination, so completing it starts
		// the same installer intent.
		complete(ads, download(ads, "http://203.0.113.10/pred/apk/7.apk"));
		assertInstaller(shadowOf(app()).getNextStartedActivity());
		TestSupport.until(() -> stats(before).size() == 2);
		// The download adds status 4 for appid 7 after the earlier status 5.
		assertEquals("[7:5, 7:4]", stats(before).toString());
	}

	/** The ad image view zooms a narrow image from its own size, also after a wider image was shown. */
	@Test
	public void adImageViewZoomsANarrowImageFromItsOwnSize() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		CustomImageView view = new CustomImageView(a);
		view.setScale(true);
		int screen = a.getWindowManager().getDefaultDisplay().getWidth();
		view.setImageBitmap(Bitmap.createBitmap(screen * 2, 10, Bitmap.Config.ARGB_8888));
		view.setImageBitmap(Bitmap.createBitmap(screen / 2, 10, Bitmap.Config.ARGB_8888));
		view.scale(CustomImageView.SCALE_BIG);
		// Worked example for a screen width of 1080: a 2160-wide bitmap is shown, then a 540-wide
		// one, and SCALE_BIG must give round(540 * 1.25) = 675. The zoom is therefore based on the
		// narrow bitmap's own width, not the earlier wide one. screen / 2 is integer division
		// before the float multiply.
		assertEquals(Math.round(screen / 2 * 1.25f), ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void shareDialogOpensShareSheetAndCopiesText() {
		OrderLotteryActivity main = TestSupport.startMain();
		TestSupport.until(() -> main.alertDialog != null && main.alertDialog.isShowing());
		main.alertDialog.dismiss(); // the splash ad
		// sharecontent comes from the config reply and ends with the download link.
		String text = main.app.getConfigDes().sharecontent;
		assertEquals("这是一款专业的彩票分析过滤工具，推荐给你。http://203.0.113.10/download/cpfx.apk", text);
		main.niceShareClick(null);
		assertEquals(text, ((TextView) main.alertDialog.findViewById(R.id.content)).getText().toString());
		// okbuton starts a chooser titled 分享到以下平台 that wraps an ACTION_SEND carrying the same
		// text.
		main.alertDialog.findViewById(R.id.okbuton).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("分享到以下平台", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));

		main.niceShareClick(null);
		// The cancel button copies the text to the clipboard and shows a toast instead of sending
		// it.
		main.alertDialog.findViewById(R.id.canclebuton).performClick();
		ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, cm.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已经复制,可以粘贴到需要的地方。", ShadowToast.getTextOfLatestToast());
		// Tapping the dialog's root layout dismisses it.
		main.alertDialog.findViewById(R.id.layout_roote).performClick();
		assertFalse(main.alertDialog.isShowing());
	}

	@Test
	public void moreMenuOpensLoginHelpAndAbout() {
		OrderLotteryActivity main = TestSupport.startMain();
		TestSupport.until(() -> main.alertDialog != null && main.alertDialog.isShowing()); // config, then the ad
		main.moreAction(null);
		LotteryMoreActivity more = TestSupport.startNext(main, LotteryMoreActivity.class);
		// Three rows are clicked below in the order 1 help, 2 about and 0 login.
		assertEquals(3, more.list.getChildCount());
		more.lotteryMoreAction(more.list.getChildAt(1));
		HelpInfoAct help = TestSupport.startNext(more, HelpInfoAct.class);
		assertEquals("帮助中心", ((TextView) help.findViewById(R.id.titletextview)).getText().toString());
		more.lotteryMoreAction(more.list.getChildAt(2));
		HelpInfoAct about = TestSupport.startNext(more, HelpInfoAct.class);
		assertEquals("关于", ((TextView) about.findViewById(R.id.titletextview)).getText().toString());
		// recreate rebuilds the about page from the same intent, so the title must survive a
		// configuration change.
		HelpInfoAct turned = Robolectric.buildActivity(HelpInfoAct.class, about.getIntent()).setup().recreate().get();
		assertEquals("关于", ((TextView) turned.findViewById(R.id.titletextview)).getText().toString());
		assertEquals("彩票分析大师8.9.3", ((TextView) about.findViewById(R.id.version)).getText().toString());
		assertEquals("客服微信：kf_service01，备注：分析大师", ((TextView) about.findViewById(R.id.kfcontact)).getText().toString());
		more.lotteryMoreAction(more.list.getChildAt(0));
		TestSupport.startNext(more, LoginActivity.class);
		// Opening login also finishes the more screen.
		assertTrue(more.isFinishing());
	}
}
