/*
 * Resolves the manifest's launcher intent, builds that activity under Robolectric and advances the
 * main looper so the splash hands over to OrderLotteryActivity. It then waits until the kjhm and
 * djs views have text and prints the lottery name, draw, deadline and pick. TestSupport.prepare
 * and grantPermissions run first so start-up does not stop at a permission request.
 */
package com.lp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: the LAUNCHER activity of the manifest under Robolectric, with the stand-in backend
 * running, and prints the main screen it reaches. Not a test of Surefire's default pattern; run it with
 *   mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		TestSupport.prepare();
		TestSupport.grantPermissions();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
		// The class is loaded by name from the intent's component, so the test starts whichever
		// activity the manifest marks as launcher rather than a fixed class.
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("started:  " + splash.getClass().getName());
		// Two seconds of looper time let the splash's delayed hand-off run; startNext then reads
		// the activity it started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		OrderLotteryActivity main = TestSupport.startNext(splash, OrderLotteryActivity.class);
		TextView kjhm = main.findViewById(R.id.kjhm);
		TextView djs = main.findViewById(R.id.djs);
		TestSupport.until(() -> kjhm.getText().length() > 0 && djs.getText().length() > 0);
		System.out.println("reached:  " + main.getClass().getName() + " (splash finished: " + splash.isFinishing() + ")");
		System.out.println("lottery:  " + OrderLotteryActivity.currentLotPro.lotname);
		// One more second of looper time gives the countdown a chance to tick before the deadline
		// text is printed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("draw:     " + kjhm.getText());
		System.out.println("deadline: " + djs.getText() + ((TextView) main.findViewById(R.id.kjsj)).getText());
		System.out.println("pick:     " + ((TextView) main.findViewById(R.id.select_row_pre_num)).getText()
				+ " " + ((TextView) main.findViewById(R.id.select_row_after_num)).getText());
	}
}
