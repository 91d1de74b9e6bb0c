/*
 * Exercises, under Robolectric with StubServer as backend, the path from the main screen's
 * recommendation button through registration, the subscription prompt and the purchase screen,
 * then the orders each payment button sends. Tests share state through the static User fields and
 * the orders StubServer keeps, so each test starts by clearing the saved login. Payment results
 * are read from the newest alert dialog, which waitForPayDialog dismisses so that a later wait
 * needs a new one.
 */
package com.lp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lp.parse.data.User;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** J20 recommendations behind login and subscription; J21 the purchase screen and its payments. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

	/**
	 * Pauses every screen the test left resumed before the next test starts.
	 */
	@After
	public void leave() {
		TestSupport.leave();
	}

	/**
	 * Clears and saves the stored login so the app opens with no account. It then waits for the
	 * app's config from the backend, which later steps read: the pay dialog text must contain its
	 * kfwecha.
	 */
	private static OrderLotteryActivity startMainLoggedOut() {
		User.userid = 0;
		User.pass = "";
		User.saveUser();
		OrderLotteryActivity main = TestSupport.startMain();
		TestSupport.until(() -> main.app.getConfigDes() != null);
		return main;
	}

	@Test
	public void recommendationsAskForLoginThenLeadToPurchase() {
		OrderLotteryActivity main = startMainLoggedOut();
		// While logged out, the recommendation button opens registration. Registering and
		// confirming logs in, so the second click below reaches the recommendation list.
		main.findViewById(R.id.yuce).performClick();
		RegistActivity reg = TestSupport.startNext(main, RegistActivity.class);
		AccountTest.register(reg, AccountTest.freshEmail());
		reg.okclick(null);

		main.findViewById(R.id.yuce).performClick();
		LotteryRobotActivity robot = TestSupport.startNext(main, LotteryRobotActivity.class);
		assertEquals(OrderLotteryActivity.currentLotPro.lottype, robot.lotteryType);
		// A fresh account has no subscription, so the list shows the subscribe prompt. Confirming
		// it closes the dialog and opens the purchase screen for the same lottery type.
		TestSupport.until(() -> AccountTest.dialogText().startsWith("订阅后可查看"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.okbuton).performClick();
		assertFalse(dialog.isShowing());
		BuyCoinActivity buy = TestSupport.startNext(robot, BuyCoinActivity.class);
		assertFalse(buy.isFinishing());
		assertEquals(robot.lotteryType, buy.lotteryType);

		// without a user the list sends to login and asks the server nothing
		User.userid = 0;
		LotteryRobotActivity gated = Robolectric.buildActivity(LotteryRobotActivity.class,
				new Intent().putExtra("lotteryType", robot.lotteryType)).setup().get();
		assertTrue(gated.isFinishing());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(gated).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Polls until the newest alert dialog is showing with a message, then returns that message and
	 * dismisses the dialog, so a later call cannot match the same dialog again.
	 */
	private static String waitForPayDialog() {
		TestSupport.until(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && shadowOf(d).getMessage() != null;
		});
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(d).getMessage().toString();
		d.dismiss();
		return message;
	}

	/**
	 * Returns the newest order StubServer recorded. With no orders, get(-1) throws
	 * IndexOutOfBoundsException.
	 */
	private static Map<String, String> lastOrder() {
		List<Map<String, String>> orders = StubServer.kept("orders");
		return orders.get(orders.size() - 1);
	}

	@Test
	public void purchaseRowsAndPaymentsFailUnpaid() {
		OrderLotteryActivity main = startMainLoggedOut();
		Intent intent = new Intent(main, BuyCoinActivity.class).putExtra("lotteryType", 4004).putExtra("lotname", "快乐8");
		// Before any registration the purchase screen finds no account and finishes with its
		// toast. The same intent is reused below once a user exists.
		BuyCoinActivity refused = Robolectric.buildActivity(BuyCoinActivity.class, intent).setup().get();
		assertTrue(refused.isFinishing());
		assertEquals("未能获取帐号，请重新登录！", ShadowToast.getTextOfLatestToast());

		int id = AccountTest.register(Robolectric.buildActivity(RegistActivity.class).setup().get(), AccountTest.freshEmail());
		BuyCoinActivity buy = Robolectric.buildActivity(BuyCoinActivity.class, intent).setup().get();
		assertFalse(buy.isFinishing());
		assertEquals("此次订阅仅限于查看快乐8的分析推荐！", ((TextView) buy.findViewById(R.id.textView1)).getText().toString());
		assertEquals("购买10天订阅服务（支付348.0元）", ((TextView) buy.findViewById(R.id.row2)).getText().toString());
		assertEquals(View.GONE, buy.findViewById(R.id.row4).getVisibility());
		assertEquals(View.GONE, buy.findViewById(R.id.row5).getVisibility());

		// Alipay: the server's order, then the SDK's PayTask, which fails offline
		ShadowAlertDialog.reset();
		// The reset just before makes getLatestAlertDialog return the pay chooser opened by this
		// click, not an older dialog.
		buy.findViewById(R.id.row2).performClick();
		AlertDialog payDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((TextView) payDialog.findViewById(R.id.paydesc)).getText().toString()
				.contains(main.app.getConfigDes().kfwecha));
		payDialog.findViewById(R.id.onAlipay).performClick();
		assertTrue(waitForPayDialog().startsWith("支付宝支付失败，状态码："));
		Map<String, String> order = lastOrder();
		assertEquals("alipay", order.get("method"));
		assertEquals("" + id, order.get("userid"));
		// Order fields come back as strings: the row shows 348.0, but the order carries the money
		// as 348.
		assertEquals("348", order.get("money"));
		assertEquals("4004", order.get("lottype"));

		// WeChat: the order is made and the server's unpaid answer is shown
		Intent other = new Intent(main, BuyCoinActivity.class).putExtra("lotteryType", 1001).putExtra("lotname", "双色球");
		// A second lottery type, 1001, is bought through row3, and its order carries 98 as the
		// money.
		buy = Robolectric.buildActivity(BuyCoinActivity.class, other).setup().get();
		ShadowAlertDialog.reset();
		buy.findViewById(R.id.row3).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.onWeicha).performClick();
		assertTrue(waitForPayDialog().startsWith("微信支付暂不可用"));
		order = lastOrder();
		assertEquals("wechat_qr", order.get("method"));
		assertEquals("98", order.get("money"));
		assertEquals("1001", order.get("lottype"));
	}
}
