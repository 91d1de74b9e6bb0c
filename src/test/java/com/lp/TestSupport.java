package com.lp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.parse.data.LotProperty;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Shared setup of the job tests: the stand-in backend, mounted storage, granted permissions. */
final class TestSupport {
	static final String[] PERMISSIONS = { Manifest.permission.ACCESS_NETWORK_STATE,
			Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE };

	private TestSupport() {
	}

	/**
	 * Starts the backend, mounts the SD card and sets the app folder as the splash does. The folder is
	 * emptied, as on a fresh install: its root is fixed when ZMFilePath first loads, so it outlives a test.
	 */
	static void prepare() {
		StubServer.ensureStarted();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ZMFilePath.APPROOT = "ilotmaster";
		ZMFile.deleteAll(new ZMFilePath().pullFilePath());
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Resumed());
	}

	/**
	 * Pauses what the test left on screen, as leaving the app does: the main screen's 1 s countdown timer
	 * runs on its own thread, and a tick after the test would reach the next test's looper.
	 */
	static void leave() {
		for (Activity a : new ArrayList<>(RESUMED)) {
			InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
		}
		RESUMED.clear();
	}

	private static final Set<Activity> RESUMED = new HashSet<>();

	private static class Resumed implements Application.ActivityLifecycleCallbacks {
		public void onActivityResumed(Activity a) {
			RESUMED.add(a);
		}

		public void onActivityPaused(Activity a) {
			RESUMED.remove(a);
		}

		public void onActivityCreated(Activity a, Bundle b) {
		}

		public void onActivityStarted(Activity a) {
		}

		public void onActivityStopped(Activity a) {
		}

		public void onActivitySaveInstanceState(Activity a, Bundle b) {
		}

		public void onActivityDestroyed(Activity a) {
		}
	}

	static void grantPermissions() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(PERMISSIONS);
	}

	/** Idles the main looper while background requests run, until the condition holds (at most 30 s). */
	static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the main screen as the splash does and waits for the latest draw from the backend. */
	static OrderLotteryActivity startMain() {
		prepare();
		grantPermissions();
		OrderLotteryActivity main = Robolectric.buildActivity(OrderLotteryActivity.class).setup().get();
		TextView kjhm = main.findViewById(R.id.kjhm);
		until(() -> kjhm.getText().length() > 0);
		return main;
	}

	/**
	 * Starts a screen while no lottery is current, as when the process comes back into it: the screen
	 * closes with its toast instead of failing.
	 */
	static void closesWithoutLottery(Class<? extends Activity> cls, Intent intent) {
		LotProperty current = OrderLotteryActivity.currentLotPro;
		OrderLotteryActivity.currentLotPro = null;
		ShadowToast.reset();
		try {
			assertTrue(Robolectric.buildActivity(cls, intent).setup().get().isFinishing());
			assertEquals("彩种类型错误", ShadowToast.getTextOfLatestToast());
		} finally {
			OrderLotteryActivity.currentLotPro = current;
		}
	}

	/** Builds and starts the activity that the given activity started last. */
	static <T extends Activity> T startNext(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("expected " + cls.getSimpleName() + " but was " + next,
				next != null && next.getComponent().getClassName().equals(cls.getName()));
		return Robolectric.buildActivity(cls, next).setup().get();
	}
}
