package com.lp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.analise.AnalyCallbackListener;
import com.lp.analise.Condition;
import com.lp.analise.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The filter engine Task (jobs.md §3.2): row sources, pre-filters, conditions, and that it ends. */
@RunWith(RobolectricTestRunner.class)
public class TaskRulesTest {

	@After
	public void leave() {
		Task.isNeedAnalisi = false; // a task that did not end stops with its test
		TestSupport.leave();
	}

	/** Runs the task as the result screen does and returns the rows it published once it ended. */
	private static List<String> run(Task t) {
		List<String> rows = new ArrayList<>();
		boolean[] done = { false };
		t.setOnAnalyCallbackListener(new AnalyCallbackListener() {
			public void onTaskFinish(String r) {
				done[0] = true;
			}

			public void onAnalyCallbackListener(String r) {
				rows.add(r);
			}
		});
		Task.isNeedAnalisi = true;
		t.iExecute();
		TestSupport.until(() -> done[0]);
		return rows;
	}

	/** A 3D task (digits 0..9, 3 positions, ordered) with the given conditions "key;rel;value". */
	private static Task threeD(String... conds) {
		Task t = new Task("1", 1002);
		t.isSort = true;
		t.befor = 3;
		t.minNum = t.startValue = 0;
		t.maxNum = t.endValue = 9;
		t.condition = new ArrayList<>();
		for (String c : conds) {
			String[] p = c.split(";");
			Condition con = new Condition();
			con.key = Integer.parseInt(p[0]);
			con.relational = Integer.parseInt(p[1]);
			con.value = p[2];
			t.condition.add(con);
		}
		return t;
	}

	/** An unordered 大乐透 task (5 of the pool) or 双色球 (6 of the pool). */
	private static Task unordered(int type, int befor, String pool) {
		Task t = new Task("1", type);
		t.isSort = false;
		t.befor = befor;
		t.selectnumfilt = pool;
		t.condition = new ArrayList<>();
		return t;
	}

	@Test
	public void positionsAndPickerConditionsOnTheOrderedCounter() {
		TestSupport.startMain();
		Task t = threeD("1;4;25,27");
		t.posnum = new String[] { "0;0;0" }; // first digit odd
		assertEquals(Arrays.asList("7,9,9", "9,7,9", "9,8,8", "9,8,9", "9,9,7", "9,9,8", "9,9,9"), run(t));
		assertEquals(271, run(threeD("2;0;5")).size()); // contains a 5: 1000 - 9^3
		assertEquals(729, run(threeD("2;1;5")).size());
		assertEquals(280, run(threeD("34;3;有")).size()); // some repeated digit: 1000 - 10*9*8
		assertEquals(720, run(threeD("34;2;无")).size());
		assertEquals(900, run(threeD("35;1;0")).size()); // first digit is not 0
		Task tail = threeD();
		tail.posnum = new String[] { "2;1;0", "1;2;1" }; // 3rd digit tail big, 2nd composite (0,4,6,8,9)
		assertEquals(10 * 5 * 5, run(tail).size());
	}

	@Test
	public void unorderedPoolEndsWithEachSetOnceAndContainRules() {
		TestSupport.startMain();
		Task t = unordered(1007, 5, "1,2,3,4,5,6,7,8"); // C(8,5) = 56, fewer than 5000
		List<String> all = run(t);
		assertEquals(56, all.size());
		assertEquals(56, all.stream().distinct().count());
		assertTrue(all.stream().allMatch(r -> {
			String[] p = r.split(",");
			for (int i = 1; i < p.length; i++) {
				if (Integer.parseInt(p[i]) <= Integer.parseInt(p[i - 1])) return false;
			}
			return true;
		}));
		t = unordered(1007, 5, "1,2,3,4,5,6,7,8"); // the cached file is read back
		t.cantainstr = new String[] { "23;1,2;1,1" }; // exactly one of 1, 2
		assertEquals(2 * 15, run(t).size());
		t = unordered(1007, 5, "1,2,3,4,5,6,7,8");
		t.cantainstr = new String[] { "23;1,2;1,1" };
		t.notcantainstr = new String[] { "33;3,4;1,2" }; // and neither 3 nor 4
		assertEquals(Arrays.asList("1,5,6,7,8", "2,5,6,7,8"), sorted(run(t)));
	}

	@Test
	public void largePoolReadInTenEqualChunksEnds() {
		TestSupport.startMain();
		// C(20,6) = 38760: above 5000 and a multiple of ten, so there is no remainder chunk.
		Task t = unordered(1001, 6, "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20");
		t.cantainstr = new String[] { "23;19,20;2,2" };
		List<String> rows = run(t);
		assertEquals(3060, rows.size()); // C(18,4): every stored set read once
		assertEquals(3060, rows.stream().distinct().count());
	}

	@Test
	public void emptyRefilterOtherRowLengthsAndPoolsAndNoCacheFolderEnd() throws Exception {
		TestSupport.startMain();
		Task t = threeD("1;4;25,27");
		t.isFiltAgain = true;
		t.resultList = new ArrayList<>(); // filtering again a result that holds nothing
		assertEquals(0, run(t).size());
		run(unordered(1007, 5, "1,2,3,4,5,6,7,8"));
		List<String> six = run(unordered(1001, 6, "1,2,3,4,5,6,7,8")); // same pool, rows of six
		assertEquals(28, six.stream().distinct().count());
		assertTrue(six.contains("1,2,3,4,5,6") && six.contains("3,4,5,6,7,8"));
		run(unordered(1007, 5, "1,23,4,5,6,7"));
		assertTrue(run(unordered(1007, 5, "12,3,4,5,6,7")).contains("3,4,5,6,12")); // same digits joined

		ZMFilePath data = new ZMFilePath();
		data.pushPathNode("data");
		File dir = new File(data.toString());
		ZMFile.deleteAll(dir.getPath());
		assertTrue(dir.createNewFile()); // a plain file where the cache folder goes
		assertEquals(0, run(unordered(1007, 5, "1,2,3,4,5,6,7,8")).size());
	}

	private static List<String> sorted(List<String> l) {
		l.sort(null);
		return l;
	}
}
