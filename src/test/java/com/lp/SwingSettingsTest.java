/*
 * Drives the shake-to-pick screen by feeding it accelerometer samples, then checks the drawn pick
 * against the lottery's ranges, the saved history file, the pick-list entry and the number of
 * media players created. The settings screen decides whether those players are made at all.
 * shake() opens the screen for the main screen's current lottery and returns the pick as
 * comma-joined ball texts, and history() reads the saved picks back from data/<lottype>.dat.
 */
package com.lp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fendaria.config.LocalData;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.analise.LotterySwingTask;
import com.lp.parse.data.LotProperty;
import com.lp.util.Util;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** J26 shake-to-pick and J27 the settings it reads (shake sound, buy entry). */
@RunWith(RobolectricTestRunner.class)
public class SwingSettingsTest {

	@After
	public void leave() {
		TestSupport.leave();
	}
	/**
	 * Filled by the create listener that shake() installs. JUnit makes a new test instance for
	 * each test method, so the count starts empty in every test.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	/** Opens the shake screen on the main screen's lottery, shakes the phone, returns the drawn pick. */
	private String shake(LotterySwingActivity[] out) {
		// Gives every media source a 500 ms duration so players can be prepared and started, and
		// records each created player for the sound count.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Only create() runs here. The accelerometer is added before start and resume, so it
		// exists when the remaining lifecycle steps run.
		ActivityController<LotterySwingActivity> c = Robolectric.buildActivity(LotterySwingActivity.class,
				new Intent().putExtra("lotteryType", OrderLotteryActivity.currentLotPro.lottype)).create();
		LotterySwingActivity swing = c.get();
		SensorManager sensors = (SensorManager) swing.getSystemService(Context.SENSOR_SERVICE);
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accel);
		c.start().postCreate(null).resume().visible();
		// Rest samples have a magnitude of 9.8 and the tilt (15, 15, 9.8) about 23.4. Two such
		// swings are what the assertions below require the screen to take as a shake.
		float[][] samples = { { 0, 0, 9.8f }, { 15, 15, 9.8f }, { 0, 0, 9.8f }, { 15, 15, 9.8f }, { 0, 0, 9.8f } };
		for (float[] v : samples) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel).setValues(v).build());
			// Advances both the main looper's clock and wall time by 150 ms per sample, so timing
			// measured by either clock sees the samples spaced apart.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
			try {
				Thread.sleep(150);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		LinearLayout balls = swing.findViewById(R.id.swingnumber);
		// Waits until the first ball has text, then reads every child of the swingnumber row in
		// order, reds before blues.
		TestSupport.until(() -> ((TextView) balls.getChildAt(0)).getText().length() > 0);
		String[] pick = new String[balls.getChildCount()];
		for (int i = 0; i < pick.length; i++) pick[i] = ((TextView) balls.getChildAt(i)).getText().toString();
		out[0] = swing;
		return String.join(",", pick);
	}

	private static List<String> history(int lottype) {
		ZMFilePath path = new ZMFilePath();
		path.pushPathNode("data");
		path.addFileName(lottype + ".dat");
		return Util.getSplitData(path.toString());
	}

	@Test
	public void shakeDrawsAValidPickKeepsItAndAddsItToThePickList() {
		TestSupport.startMain();
		LocalData.getInst().setLocalValue("swingaudio", "open");
		LotProperty lot = OrderLotteryActivity.currentLotPro;
		LotterySwingActivity[] swing = new LotterySwingActivity[1];
		String pick = shake(swing);

		// Blue ball count by lottery type: 1001 and 1003 have one, 1007 has two, and any other
		// type has none. For example, type 1001 with weishu 6 yields 7 numbers.
		int blue = lot.lottype == 1001 || lot.lottype == 1003 ? 1 : lot.lottype == 1007 ? 2 : 0;
		int[] n = Arrays.stream(pick.split(",")).mapToInt(Integer::parseInt).toArray();
		assertEquals(lot.weishu + blue, n.length);
		// Reds must lie in redstart..redend with no repeats. Blues are only range-checked, so a
		// blue may equal a red.
		for (int i = 0; i < lot.weishu; i++) {
			assertTrue(pick, n[i] >= lot.redstart && n[i] <= lot.redend);
			for (int j = 0; j < i; j++) assertTrue(pick, n[i] != n[j]);
		}
		for (int i = lot.weishu; i < n.length; i++) assertTrue(pick, n[i] >= lot.bluestart && n[i] <= lot.blueend);
		// The pick is saved as the only history entry, and swinglist shows it as its single row.
		assertEquals(Arrays.asList(pick), history(lot.lottype));
		assertEquals(1, ((LinearLayout) swing[0].findViewById(R.id.swinglist)).getChildCount());
		assertEquals("shake sound and match sound", 2, players.size());

		// For example, type 1001 with weishu 6 and pick 1,3,4,5,6,12,7 is stored in the pick list
		// as 1001|1,3,4,5,6,12#7.
		swing[0].findViewById(R.id.prebuybutton).performClick();
		assertEquals("添加成功,请到选号列表查看。", ShadowToast.getTextOfLatestToast());
		List<String> prebuy = Util.getPreBuyData();
		String entry = prebuy.get(prebuy.size() - 1);
		// the blue part is marked off with '#', as the pick list reads it
		String[] parts = pick.split(",");
		String reds = String.join(",", Arrays.copyOf(parts, lot.weishu));
		String blues = String.join(",", Arrays.copyOfRange(parts, lot.weishu, parts.length));
		assertEquals(lot.lottype + "|" + reds + (blue > 0 ? "#" + blues : ""), entry);
	}

	@Test
	public void settingsKeepSoundAndBuyEntryAndTheShakeStaysSilent() {
		TestSupport.startMain();
		LocalData.getInst().setLocalValue("swingaudio", "open");
		SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
		CheckBox audio = set.findViewById(R.id.swingaudio);
		assertTrue(audio.isChecked());
		audio.performClick();
		assertEquals("close", LocalData.getInst().getLocalValue("swingaudio"));
		((RadioButton) set.findViewById(R.id.rrb2)).performClick();
		// Choosing rrb2 stores buy entry 1.
		assertEquals(1, Util.getBuyEntry());

		// A second settings screen reads both values back from storage, showing that they persist
		// beyond the first screen.
		SystemSetActivity again = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
		assertFalse(((CheckBox) again.findViewById(R.id.swingaudio)).isChecked());
		assertTrue(((RadioButton) again.findViewById(R.id.rrb2)).isChecked());
		assertEquals("close", LocalData.getInst().getLocalValue("swingaudio"));

		LotterySwingActivity[] swing = new LotterySwingActivity[1];
		// With sound closed the shake still draws and saves a pick, but it creates no MediaPlayer.
		String pick = shake(swing);
		assertEquals(Arrays.asList(pick), history(OrderLotteryActivity.currentLotPro.lottype));
		assertEquals("no sound", 0, players.size());
	}

	@Test
	public void historyKeepsTheLatestFiftyAndRowsCanBeDeleted() throws Exception {
		TestSupport.startMain();
		ActivityController<LotterySwingActivity> c = Robolectric.buildActivity(LotterySwingActivity.class).create();
		LotterySwingActivity swing = c.get();
		shadowOf((SensorManager) swing.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		c.start().postCreate(null).resume().visible();
		List<String> picks = new ArrayList<>();
		// 51 draws through the button. Each waits until prebuybutton's tag is a different object,
		// since the tag holds the latest pick as a string.
		for (int i = 0; i < 51; i++) {
			Object before = swing.prebuybutton.getTag();
			swing.randomBClick(null); // the 摇一摇 button
			TestSupport.until(() -> swing.prebuybutton.getTag() != before);
			picks.add((String) swing.prebuybutton.getTag());
		}
		int lottype = OrderLotteryActivity.currentLotPro.lottype;
		// Of the 51 picks, index 0 is dropped and indices 1 to 50 remain in draw order.
		assertEquals(picks.subList(1, 51), history(lottype));
		LinearLayout rows = swing.findViewById(R.id.swinglist);
		assertEquals(50, rows.getChildCount());
		// Deleting row 0 removes picks[50] from both the file and the list.
		rows.getChildAt(0).findViewById(R.id.delete).performClick(); // newest first
		assertEquals(picks.subList(1, 50), history(lottype));
		assertEquals(49, rows.getChildCount());

		// 双色球 drawn as 12, 1, 3, 4, 5, 6 and blue 7: the 1 after 12 is no repeat.
		Random drawn = new Random() {
			final int[] next = { 12, 1, 3, 4, 5, 6, 7 };
			int i;

			public int nextInt(int bound) {
				return i < next.length ? next[i++] : 9;
			}
		};
		// The task's private random field is swapped by reflection, so the next draw uses this
		// sequence.
		Field random = LotterySwingTask.class.getDeclaredField("random");
		random.setAccessible(true);
		random.set(swing.lotterySwingTask, drawn);
		Object before = swing.prebuybutton.getTag();
		swing.randomBClick(null);
		TestSupport.until(() -> swing.prebuybutton.getTag() != before);
		// The reds come out sorted ascending (1,3,4,5,6,12), with the blue 7 after them.
		assertEquals("1,3,4,5,6,12,7", swing.prebuybutton.getTag());
	}
}
