/*
 * Robolectric tests for the draw history, the trend charts and the omission table, each reached
 * from a main-screen toolbar button and TestSupport.startNext. Chart values are read from
 * LineGraph's private fields by reflection, so renaming yrawData, savePath or mCanvas breaks these
 * tests. The omission test replaces lottery 1002's draws in the static lotterysMap with a
 * hand-built history, so every counter can be worked out by hand. TestSupport.leave runs after
 * every test.
 */
package com.lp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lp.analise.LineGraph;
import com.lp.parse.LotteryItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Draw history (J12), chart list and trend chart (J13, J14), omission list and table (J15). */
@RunWith(RobolectricTestRunner.class)
public class HistoryChartOmissionTest {

	/**
	 * JUnit runs this after each test method, whether the test passed or failed.
	 */
	@After
	public void leave() {
		TestSupport.leave();
	}

	/**
	 * Text of a TextView found under any view; the next overload does the same from an activity.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void drawHistoryShowsFiftyDrawsWithTheirStatistics() {
		OrderLotteryActivity main = TestSupport.startMain(); // 双色球, its 60 draws in lotterysMap
		main.toolClick(main.findViewById(R.id.lishi));
		LotteryHistoryActivity his = TestSupport.startNext(main, LotteryHistoryActivity.class);
		LinearLayout list = his.findViewById(R.id.history);
		// Only 50 rows are listed even though the lottery holds more draws.
		assertEquals(50, list.getChildCount());
		View row = list.getChildAt(0); // 2026351: 01,03,04,18,23,26#03
		assertEquals("第351期", text(row, R.id.issue));
		assertEquals(7, ((LinearLayout) row.findViewById(R.id.lotnumber)).getChildCount());
		// For 01,03,04,18,23,26 the sum is 1+3+4+18+23+26 = 75 and the span is 26−1 = 25. The only
		// consecutive pair, 3 and 4, is shown with a leading space.
		assertEquals("8", text(row, R.id.aczhir));
		assertEquals("3", text(row, R.id.hehaor));
		assertEquals(" 3,4", text(row, R.id.lianxur));
		assertEquals("3", text(row, R.id.dashur));
		assertEquals("3", text(row, R.id.oushur));
		assertEquals("25", text(row, R.id.kuadur));
		assertEquals("5", text(row, R.id.shandur));
		assertEquals("75", text(row, R.id.hezhir));

		// A lottery whose history is not loaded yet is fetched from the backend.
		OrderLotteryActivity.currentLotPro = OrderLotteryActivity.getLotProperty(1002);
		main.toolClick(main.findViewById(R.id.lishi));
		LotteryHistoryActivity his3d = TestSupport.startNext(main, LotteryHistoryActivity.class);
		LinearLayout list3d = his3d.findViewById(R.id.history);
		// The fetched history arrives asynchronously, so the test polls until 50 rows are present.
		TestSupport.until(() -> list3d.getChildCount() == 50);
		assertEquals("17", text(list3d.getChildAt(1), R.id.hezhir)); // 2026350: 3,5,9
	}

	/**
	 * Chart kinds are list rows tagged with their string resource id, such as R.string.hzzst.
	 */
	private static HoriGraphActivity openChart(OrderLotteryActivity main, int chart) {
		main.toolClick(main.findViewById(R.id.zoushi));
		LotterySpectrumListActivity charts = TestSupport.startNext(main, LotterySpectrumListActivity.class);
		charts.lotteryTypeAction(charts.findViewById(R.id.spectrumlist).findViewWithTag(chart));
		return TestSupport.startNext(charts, HoriGraphActivity.class);
	}

	/**
	 * Reads LineGraph's private yrawData array, the plotted y values, oldest first.
	 */
	private static int[] plotted(HoriGraphActivity g) throws Exception {
		Field f = LineGraph.class.getDeclaredField("yrawData");
		f.setAccessible(true);
		return (int[]) f.get(g.findViewById(R.id.spectrumview));
	}

	private static int newest(HoriGraphActivity g) throws Exception {
		int[] y = plotted(g);
		return y[y.length - 1];
	}

	@Test
	public void trendChartValuesTogglesCalculatorAndDrawing() throws Exception {
		OrderLotteryActivity main = TestSupport.startMain();
		HoriGraphActivity sum = openChart(main, R.string.hzzst);
		// The sum chart plots 30 draws.
		assertEquals(30, plotted(sum).length);
		// Newest draw right: sums of draws 0, 2 and 3.
		assertEquals("75", text(sum, R.id.one));
		assertEquals("88", text(sum, R.id.two));
		assertEquals("106", text(sum, R.id.three));

		HoriGraphActivity pos = openChart(main, R.string.dnwzst);
		Spinner key = pos.findViewById(R.id.keyspinner);
		key.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		// The listener is also called by hand after idling, so the position change is surely
		// applied. 第4位 of the newest draw is 18.
		pos.onItemSelected(key, null, 3, 3);
		assertEquals("第4位", text(pos, R.id.ypos));
		assertEquals(18, newest(pos));
		((CheckBox) pos.findViewById(R.id.wszscb)).setChecked(true); // tail: 18 -> 8
		assertEquals(8, newest(pos));
		Spinner region = pos.findViewById(R.id.quyuspinner);
		region.setSelection(1);
		pos.onItemSelected(region, null, 1, 1); // region 1: value % 3
		assertEquals(2, newest(pos));
		// After choosing the position again the value is still 2, so the tail and region settings
		// persist across position changes.
		pos.onItemSelected(key, null, 3, 3); // position chosen again: still tail, 8 % 3
		assertEquals(2, newest(pos));
		((CheckBox) pos.findViewById(R.id.ssqcb)).setChecked(true); // blue ball 03, % 3
		assertEquals("蓝球", text(pos, R.id.ypos));
		assertEquals(0, newest(pos));

		// Finger stroke kept, undo drops it.
		LineGraph graph = pos.findViewById(R.id.spectrumview);
		// Down, move and up at one timestamp make one finished stroke, which is kept in savePath.
		long t = SystemClock.uptimeMillis();
		graph.onTouch(graph, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		graph.onTouch(graph, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
		graph.onTouch(graph, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 40, 0));
		Field strokes = LineGraph.class.getDeclaredField("savePath");
		strokes.setAccessible(true);
		assertEquals(1, ((List<?>) strokes.get(graph)).size());
		Field canvas = LineGraph.class.getDeclaredField("mCanvas");
		canvas.setAccessible(true);
		// Path draws are counted before a forced measure. Afterwards there must be more, the last
		// drawn in 0xff007cdb, the stroke colour.
		int drawn = shadowOf((Canvas) canvas.get(graph)).getPathPaintHistoryCount();
		graph.forceLayout();
		graph.measure(View.MeasureSpec.makeMeasureSpec(graph.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(graph.getHeight(), View.MeasureSpec.EXACTLY));
		// a layout pass redraws the chart, the stroke last
		int now = shadowOf((Canvas) canvas.get(graph)).getPathPaintHistoryCount();
		assertTrue(now > drawn);
		assertEquals(0xff007cdb, shadowOf((Canvas) canvas.get(graph)).getDrawnPathPaint(now - 1).getColor());
		// Undo removes the only stroke.
		pos.undoAction(null);
		assertEquals(0, ((List<?>) strokes.get(graph)).size());

		HoriGraphActivity ac = openChart(main, R.string.aczzst);
		assertEquals("算AC值", text(ac, R.id.calcbutton));
		EditText edit = ac.findViewById(R.id.editnum);
		edit.setText("1,2,4,9,17,33");
		ac.calcClick(null);
		// AC counts distinct positive differences minus (n−1). The 15 differences of these six
		// numbers have 13 distinct values, and 13−5 = 8.
		assertEquals("号码“1,2,4,9,17,33”AC值为：8", ShadowToast.getTextOfLatestToast());
		edit.setText("3,5");
		ac.calcClick(null);
		// Two numbers are rejected with a format toast instead of an AC value.
		assertEquals("填入号码格式错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void historyAndChartCloseWhenTheLotteryIsGone() {
		OrderLotteryActivity main = TestSupport.startMain();
		main.toolClick(main.findViewById(R.id.lishi));
		// The history screen is not started here; its queued intent is handed to
		// TestSupport.closesWithoutLottery.
		Intent history = shadowOf(main).getNextStartedActivity();
		TestSupport.closesWithoutLottery(LotteryHistoryActivity.class, history);
		TestSupport.closesWithoutLottery(HoriGraphActivity.class, openChart(main, R.string.hzzst).getIntent());
	}

	/**
	 * Issue strings fall as i rises, so index 0 is the newest draw, matching newest-first history.
	 */
	private static LotteryItem draw(int i, String num) {
		LotteryItem it = new LotteryItem();
		it.kjissue = "2026" + (300 - i);
		it.kjnum = num;
		return it;
	}

	/**
	 * Finds a table row by its value cell, such as the sum "10"; a value without a row fails the
	 * test.
	 */
	private static TableRow rowOf(TableLayout t, String value) {
		for (int i = 0; i < t.getChildCount(); i++) {
			TableRow r = (TableRow) t.getChildAt(i);
			if (text(r, R.id.body_yiloutype).equals(value)) return r;
		}
		throw new AssertionError("no row " + value);
	}

	private static String[] cells(TableRow r) {
		// The cell order follows the column list written in the test's comment.
		int[] ids = { R.id.body_cxcs, R.id.body_llcxcs, R.id.body_cxpl, R.id.body_pjyl, R.id.body_zdyl,
				R.id.body_scyl, R.id.body_bcyl, R.id.body_ycjl, R.id.body_hbjl };
		String[] out = new String[ids.length];
		for (int i = 0; i < ids.length; i++) out[i] = text(r, ids[i]);
		return out;
	}

	@Test
	public void omissionCountersOnAHandWorkedHistoryAndColumnSort() {
		OrderLotteryActivity main = TestSupport.startMain();
		// 3D, 10 draws newest first; sum 10 at draws 2 and 5, sum 0 elsewhere (jobs.md §3.3 example).
		ArrayList<LotteryItem> hist = new ArrayList<>();
		// 1+2+7 = 10, so sum 10 occurs at indexes 2 and 5 and sum 0 at the other eight.
		for (int i = 0; i < 10; i++) hist.add(draw(i, i == 2 || i == 5 ? "1,2,7" : "0,0,0"));
		OrderLotteryActivity.currentLotPro = OrderLotteryActivity.getLotProperty(1002);
		OrderLotteryActivity.lotterysMap.put(1002, hist);
		main.toolClick(main.findViewById(R.id.yilou));
		LotteryYilouListActivity kinds = TestSupport.startNext(main, LotteryYilouListActivity.class);
		kinds.lotteryTypeAction(kinds.findViewById(R.id.spectrumlist).findViewWithTag(R.string.hzzst));
		LotteryYiLouActivity yl = TestSupport.startNext(kinds, LotteryYiLouActivity.class);
		TableLayout table = yl.findViewById(R.id.tabla_cuerpo);
		// The table is filled asynchronously and holds one row per 3D sum, 0 through 27.
		TestSupport.until(() -> table.getChildCount() == 28); // sums 0..27
		assertTrue(text(yl, R.id.titletextview).endsWith("(10期)"));
		// cxcs, llcxcs, cxpl, pjyl, zdyl, scyl, bcyl, ycjl, hbjl
		assertEquals(String.join("|", "2", "2", "20%", "3", "4", "2", "2", "0.67", "0"),
				String.join("|", cells(rowOf(table, "10"))));
		// Sum 0 occurs 8 times (80%). It never misses more than one draw in a row and hit the
		// newest draw, so its current omission is 0.
		assertEquals(String.join("|", "8", "10", "80%", "0.25", "1", "0", "0", "0", "0"),
				String.join("|", cells(rowOf(table, "0"))));
		// Sum 27 never occurs: 0 hits, "-" in the second column, and both its longest and current
		// omission span all 10 draws.
		assertEquals(String.join("|", "0", "-", "0%", "0.00", "10", "0", "10", "0.00", "0.00"),
				String.join("|", cells(rowOf(table, "27"))));

		// The sort control is found by its tag "cxcs". Two clicks must put 8 and 0 first in turn,
		// whichever direction comes first, and sorting keeps all 28 rows.
		View cxcs = yl.findViewById(android.R.id.content).findViewWithTag("cxcs");
		yl.onSortClick(cxcs);
		String first = text(table.getChildAt(0), R.id.body_cxcs);
		yl.onSortClick(cxcs);
		String flipped = text(table.getChildAt(0), R.id.body_cxcs);
		assertEquals("8,0", first.equals("8") ? first + "," + flipped : flipped + "," + first);
		assertEquals(28, table.getChildCount());
	}
}
