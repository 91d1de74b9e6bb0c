/*
 * Checks the draw statistics of Util against hand-computed values for two six-number draws and a
 * three-number draw that has a zero and a repeat, and also checks the prime test and SuanFa's
 * combination count.
 */
package com.lp.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lp.analise.SuanFa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The draw statistics of jobs.md §3.1 that history, charts, omission and the filter all use. */
@RunWith(RobolectricTestRunner.class)
public class UtilStatsTest {

	@Test
	public void statisticsOfASixNumberDraw() {
		// The sum is 1+2+4+9+17+33 = 66. The 13 distinct pairwise differences less n−1 = 5 give AC
		// 8. The odd numbers 1, 9, 17 and 33 sum to 60.
		int[] a = { 1, 2, 4, 9, 17, 33 };
		assertEquals(66, Util.getSumValue(a, 6));
		assertEquals(8, Util.getACValue(a, 6));
		assertEquals(4, Util.getOddNumber(a, 6));
		assertEquals(2, Util.getBigNumber(a, 33, 6)); // big means > 33/2, so 17 is big
		assertEquals(4, Util.getSmallNumber(a, 33, 6));
		assertEquals(50, Util.getBigSum(a, 33, 6));
		// The span is 33 − 1 = 32. The widest neighbour gap is 33 − 17 = 16 and the narrowest is 2
		// − 1 = 1.
		assertEquals(32, Util.getKuaDu(a, 6));
		assertEquals(16, Util.getSanDu(a, 6));
		assertEquals(3, Util.getPrimes(a, 6, true)); // 1 counts as prime
		assertEquals(20, Util.getPrimesSum(a, 6, true));
		assertEquals(16, Util.getZuidajianju(a, 6));
		assertEquals(1, Util.getZuixiaojianju(a, 6));
		assertEquals(2, Util.getLianxuhaoGeshu(a, 6));
		assertEquals(1, Util.getLianxuhaoZhushu(a, 6));
		assertArrayEquals(new int[] { 1 }, Util.getLianxuValue(a, 6));
		assertNull(Util.getJiLianxuValue(a, 6));
		assertArrayEquals(new String[] { "2,4" }, Util.getOuLianxuValue(a, 6));
		assertEquals(60, Util.getOddSum(a, 6));
		assertEquals(6, Util.getEvenSum(a, 6));
		// This is the last digit of the sum 66.
		assertEquals(6, Util.getHezhiWei(a, 6));
		int[] tails = Util.getWeishus(new String[] { "01", "02", "04", "09", "17", "33" }, 6);
		assertArrayEquals(new int[] { 1, 2, 4, 9, 7, 3 }, tails);
		// All six tails differ, so the count is 6.
		assertEquals(6, Util.getWeishusGroup(tails, 6));
	}

	@Test
	public void pairsRepeatsAndSmallBase() {
		int[] b = { 3, 5, 7, 8, 20, 22 };
		// The 11 distinct pairwise differences less 5 give AC 6.
		assertEquals(6, Util.getACValue(b, 6));
		assertEquals(2, Util.getSanDu(b, 6));
		assertArrayEquals(new String[] { "3,5", "5,7" }, Util.getJiLianxuValue(b, 6));
		assertArrayEquals(new String[] { "20,22" }, Util.getOuLianxuValue(b, 6));

		int[] c = { 0, 5, 5 };
		// The differences 5, 5 and 0 leave two distinct values, and two less n−1 = 2 gives AC 0.
		assertEquals(0, Util.getACValue(c, 3));
		assertEquals(2, Util.getBigNumber(c, 9, 3));
		assertEquals(5, Util.getSanDu(c, 3));
		assertEquals(2, Util.getPrimes(c, 3, true));
		assertEquals(1, Util.getPrimes(c, 3, false)); // 0 is composite
		assertArrayEquals(new int[] { 5 }, Util.getDoubleValue(c, 3));
		assertEquals(0, Util.getZuixiaojianju(c, 3));
		assertTrue(Util.isPrime(1));
		assertFalse(Util.isPrime(0));
		// This is C(33,6), the number of ways to choose six of 33 numbers.
		assertEquals(1107568L, SuanFa.getZHNumber(6, 33).longValue());
	}
}
