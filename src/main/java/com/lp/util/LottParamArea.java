package com.lp.util;

import com.lp.OrderLotteryActivity;
import com.lp.R;
import com.lp.parse.data.LotProperty;

import java.util.HashMap;

/**
 * 彩票参数范围说明
 */
public class LottParamArea {
	/**
	 * Returns the int[][] stored for lottype and paramType. Returns null when p is empty, the
	 * lottype is not registered, or it has no entry for paramType. The array returned is the same
	 * one held in p, so writing into it changes what getLottParamColor later reports. p must not
	 * be null.
	 */
	public static int[][] getLottParam(HashMap<Integer, HashMap> p, int lottype,
			int paramType) {
		int[][] re = null;
		// The size check only returns early. get on an empty map would give null anyway.
		if (p.size() > 0) {
			HashMap ht = p.get(lottype);
			if (ht != null) {
				// The cast depends on every value in the inner maps being an int[][]. Any other
				// value stored under that key throws ClassCastException here.
				re = (int[][]) ht.get(paramType);
			}
		}
		return re;
	}

	/**
	 * lottype lott类型 paramType 参数类型 如投注单注数的范围处 fenglv 注数 return 返回对应的风险颜色
	 * */
	public static int getLottParamColor(HashMap<Integer, HashMap> p,
			int lottype, int paramType, int fengLv) {
		// Maps a value to a drawable for its band: green inside the recommended range, yellow
		// inside the accepted range, red otherwise. The result stays -1 when p is empty, the
		// lottype is not registered, or that lottype has no table for paramType. Callers must
		// treat -1 as "no range" and not use it as a drawable id. p must not be null.
		int re = -1;
		if (p.size() > 0) {
			HashMap ht = p.get(lottype);
			if (ht != null) {
				int[][] areas = (int[][]) ht.get(paramType);
				if (areas != null) {
					// 这些参数类型只比较是否等于推荐值
					if (paramType == 7) {
						if(areas[0][0] == fengLv){
							re = R.drawable.p_green;
						}else{
							re = R.drawable.p_red;
						}
						
					}
					else if(paramType==18){
						if(areas[0][0] == fengLv){
							re = R.drawable.p_green;
						}else{
							re = R.drawable.p_red;
						}
					}
					else if(paramType==17){
						if(areas[0][0] == fengLv){
							re = R.drawable.p_green;
						}else{
							re = R.drawable.p_red;
						}
					}
					
					else if(paramType==34){
						if(areas[0][0] == fengLv){
							re = R.drawable.p_green;
						}else{
							re = R.drawable.p_red;
						}
					}
					else {
						// Row 0 is tested before row 1, so a value inside both ranges is green.
						// Both ends are inclusive. Example for lottype 1001, paramType 0 (row 0 is
						// 7..8, row 1 is 6..9): 8 gives green, 6 gives yellow, 10 gives red.
						if ((areas[0][0] <= fengLv)
								&& (areas[0][1] >= fengLv)) {
							re = R.drawable.p_green;
						} else if ((areas[1][0] <= fengLv)
								&& (areas[1][1] >= fengLv)) {
							re = R.drawable.p_yello;
						} else {
							re = R.drawable.p_red;
						}
					}
				}
			}
		}
		return re;
	}

	/**
	 * Fills p with a two-level table: lottype maps to a map from paramType to int[][]. In each
	 * array, row 0 holds the recommended range [low, high] and row 1 holds the accepted range.
	 * Lottypes 1001 to 1007 get fixed keys. The range lottypes come from lotPropertys and share
	 * one map per thousand. p must not be null.
	 */
	public static void buildLottParamArea(HashMap p) {
		// The table is built only while p is still empty, so any later call does nothing. A
		// lottype in the 2xxx, 3xxx, 4xxx or 5xxx ranges that is missing from
		// OrderLotteryActivity.lotPropertys at the first call stays unregistered for as long as p
		// keeps its entries. Lookups for that lottype then return null or -1.
		if (p.size() <= 0) {
			// 定义1001参数类别
			HashMap ht = new HashMap();
			p.put(1001, ht);

			// Variable suffixes do not follow the keys: a1 is stored under 0, a9 under 8, a25
			// under 17. Only the key passed to put matters for lookups. Each array is 4 by 3, and
			// only [0][0], [0][1], [1][0] and [1][1] are set here.
			int[][] a1 = new int[4][3];
			a1[0][0] = 7;// 推荐下限值
			a1[0][1] = 8;// 推荐上限值
			a1[1][0] = 6;// 接受最小值
			a1[1][1] = 9;// 接受最大值
			ht.put(0, a1);

			int[][] a2 = new int[4][3];
			a2[0][0] = 80;// 推荐下限值
			a2[0][1] = 109;// 推荐上限值
			a2[1][0] = 70;// 接受最小值
			a2[1][1] = 132;// 接受最大值
			ht.put(1, a2);

			int[][] a5 = new int[4][3];
			a5[0][0] = 2;// 推荐下限值
			a5[0][1] = 3;// 推荐上限值
			a5[1][0] = 2;// 接受最小值
			a5[1][1] = 4;// 接受最大值
			ht.put(4, a5);

			int[][] a6 = new int[4][3];
			a6[0][0] = 2;// 推荐下限值
			a6[0][1] = 3;// 推荐上限值
			a6[1][0] = 2;// 接受最小值
			a6[1][1] = 4;// 接受最大值
			ht.put(5, a6);

			int[][] a9 = new int[4][3];
			a9[0][0] = 20;// 推荐下限值
			a9[0][1] = 23;// 推荐上限值
			a9[1][0] = 24;// 接受最小值
			a9[1][1] = 28;// 接受最大值
			// Row 1 (24..28) lies wholly above row 0 (20..23), so the two rows are separate bands
			// rather than nested ones. For paramType 8 of lottype 1001: 21 gives green, 25 gives
			// yellow, 19 gives red.
			ht.put(8, a9);

			int[][] a10 = new int[4][3];
			a10[0][0] = 7;// 推荐下限值
			a10[0][1] = 8;// 推荐上限值
			a10[1][0] = 5;// 接受最小值
			a10[1][1] = 10;// 接受最大值
			ht.put(9, a10);

			int[][] a11 = new int[4][3];
			a11[0][0] = 2;// 推荐下限值
			a11[0][1] = 3;// 推荐上限值
			a11[1][0] = 1;// 接受最小值
			a11[1][1] = 3;// 接受最大值
			// Row 1 (1..3) overlaps row 0 (2..3). Because row 0 is tested first, 2 and 3 give
			// green, and only 1 gives yellow.
			ht.put(10, a11);

			int[][] a13 = new int[4][3];
			a13[0][0] = 16;// 推荐下限值
			a13[0][1] = 24;// 推荐上限值
			a13[1][0] = 25;// 接受最小值
			a13[1][1] = 32;// 接受最大值
			ht.put(12, a13);

			int[][] a14 = new int[4][3];
			a14[0][0] = 30;// 推荐下限值
			a14[0][1] = 33;// 推荐上限值
			a14[1][0] = 21;// 接受最小值
			a14[1][1] = 29;// 接受最大值
			// Row 1 (21..29) lies below row 0 (30..33): 31 gives green, 25 gives yellow, 34 gives
			// red.
			ht.put(13, a14);

			int[][] a16 = new int[4][3];
			a16[0][0] = 1;// 推荐下限值
			a16[0][1] = 5;// 推荐上限值
			a16[1][0] = 6;// 接受最小值
			a16[1][1] = 9;// 接受最大值
			ht.put(14, a16);

			int[][] a17 = new int[4][3];
			a17[0][0] = 0;// 推荐下限值
			a17[0][1] = 0;// 推荐上限值
			a17[1][0] = 0;// 接受最小值
			a17[1][1] = 0;// 接受最大值
			// With all four bounds at 0, a value of 0 is green and every other value is red.
			// Yellow cannot occur.
			ht.put(15, a17);

			int[][] a18 = new int[4][3];
			a18[0][0] = 0;// 推荐下限值
			a18[0][1] = 0;// 推荐上限值
			a18[1][0] = 1;// 接受最小值
			a18[1][1] = 1;// 接受最大值
			ht.put(16, a18);

			int[][] a20 = new int[4][3];
			a20[0][0] = 1;// 推荐下限值
			a20[0][1] = 1;// 推荐上限值
			a20[1][0] = 0;// 接受最小值
			a20[1][1] = 0;// 接受最大值
			// Row 1 is [0,0] below a row 0 of [1,1]: 1 gives green, 0 gives yellow, anything else
			// gives red.
			ht.put(19, a20);

			int[][] a21 = new int[4][3];
			a21[0][0] = 5;// 推荐下限值
			a21[0][1] = 5;// 推荐上限值
			a21[1][0] = 6;// 接受最小值
			a21[1][1] = 6;// 接受最大值
			ht.put(20, a21);

			int[][] a22 = new int[4][3];
			a22[0][0] = 10;// 推荐下限值
			a22[0][1] = 11;// 推荐上限值
			a22[1][0] = 6;// 接受最小值
			a22[1][1] = 9;// 接受最大值
			ht.put(21, a22);

			int[][] a23 = new int[4][3];
			a23[0][0] = 1;// 推荐下限值
			a23[0][1] = 1;// 推荐上限值
			a23[1][0] = 2;// 接受最小值
			a23[1][1] = 2;// 接受最大值
			ht.put(22, a23);

			int[][] a25 = new int[4][3];
			a25[0][0] = 1;// 推荐下限值
			a25[0][1] = 1;// 推荐上限值
			a25[1][0] = 0;// 接受最小值
			a25[1][1] = 0;// 接受最大值
			ht.put(17, a25);

			int[][] a26 = new int[4][3];
			a26[0][0] = 1;// 推荐下限值
			a26[0][1] = 1;// 推荐上限值
			a26[1][0] = 0;// 接受最小值
			a26[1][1] = 0;// 接受最大值
			ht.put(18, a26);

			int[][] a27 = new int[4][3];
			a27[0][0] = 1;// 推荐下限值
			a27[0][1] = 1;// 推荐上限值
			a27[1][0] = 1;// 接受最小值
			a27[1][1] = 1;// 接受最大值
			// paramType 7 is compared by exact match against [0][0] only, so here a value of 1 is
			// green and every other value is red. Row 1 is not read.
			ht.put(7, a27);

			// 定义2xxx类别彩票参数
			HashMap ht2xxx = new HashMap();

			// Every lottype strictly between 2000 and 3000 found in lotPropertys is mapped to this
			// single ht2xxx instance. Changing one of its entries changes it for all those
			// lottypes at once. The values 2000 and 3000 themselves are not matched. If
			// lotPropertys is null or its list is empty, no 2xxx lottype is added.
			if (OrderLotteryActivity.lotPropertys != null
					&& OrderLotteryActivity.lotPropertys.list.size() > 0) {
				int size = OrderLotteryActivity.lotPropertys.list.size();
				for (int i = 0; i < size; i++) {

					LotProperty s = OrderLotteryActivity.lotPropertys.list
							.get(i);
					if (s.lottype > 2000 && s.lottype < 3000) {
						// ht2xxx can be put into p before it is filled because p holds the
						// reference. The puts that follow land in the same map that lookups reach.
						p.put(s.lottype, ht2xxx);
					}
				}
			}

			int[][] aa1 = new int[4][3];
			aa1[0][0] = 3;// 推荐下限值
			aa1[0][1] = 4;// 推荐上限值
			aa1[1][0] = 2;// 接受最小值
			aa1[1][1] = 2;// 接受最大值
			// The 2xxx map has no entries for paramTypes 12, 20 or 34. For those types,
			// getLottParam returns null and getLottParamColor returns -1 for every 2xxx lottype.
			ht2xxx.put(0, aa1);

			int[][] aa2 = new int[4][3];
			aa2[0][0] = 31;// 推荐下限值
			aa2[0][1] = 34;// 推荐上限值
			aa2[1][0] = 23;// 接受最小值
			aa2[1][1] = 30;// 接受最大值
			ht2xxx.put(1, aa2);

			int[][] aa5 = new int[4][3];
			aa5[0][0] = 2;// 推荐下限值
			aa5[0][1] = 3;// 推荐上限值
			aa5[1][0] = 2;// 接受最小值
			aa5[1][1] = 3;// 接受最大值
			ht2xxx.put(4, aa5);

			int[][] aa6 = new int[4][3];
			aa6[0][0] = 2;// 推荐下限值
			aa6[0][1] = 3;// 推荐上限值
			aa6[1][0] = 2;// 接受最小值
			aa6[1][1] = 3;// 接受最大值
			ht2xxx.put(5, aa6);

			int[][] aa9 = new int[4][3];
			aa9[0][0] = 8;// 推荐下限值
			aa9[0][1] = 9;// 推荐上限值
			aa9[1][0] = 7;// 接受最小值
			aa9[1][1] = 10;// 接受最大值
			ht2xxx.put(8, aa9);

			int[][] aa10 = new int[4][3];
			aa10[0][0] = 2;// 推荐下限值
			aa10[0][1] = 3;// 推荐上限值
			aa10[1][0] = 2;// 接受最小值
			aa10[1][1] = 3;// 接受最大值
			ht2xxx.put(9, aa10);

			int[][] aa11 = new int[4][3];
			aa11[0][0] = 2;// 推荐下限值
			aa11[0][1] = 3;// 推荐上限值
			aa11[1][0] = 2;// 接受最小值
			aa11[1][1] = 3;// 接受最大值
			ht2xxx.put(10, aa11);

			int[][] aa14 = new int[4][3];
			aa14[0][0] = 11;// 推荐下限值
			aa14[0][1] = 11;// 推荐上限值
			aa14[1][0] = 10;// 接受最小值
			aa14[1][1] = 10;// 接受最大值
			ht2xxx.put(13, aa14);

			int[][] aa15 = new int[4][3];
			aa15[0][0] = 1;// 推荐下限值
			aa15[0][1] = 1;// 推荐上限值
			aa15[1][0] = 2;// 接受最小值
			aa15[1][1] = 3;// 接受最大值
			ht2xxx.put(14, aa15);

			int[][] aa16 = new int[4][3];
			aa16[0][0] = 0;// 推荐下限值
			aa16[0][1] = 0;// 推荐上限值
			aa16[1][0] = 0;// 接受最小值
			aa16[1][1] = 0;// 接受最大值
			ht2xxx.put(15, aa16);

			int[][] aa17 = new int[4][3];
			aa17[0][0] = 0;// 推荐下限值
			aa17[0][1] = 0;// 推荐上限值
			aa17[1][0] = 0;// 接受最小值
			aa17[1][1] = 0;// 接受最大值
			ht2xxx.put(16, aa17);

			int[][] aa18 = new int[4][3];
			aa18[0][0] = 0;// 推荐下限值
			aa18[0][1] = 0;// 推荐上限值
			aa18[1][0] = 0;// 接受最小值
			aa18[1][1] = 0;// 接受最大值
			ht2xxx.put(19, aa18);

			int[][] aa30 = new int[4][3];
			aa30[0][0] = 6;// 推荐下限值
			aa30[0][1] = 7;// 推荐上限值
			aa30[1][0] = 8;// 接受最小值
			aa30[1][1] = 9;// 接受最大值
			ht2xxx.put(21, aa30);

			int[][] aa31 = new int[4][3];
			aa31[0][0] = 1;// 推荐下限值
			aa31[0][1] = 1;// 推荐上限值
			aa31[1][0] = 2;// 接受最小值
			aa31[1][1] = 2;// 接受最大值
			ht2xxx.put(22, aa31);

			int[][] aa32 = new int[4][3];
			aa32[0][0] = 0;// 推荐下限值
			aa32[0][1] = 0;// 推荐上限值
			aa32[1][0] = 0;// 接受最小值
			aa32[1][1] = 0;// 接受最大值
			ht2xxx.put(17, aa32);

			int[][] aa33 = new int[4][3];
			aa33[0][0] = 0;// 推荐下限值
			aa33[0][1] = 0;// 推荐上限值
			aa33[1][0] = 0;// 接受最小值
			aa33[1][1] = 0;// 接受最大值
			ht2xxx.put(18, aa33);

			int[][] aa34 = new int[4][3];
			aa34[0][0] = 0;// 推荐下限值
			aa34[0][1] = 0;// 推荐上限值
			aa34[1][0] = 0;// 接受最小值
			aa34[1][1] = 0;// 接受最大值
			// Type 7 uses exact match here too, so for 2xxx lottypes only a value of 0 is green.
			ht2xxx.put(7, aa34);

			// 定义4xxx类别彩票参数
			HashMap ht4xxx = new HashMap();

			// Same rule as the 2xxx loop: lottypes strictly between 4000 and 5000 all share
			// ht4xxx, and none are added when lotPropertys is null or empty.
			if (OrderLotteryActivity.lotPropertys != null
					&& OrderLotteryActivity.lotPropertys.list.size() > 0) {
				int size = OrderLotteryActivity.lotPropertys.list.size();
				for (int i = 0; i < size; i++) {

					LotProperty s = OrderLotteryActivity.lotPropertys.list
							.get(i);
					if (s.lottype > 4000 && s.lottype < 5000) {
						p.put(s.lottype, ht4xxx);
					}
				}
			}

			int[][] bb1 = new int[4][3];
			bb1[0][0] = 0;// 推荐下限值
			bb1[0][1] = 0;// 推荐上限值
			bb1[1][0] = 1;// 接受最小值
			bb1[1][1] = 1;// 接受最大值
			// The 4xxx map has no entries for paramTypes 12 or 20, so lookups of those types
			// return null or -1 for any 4xxx lottype.
			ht4xxx.put(0, bb1);

			int[][] bb2 = new int[4][3];
			bb2[0][0] = 10;// 推荐下限值
			bb2[0][1] = 12;// 推荐上限值
			bb2[1][0] = 9;// 接受最小值
			bb2[1][1] = 15;// 接受最大值
			ht4xxx.put(1, bb2);

			int[][] bb5 = new int[4][3];
			bb5[0][0] = 2;// 推荐下限值
			bb5[0][1] = 3;// 推荐上限值
			bb5[1][0] = 0;// 接受最小值
			bb5[1][1] = 1;// 接受最大值
			ht4xxx.put(4, bb5);

			int[][] bb6 = new int[4][3];
			bb6[0][0] = 1;// 推荐下限值
			bb6[0][1] = 2;// 推荐上限值
			bb6[1][0] = 0;// 接受最小值
			bb6[1][1] = 3;// 接受最大值
			ht4xxx.put(5, bb6);

			int[][] bb9 = new int[4][3];
			bb9[0][0] = 2;// 推荐下限值
			bb9[0][1] = 4;// 推荐上限值
			bb9[1][0] = 1;// 接受最小值
			bb9[1][1] = 5;// 接受最大值
			ht4xxx.put(8, bb9);

			int[][] bb10 = new int[4][3];
			bb10[0][0] = 1;// 推荐下限值
			bb10[0][1] = 2;// 推荐上限值
			bb10[1][0] = 3;// 接受最小值
			bb10[1][1] = 4;// 接受最大值
			ht4xxx.put(9, bb10);

			int[][] bb11 = new int[4][3];
			bb11[0][0] = 1;// 推荐下限值
			bb11[0][1] = 2;// 推荐上限值
			bb11[1][0] = 1;// 接受最小值
			bb11[1][1] = 3;// 接受最大值
			ht4xxx.put(10, bb11);

			int[][] bb14 = new int[4][3];
			bb14[0][0] = 5;// 推荐下限值
			bb14[0][1] = 6;// 推荐上限值
			bb14[1][0] = 3;// 接受最小值
			bb14[1][1] = 4;// 接受最大值
			ht4xxx.put(13, bb14);

			int[][] bb15 = new int[4][3];
			bb15[0][0] = 1;// 推荐下限值
			bb15[0][1] = 2;// 推荐上限值
			bb15[1][0] = 3;// 接受最小值
			bb15[1][1] = 4;// 接受最大值
			ht4xxx.put(14, bb15);

			int[][] bb16 = new int[4][3];
			bb16[0][0] = 0;// 推荐下限值
			bb16[0][1] = 0;// 推荐上限值
			bb16[1][0] = 0;// 接受最小值
			bb16[1][1] = 0;// 接受最大值
			ht4xxx.put(15, bb16);

			int[][] bb17 = new int[4][3];
			bb17[0][0] = 0;// 推荐下限值
			bb17[0][1] = 0;// 推荐上限值
			bb17[1][0] = 0;// 接受最小值
			bb17[1][1] = 0;// 接受最大值
			ht4xxx.put(16, bb17);

			int[][] bb18 = new int[4][3];
			bb18[0][0] = 1;// 推荐下限值
			bb18[0][1] = 1;// 推荐上限值
			bb18[1][0] = 0;// 接受最小值
			bb18[1][1] = 0;// 接受最大值
			ht4xxx.put(19, bb18);

			int[][] bb20 = new int[4][3];
			bb20[0][0] = 1;// 推荐下限值
			bb20[0][1] = 1;// 推荐上限值
			bb20[1][0] = 2;// 接受最小值
			bb20[1][1] = 2;// 接受最大值
			ht4xxx.put(21, bb20);

			int[][] bb21 = new int[4][3];
			bb21[0][0] = 0;// 推荐下限值
			bb21[0][1] = 0;// 推荐上限值
			bb21[1][0] = 1;// 接受最小值
			bb21[1][1] = 1;// 接受最大值
			ht4xxx.put(22, bb21);

			int[][] bb22 = new int[4][3];
			bb22[0][0] = 0;// 推荐下限值
			bb22[0][1] = 0;// 推荐上限值
			bb22[1][0] = 1;// 接受最小值
			bb22[1][1] = 1;// 接受最大值
			ht4xxx.put(17, bb22);

			int[][] bb23 = new int[4][3];
			bb23[0][0] = 0;// 推荐下限值
			bb23[0][1] = 0;// 推荐上限值
			bb23[1][0] = 0;// 接受最小值
			bb23[1][1] = 0;// 接受最大值
			ht4xxx.put(18, bb23);

			int[][] bb24 = new int[4][3];
			bb24[0][0] = 1;// 推荐下限值
			bb24[0][1] = 1;// 推荐上限值
			bb24[1][0] = 1;// 接受最小值
			bb24[1][1] = 1;// 接受最大值
			ht4xxx.put(7, bb24);

			int[][] bb31 = new int[4][3];
			bb31[0][0] = 0;// 推荐下限值
			bb31[0][1] = 0;// 推荐上限值
			bb31[1][0] = 1;// 接受最小值
			bb31[1][1] = 1;// 接受最大值
			// paramType 34 is an exact-match type, so for 4xxx lottypes only 0 is green. The row 1
			// value of 1 still gives red.
			ht4xxx.put(34, bb31);

			// 定义5xxx类别彩票参数
			HashMap ht5xxx = new HashMap();

			// Lottypes strictly between 5000 and 6000 all share ht5xxx, and none are added when
			// lotPropertys is null or empty.
			if (OrderLotteryActivity.lotPropertys != null
					&& OrderLotteryActivity.lotPropertys.list.size() > 0) {
				int size = OrderLotteryActivity.lotPropertys.list.size();
				for (int i = 0; i < size; i++) {

					LotProperty s = OrderLotteryActivity.lotPropertys.list
							.get(i);
					if (s.lottype > 5000 && s.lottype < 6000) {
						p.put(s.lottype, ht5xxx);
					}
				}
			}

			int[][] cc0 = new int[4][3];
			cc0[0][0] = 2;// 推荐下限值
			cc0[0][1] = 3;// 推荐上限值
			cc0[1][0] = 1;// 接受最小值
			cc0[1][1] = 3;// 接受最大值
			// The 5xxx map has no entries for paramTypes 12 or 20, so lookups of those types
			// return null or -1 for any 5xxx lottype.
			ht5xxx.put(0, cc0);

			int[][] cc1 = new int[4][3];
			cc1[0][0] = 21;// 推荐下限值
			cc1[0][1] = 25;// 推荐上限值
			cc1[1][0] = 15;// 接受最小值
			cc1[1][1] = 28;// 接受最大值
			ht5xxx.put(1, cc1);

			int[][] cc4 = new int[4][3];
			cc4[0][0] = 2;// 推荐下限值
			cc4[0][1] = 3;// 推荐上限值
			cc4[1][0] = 2;// 接受最小值
			cc4[1][1] = 4;// 接受最大值
			ht5xxx.put(4, cc4);

			int[][] cc5 = new int[4][3];
			cc5[0][0] = 2;// 推荐下限值
			cc5[0][1] = 3;// 推荐上限值
			cc5[1][0] = 1;// 接受最小值
			cc5[1][1] = 4;// 接受最大值
			ht5xxx.put(5, cc5);

			int[][] cc8 = new int[4][3];
			cc8[0][0] = 7;// 推荐下限值
			cc8[0][1] = 8;// 推荐上限值
			cc8[1][0] = 5;// 接受最小值
			cc8[1][1] = 9;// 接受最大值
			ht5xxx.put(8, cc8);

			int[][] cc9 = new int[4][3];
			cc9[0][0] = 2;// 推荐下限值
			cc9[0][1] = 2;// 推荐上限值
			cc9[1][0] = 1;// 接受最小值
			cc9[1][1] = 3;// 接受最大值
			ht5xxx.put(9, cc9);

			int[][] cc10 = new int[4][3];
			cc10[0][0] = 3;// 推荐下限值
			cc10[0][1] = 3;// 推荐上限值
			cc10[1][0] = 2;// 接受最小值
			cc10[1][1] = 4;// 接受最大值
			ht5xxx.put(10, cc10);

			int[][] cc13 = new int[4][3];
			cc13[0][0] = 8;// 推荐下限值
			cc13[0][1] = 9;// 推荐上限值
			cc13[1][0] = 7;// 接受最小值
			cc13[1][1] = 9;// 接受最大值
			ht5xxx.put(13, cc13);

			int[][] cc14 = new int[4][3];
			cc14[0][0] = 0;// 推荐下限值
			cc14[0][1] = 1;// 推荐上限值
			cc14[1][0] = 2;// 接受最小值
			cc14[1][1] = 3;// 接受最大值
			ht5xxx.put(14, cc14);

			int[][] cc15 = new int[4][3];
			cc15[0][0] = 0;// 推荐下限值
			cc15[0][1] = 0;// 推荐上限值
			cc15[1][0] = 1;// 接受最小值
			cc15[1][1] = 1;// 接受最大值
			ht5xxx.put(15, cc15);

			int[][] cc16 = new int[4][3];
			cc16[0][0] = 0;// 推荐下限值
			cc16[0][1] = 0;// 推荐上限值
			cc16[1][0] = 1;// 接受最小值
			cc16[1][1] = 1;// 接受最大值
			ht5xxx.put(16, cc16);

			int[][] cc17 = new int[4][3];
			cc17[0][0] = 0;// 推荐下限值
			cc17[0][1] = 0;// 推荐上限值
			cc17[1][0] = 1;// 接受最小值
			cc17[1][1] = 1;// 接受最大值
			ht5xxx.put(19, cc17);

			int[][] cc19 = new int[4][3];
			cc19[0][0] = 7;// 推荐下限值
			cc19[0][1] = 8;// 推荐上限值
			cc19[1][0] = 5;// 接受最小值
			cc19[1][1] = 9;// 接受最大值
			ht5xxx.put(21, cc19);

			int[][] cc20 = new int[4][3];
			cc20[0][0] = 0;// 推荐下限值
			cc20[0][1] = 1;// 推荐上限值
			cc20[1][0] = 2;// 接受最小值
			cc20[1][1] = 4;// 接受最大值
			ht5xxx.put(22, cc20);

			int[][] cc21 = new int[4][3];
			cc21[0][0] = 0;// 推荐下限值
			cc21[0][1] = 0;// 推荐上限值
			cc21[1][0] = 1;// 接受最小值
			cc21[1][1] = 1;// 接受最大值
			ht5xxx.put(17, cc21);

			int[][] cc22 = new int[4][3];
			cc22[0][0] = 0;// 推荐下限值
			cc22[0][1] = 0;// 推荐上限值
			cc22[1][0] = 1;// 接受最小值
			cc22[1][1] = 1;// 接受最大值
			ht5xxx.put(18, cc22);

			int[][] cc23 = new int[4][3];
			cc23[0][0] = 0;// 推荐下限值
			cc23[0][1] = 0;// 推荐上限值
			cc23[1][0] = 1;// 接受最小值
			cc23[1][1] = 1;// 接受最大值
			ht5xxx.put(7, cc23);

			int[][] cc30 = new int[4][3];
			cc30[0][0] = 1;// 推荐下限值
			cc30[0][1] = 1;// 推荐上限值
			cc30[1][0] = 0;// 接受最小值
			cc30[1][1] = 0;// 接受最大值
			// Exact-match type: for 5xxx lottypes only 1 is green. Row 1 is ignored.
			ht5xxx.put(34, cc30);

			// 定义3xxx类别彩票参数
			HashMap ht3xxx = new HashMap();

			// Lottypes strictly between 3000 and 4000 all share ht3xxx, and none are added when
			// lotPropertys is null or empty.
			if (OrderLotteryActivity.lotPropertys != null
					&& OrderLotteryActivity.lotPropertys.list.size() > 0) {
				int size = OrderLotteryActivity.lotPropertys.list.size();
				for (int i = 0; i < size; i++) {

					LotProperty s = OrderLotteryActivity.lotPropertys.list
							.get(i);
					if (s.lottype > 3000 && s.lottype < 4000) {
						p.put(s.lottype, ht3xxx);
					}
				}
			}

			int[][] dd0 = new int[4][3];
			dd0[0][0] = 7;// 推荐下限值
			dd0[0][1] = 9;// 推荐上限值
			dd0[1][0] = 5;// 接受最小值
			dd0[1][1] = 9;// 接受最大值
			ht3xxx.put(0, dd0);

			int[][] dd1 = new int[4][3];
			dd1[0][0] = 80;// 推荐下限值
			dd1[0][1] = 90;// 推荐上限值
			dd1[1][0] = 80;// 接受最小值
			dd1[1][1] = 108;// 接受最大值
			ht3xxx.put(1, dd1);

			int[][] dd4 = new int[4][3];
			dd4[0][0] = 4;// 推荐下限值
			dd4[0][1] = 4;// 推荐上限值
			dd4[1][0] = 3;// 接受最小值
			dd4[1][1] = 6;// 接受最大值
			ht3xxx.put(4, dd4);

			int[][] dd5 = new int[4][3];
			dd5[0][0] = 4;// 推荐下限值
			dd5[0][1] = 5;// 推荐上限值
			dd5[1][0] = 3;// 接受最小值
			dd5[1][1] = 6;// 接受最大值
			ht3xxx.put(5, dd5);

			int[][] dd8 = new int[4][3];
			dd8[0][0] = 16;// 推荐下限值
			dd8[0][1] = 18;// 推荐上限值
			dd8[1][0] = 15;// 接受最小值
			dd8[1][1] = 19;// 接受最大值
			ht3xxx.put(8, dd8);

			int[][] dd9 = new int[4][3];
			dd9[0][0] = 4;// 推荐下限值
			dd9[0][1] = 4;// 推荐上限值
			dd9[1][0] = 3;// 接受最小值
			dd9[1][1] = 6;// 接受最大值
			ht3xxx.put(9, dd9);

			int[][] dd10 = new int[4][3];
			dd10[0][0] = 3;// 推荐下限值
			dd10[0][1] = 4;// 推荐上限值
			dd10[1][0] = 2;// 接受最小值
			dd10[1][1] = 5;// 接受最大值
			ht3xxx.put(10, dd10);

			int[][] dd13 = new int[4][3];
			dd13[0][0] = 20;// 推荐下限值
			dd13[0][1] = 20;// 推荐上限值
			dd13[1][0] = 18;// 接受最小值
			dd13[1][1] = 19;// 接受最大值
			// Row 0 is the single value 20 and row 1 is 18..19: 20 gives green, 18 or 19 gives
			// yellow, 21 gives red.
			ht3xxx.put(13, dd13);

			int[][] dd14 = new int[4][3];
			dd14[0][0] = 1;// 推荐下限值
			dd14[0][1] = 2;// 推荐上限值
			dd14[1][0] = 3;// 接受最小值
			dd14[1][1] = 4;// 接受最大值
			ht3xxx.put(14, dd14);

			int[][] dd15 = new int[4][3];
			dd15[0][0] = 0;// 推荐下限值
			dd15[0][1] = 0;// 推荐上限值
			dd15[1][0] = 1;// 接受最小值
			dd15[1][1] = 1;// 接受最大值
			ht3xxx.put(15, dd15);

			int[][] dd16 = new int[4][3];
			dd16[0][0] = 0;// 推荐下限值
			dd16[0][1] = 0;// 推荐上限值
			dd16[1][0] = 1;// 接受最小值
			dd16[1][1] = 1;// 接受最大值
			ht3xxx.put(16, dd16);

			int[][] dd17 = new int[4][3];
			dd17[0][0] = 0;// 推荐下限值
			dd17[0][1] = 0;// 推荐上限值
			dd17[1][0] = 1;// 接受最小值
			dd17[1][1] = 1;// 接受最大值
			ht3xxx.put(19, dd17);

			int[][] dd20 = new int[4][3];
			dd20[0][0] = 14;// 推荐下限值
			dd20[0][1] = 16;// 推荐上限值
			dd20[1][0] = 10;// 接受最小值
			dd20[1][1] = 18;// 接受最大值
			ht3xxx.put(21, dd20);

			int[][] dd21 = new int[4][3];
			dd21[0][0] = 1;// 推荐下限值
			dd21[0][1] = 1;// 推荐上限值
			dd21[1][0] = 2;// 接受最小值
			dd21[1][1] = 2;// 接受最大值
			ht3xxx.put(22, dd21);

			int[][] dd22 = new int[4][3];
			dd22[0][0] = 0;// 推荐下限值
			dd22[0][1] = 0;// 推荐上限值
			dd22[1][0] = 1;// 接受最小值
			dd22[1][1] = 1;// 接受最大值
			ht3xxx.put(17, dd22);

			int[][] dd23 = new int[4][3];
			dd23[0][0] = 0;// 推荐下限值
			dd23[0][1] = 0;// 推荐上限值
			dd23[1][0] = 1;// 接受最小值
			dd23[1][1] = 1;// 接受最大值
			ht3xxx.put(18, dd23);

			int[][] dd24 = new int[4][3];
			dd24[0][0] = 0;// 推荐下限值
			dd24[0][1] = 0;// 推荐上限值
			dd24[1][0] = 1;// 接受最小值
			dd24[1][1] = 1;// 接受最大值
			ht3xxx.put(7, dd24);

			int[][] dd11 = new int[4][3];
			dd11[0][0] = 28;// 推荐下限值
			dd11[0][1] = 34;// 推荐上限值
			dd11[1][0] = 25;// 接受最小值
			dd11[1][1] = 40;// 接受最大值
			ht3xxx.put(12, dd11);

			int[][] dd30 = new int[4][3];
			dd30[0][0] = 6;// 推荐下限值
			dd30[0][1] = 7;// 推荐上限值
			dd30[1][0] = 5;// 接受最小值
			dd30[1][1] = 8;// 接受最大值
			ht3xxx.put(20, dd30);

			// 定义1007参数类别
			HashMap ht1007 = new HashMap();
			// 1007 is registered under a fixed key, independent of lotPropertys, so it is present
			// after every first call.
			p.put(1007, ht1007);

			int[][] ee0 = new int[4][3];
			ee0[0][0] = 5;// 推荐下限值
			ee0[0][1] = 6;// 推荐上限值
			ee0[1][0] = 4;// 接受最小值
			ee0[1][1] = 5;// 接受最大值
			ht1007.put(0, ee0);

			int[][] ee1 = new int[4][3];
			ee1[0][0] = 77;// 推荐下限值
			ee1[0][1] = 90;// 推荐上限值
			ee1[1][0] = 77;// 接受最小值
			ee1[1][1] = 104;// 接受最大值
			ht1007.put(1, ee1);

			int[][] ee4 = new int[4][3];
			ee4[0][0] = 2;// 推荐下限值
			ee4[0][1] = 3;// 推荐上限值
			ee4[1][0] = 1;// 接受最小值
			ee4[1][1] = 4;// 接受最大值
			ht1007.put(4, ee4);

			int[][] ee5 = new int[4][3];
			ee5[0][0] = 2;// 推荐下限值
			ee5[0][1] = 3;// 推荐上限值
			ee5[1][0] = 1;// 接受最小值
			ee5[1][1] = 4;// 接受最大值
			ht1007.put(5, ee5);

			int[][] ee8 = new int[4][3];
			ee8[0][0] = 25;// 推荐下限值
			ee8[0][1] = 29;// 推荐上限值
			ee8[1][0] = 22;// 接受最小值
			ee8[1][1] = 34;// 接受最大值
			ht1007.put(8, ee8);

			int[][] ee9 = new int[4][3];
			ee9[0][0] = 9;// 推荐下限值
			ee9[0][1] = 11;// 推荐上限值
			ee9[1][0] = 6;// 接受最小值
			ee9[1][1] = 13;// 接受最大值
			ht1007.put(9, ee9);

			int[][] ee10 = new int[4][3];
			ee10[0][0] = 1;// 推荐下限值
			ee10[0][1] = 2;// 推荐上限值
			ee10[1][0] = 0;// 接受最小值
			ee10[1][1] = 3;// 接受最大值
			ht1007.put(10, ee10);

			int[][] ee13 = new int[4][3];
			ee13[0][0] = 31;// 推荐下限值
			ee13[0][1] = 34;// 推荐上限值
			ee13[1][0] = 28;// 接受最小值
			ee13[1][1] = 35;// 接受最大值
			ht1007.put(13, ee13);

			int[][] ee14 = new int[4][3];
			ee14[0][0] = 3;// 推荐下限值
			ee14[0][1] = 5;// 推荐上限值
			ee14[1][0] = 1;// 接受最小值
			ee14[1][1] = 9;// 接受最大值
			ht1007.put(14, ee14);

			int[][] ee15 = new int[4][3];
			ee15[0][0] = 0;// 推荐下限值
			ee15[0][1] = 0;// 推荐上限值
			ee15[1][0] = 1;// 接受最小值
			ee15[1][1] = 1;// 接受最大值
			ht1007.put(15, ee15);

			int[][] ee16 = new int[4][3];
			ee16[0][0] = 0;// 推荐下限值
			ee16[0][1] = 0;// 推荐上限值
			ee16[1][0] = 1;// 接受最小值
			ee16[1][1] = 1;// 接受最大值
			ht1007.put(16, ee16);

			int[][] ee17 = new int[4][3];
			ee17[0][0] = 0;// 推荐下限值
			ee17[0][1] = 0;// 推荐上限值
			ee17[1][0] = 1;// 接受最小值
			ee17[1][1] = 1;// 接受最大值
			ht1007.put(19, ee17);

			int[][] ee20 = new int[4][3];
			ee20[0][0] = 11;// 推荐下限值
			ee20[0][1] = 12;// 推荐上限值
			ee20[1][0] = 10;// 接受最小值
			ee20[1][1] = 16;// 接受最大值
			ht1007.put(21, ee20);

			int[][] ee21 = new int[4][3];
			ee21[0][0] = 1;// 推荐下限值
			ee21[0][1] = 1;// 推荐上限值
			ee21[1][0] = 2;// 接受最小值
			ee21[1][1] = 2;// 接受最大值
			ht1007.put(22, ee21);

			int[][] ee22 = new int[4][3];
			ee22[0][0] = 0;// 推荐下限值
			ee22[0][1] = 0;// 推荐上限值
			ee22[1][0] = 1;// 接受最小值
			ee22[1][1] = 1;// 接受最大值
			ht1007.put(17, ee22);

			int[][] ee23 = new int[4][3];
			ee23[0][0] = 0;// 推荐下限值
			ee23[0][1] = 0;// 推荐上限值
			ee23[1][0] = 1;// 接受最小值
			ee23[1][1] = 1;// 接受最大值
			ht1007.put(18, ee23);

			int[][] ee24 = new int[4][3];
			ee24[0][0] = 1;// 推荐下限值
			ee24[0][1] = 1;// 推荐上限值
			ee24[1][0] = 0;// 接受最小值
			ee24[1][1] = 0;// 接受最大值
			ht1007.put(7, ee24);

			int[][] ee11 = new int[4][3];
			ee11[0][0] = 18;// 推荐下限值
			ee11[0][1] = 23;// 推荐上限值
			ee11[1][0] = 18;// 接受最小值
			ee11[1][1] = 30;// 接受最大值
			ht1007.put(12, ee11);

			int[][] ee30 = new int[4][3];
			ee30[0][0] = 4;// 推荐下限值
			ee30[0][1] = 4;// 推荐上限值
			ee30[1][0] = 5;// 接受最小值
			ee30[1][1] = 5;// 接受最大值
			ht1007.put(20, ee30);

			// 定义1003参数类别
			HashMap ht1003 = new HashMap();
			p.put(1003, ht1003);

			int[][] ff0 = new int[4][3];
			ff0[0][0] = 10;// 推荐下限值
			ff0[0][1] = 11;// 推荐上限值
			ff0[1][0] = 7;// 接受最小值
			ff0[1][1] = 13;// 接受最大值
			ht1003.put(0, ff0);

			int[][] ff1 = new int[4][3];
			ff1[0][0] = 101;// 推荐下限值
			ff1[0][1] = 111;// 推荐上限值
			ff1[1][0] = 100;// 接受最小值
			ff1[1][1] = 124;// 接受最大值
			ht1003.put(1, ff1);

			int[][] ff4 = new int[4][3];
			ff4[0][0] = 3;// 推荐下限值
			ff4[0][1] = 4;// 推荐上限值
			ff4[1][0] = 3;// 接受最小值
			ff4[1][1] = 5;// 接受最大值
			ht1003.put(4, ff4);

			int[][] ff5 = new int[4][3];
			ff5[0][0] = 3;// 推荐下限值
			ff5[0][1] = 4;// 推荐上限值
			ff5[1][0] = 3;// 接受最小值
			ff5[1][1] = 5;// 接受最大值
			ht1003.put(5, ff5);

			int[][] ff8 = new int[4][3];
			ff8[0][0] = 24;// 推荐下限值
			ff8[0][1] = 25;// 推荐上限值
			ff8[1][0] = 21;// 接受最小值
			ff8[1][1] = 28;// 接受最大值
			ht1003.put(8, ff8);

			int[][] ff9 = new int[4][3];
			ff9[0][0] = 6;// 推荐下限值
			ff9[0][1] = 7;// 推荐上限值
			ff9[1][0] = 8;// 接受最小值
			ff9[1][1] = 10;// 接受最大值
			ht1003.put(9, ff9);

			int[][] ff10 = new int[4][3];
			ff10[0][0] = 2;// 推荐下限值
			ff10[0][1] = 3;// 推荐上限值
			ff10[1][0] = 1;// 接受最小值
			ff10[1][1] = 4;// 接受最大值
			ht1003.put(10, ff10);

			int[][] ff13 = new int[4][3];
			ff13[0][0] = 28;// 推荐下限值
			ff13[0][1] = 29;// 推荐上限值
			ff13[1][0] = 27;// 接受最小值
			ff13[1][1] = 30;// 接受最大值
			ht1003.put(13, ff13);

			int[][] ff14 = new int[4][3];
			ff14[0][0] = 1;// 推荐下限值
			ff14[0][1] = 1;// 推荐上限值
			ff14[1][0] = 2;// 接受最小值
			ff14[1][1] = 4;// 接受最大值
			ht1003.put(14, ff14);

			int[][] ff15 = new int[4][3];
			ff15[0][0] = 0;// 推荐下限值
			ff15[0][1] = 0;// 推荐上限值
			ff15[1][0] = 1;// 接受最小值
			ff15[1][1] = 1;// 接受最大值
			ht1003.put(15, ff15);

			int[][] ff16 = new int[4][3];
			ff16[0][0] = 0;// 推荐下限值
			ff16[0][1] = 0;// 推荐上限值
			ff16[1][0] = 1;// 接受最小值
			ff16[1][1] = 1;// 接受最大值
			ht1003.put(16, ff16);

			int[][] ff17 = new int[4][3];
			ff17[0][0] = 1;// 推荐下限值
			ff17[0][1] = 1;// 推荐上限值
			ff17[1][0] = 0;// 接受最小值
			ff17[1][1] = 0;// 接受最大值
			ht1003.put(19, ff17);

			int[][] ff20 = new int[4][3];
			ff20[0][0] = 9;// 推荐下限值
			ff20[0][1] = 10;// 推荐上限值
			ff20[1][0] = 7;// 接受最小值
			ff20[1][1] = 11;// 接受最大值
			ht1003.put(21, ff20);

			int[][] ff21 = new int[4][3];
			ff21[0][0] = 1;// 推荐下限值
			ff21[0][1] = 1;// 推荐上限值
			ff21[1][0] = 2;// 接受最小值
			ff21[1][1] = 2;// 接受最大值
			ht1003.put(22, ff21);

			int[][] ff22 = new int[4][3];
			ff22[0][0] = 1;// 推荐下限值
			ff22[0][1] = 1;// 推荐上限值
			ff22[1][0] = 0;// 接受最小值
			ff22[1][1] = 0;// 接受最大值
			ht1003.put(17, ff22);

			int[][] ff23 = new int[4][3];
			ff23[0][0] = 1;// 推荐下限值
			ff23[0][1] = 1;// 推荐上限值
			ff23[1][0] = 0;// 接受最小值
			ff23[1][1] = 0;// 接受最大值
			ht1003.put(18, ff23);

			int[][] ff24 = new int[4][3];
			ff24[0][0] = 1;// 推荐下限值
			ff24[0][1] = 1;// 推荐上限值
			ff24[1][0] = 0;// 接受最小值
			ff24[1][1] = 0;// 接受最大值
			ht1003.put(7, ff24);

			int[][] ff11 = new int[4][3];
			ff11[0][0] = 31;// 推荐下限值
			ff11[0][1] = 34;// 推荐上限值
			ff11[1][0] = 26;// 接受最小值
			ff11[1][1] = 37;// 接受最大值
			ht1003.put(12, ff11);

			int[][] ff30 = new int[4][3];
			ff30[0][0] = 5;// 推荐下限值
			ff30[0][1] = 5;// 推荐上限值
			ff30[1][0] = 6;// 接受最小值
			ff30[1][1] = 6;// 接受最大值
			// Row 0 is [5,5] and row 1 is [6,6]: 5 gives green, 6 gives yellow, 4 or 7 gives red.
			ht1003.put(20, ff30);

			// 定义1002参数类别
			HashMap ht1002 = new HashMap();
			// Like 4xxx, 5xxx, 1004, 1005 and 1006, this map has no entries for paramTypes 12 or
			// 20. Only 1001, 1003, 1007 and 3xxx define those two types.
			p.put(1002, ht1002);

			int[][] gg0 = new int[4][3];
			gg0[0][0] = 1;// 推荐下限值
			gg0[0][1] = 1;// 推荐上限值
			gg0[1][0] = 0;// 接受最小值
			gg0[1][1] = 0;// 接受最大值
			ht1002.put(0, gg0);

			int[][] gg1 = new int[4][3];
			gg1[0][0] = 10;// 推荐下限值
			gg1[0][1] = 14;// 推荐上限值
			gg1[1][0] = 9;// 接受最小值
			gg1[1][1] = 18;// 接受最大值
			ht1002.put(1, gg1);

			int[][] gg4 = new int[4][3];
			gg4[0][0] = 1;// 推荐下限值
			gg4[0][1] = 1;// 推荐上限值
			gg4[1][0] = 2;// 接受最小值
			gg4[1][1] = 2;// 接受最大值
			ht1002.put(4, gg4);

			int[][] gg5 = new int[4][3];
			gg5[0][0] = 1;// 推荐下限值
			gg5[0][1] = 1;// 推荐上限值
			gg5[1][0] = 2;// 接受最小值
			gg5[1][1] = 2;// 接受最大值
			ht1002.put(5, gg5);

			int[][] gg8 = new int[4][3];
			gg8[0][0] = 4;// 推荐下限值
			gg8[0][1] = 6;// 推荐上限值
			gg8[1][0] = 3;// 接受最小值
			gg8[1][1] = 8;// 接受最大值
			ht1002.put(8, gg8);

			int[][] gg9 = new int[4][3];
			gg9[0][0] = 3;// 推荐下限值
			gg9[0][1] = 3;// 推荐上限值
			gg9[1][0] = 2;// 接受最小值
			gg9[1][1] = 6;// 接受最大值
			ht1002.put(9, gg9);

			int[][] gg10 = new int[4][3];
			gg10[0][0] = 2;// 推荐下限值
			gg10[0][1] = 2;// 推荐上限值
			gg10[1][0] = 1;// 接受最小值
			gg10[1][1] = 3;// 接受最大值
			ht1002.put(10, gg10);

			int[][] gg13 = new int[4][3];
			gg13[0][0] = 6;// 推荐下限值
			gg13[0][1] = 7;// 推荐上限值
			gg13[1][0] = 5;// 接受最小值
			gg13[1][1] = 9;// 接受最大值
			ht1002.put(13, gg13);

			int[][] gg14 = new int[4][3];
			gg14[0][0] = 0;// 推荐下限值
			gg14[0][1] = 1;// 推荐上限值
			gg14[1][0] = 2;// 接受最小值
			gg14[1][1] = 3;// 接受最大值
			ht1002.put(14, gg14);

			int[][] gg15 = new int[4][3];
			gg15[0][0] = 0;// 推荐下限值
			gg15[0][1] = 0;// 推荐上限值
			gg15[1][0] = 0;// 接受最小值
			gg15[1][1] = 0;// 接受最大值
			ht1002.put(15, gg15);

			int[][] gg16 = new int[4][3];
			gg16[0][0] = 0;// 推荐下限值
			gg16[0][1] = 0;// 推荐上限值
			gg16[1][0] = 0;// 接受最小值
			gg16[1][1] = 0;// 接受最大值
			ht1002.put(16, gg16);

			int[][] gg17 = new int[4][3];
			gg17[0][0] = 0;// 推荐下限值
			gg17[0][1] = 0;// 推荐上限值
			gg17[1][0] = 0;// 接受最小值
			gg17[1][1] = 0;// 接受最大值
			ht1002.put(19, gg17);

			int[][] gg20 = new int[4][3];
			gg20[0][0] = 3;// 推荐下限值
			gg20[0][1] = 5;// 推荐上限值
			gg20[1][0] = 6;// 接受最小值
			gg20[1][1] = 7;// 接受最大值
			ht1002.put(21, gg20);

			int[][] gg21 = new int[4][3];
			gg21[0][0] = 1;// 推荐下限值
			gg21[0][1] = 2;// 推荐上限值
			gg21[1][0] = 0;// 接受最小值
			gg21[1][1] = 3;// 接受最大值
			ht1002.put(22, gg21);

			int[][] gg22 = new int[4][3];
			gg22[0][0] = 0;// 推荐下限值
			gg22[0][1] = 0;// 推荐上限值
			gg22[1][0] = 0;// 接受最小值
			gg22[1][1] = 0;// 接受最大值
			ht1002.put(17, gg22);

			int[][] gg23 = new int[4][3];
			gg23[0][0] = 0;// 推荐下限值
			gg23[0][1] = 0;// 推荐上限值
			gg23[1][0] = 0;// 接受最小值
			gg23[1][1] = 0;// 接受最大值
			ht1002.put(18, gg23);

			int[][] gg24 = new int[4][3];
			gg24[0][0] = 0;// 推荐下限值
			gg24[0][1] = 0;// 推荐上限值
			gg24[1][0] = 0;// 接受最小值
			gg24[1][1] = 0;// 接受最大值
			ht1002.put(7, gg24);

			int[][] gg41 = new int[4][3];
			gg41[0][0] = 0;// 推荐下限值
			gg41[0][1] = 0;// 推荐上限值
			gg41[1][0] = 1;// 接受最小值
			gg41[1][1] = 1;// 接受最大值
			// paramType 34 exists only for 4xxx, 5xxx, 1002, 1004, 1005 and 1006. Every other
			// lottype returns -1 for it.
			ht1002.put(34, gg41);

			// 定义1004参数类别
			HashMap ht1004 = new HashMap();
			p.put(1004, ht1004);

			int[][] hh0 = new int[4][3];
			hh0[0][0] = 2;// 推荐下限值
			hh0[0][1] = 3;// 推荐上限值
			hh0[1][0] = 1;// 接受最小值
			hh0[1][1] = 3;// 接受最大值
			ht1004.put(0, hh0);

			int[][] hh1 = new int[4][3];
			hh1[0][0] = 30;// 推荐下限值
			hh1[0][1] = 33;// 推荐上限值
			hh1[1][0] = 28;// 接受最小值
			hh1[1][1] = 35;// 接受最大值
			ht1004.put(1, hh1);

			int[][] hh4 = new int[4][3];
			hh4[0][0] = 3;// 推荐下限值
			hh4[0][1] = 4;// 推荐上限值
			hh4[1][0] = 3;// 接受最小值
			hh4[1][1] = 6;// 接受最大值
			ht1004.put(4, hh4);

			int[][] hh5 = new int[4][3];
			hh5[0][0] = 3;// 推荐下限值
			hh5[0][1] = 4;// 推荐上限值
			hh5[1][0] = 2;// 接受最小值
			hh5[1][1] = 6;// 接受最大值
			ht1004.put(5, hh5);

			int[][] hh8 = new int[4][3];
			hh8[0][0] = 7;// 推荐下限值
			hh8[0][1] = 8;// 推荐上限值
			hh8[1][0] = 6;// 接受最小值
			hh8[1][1] = 9;// 接受最大值
			ht1004.put(8, hh8);

			int[][] hh9 = new int[4][3];
			hh9[0][0] = 1;// 推荐下限值
			hh9[0][1] = 2;// 推荐上限值
			hh9[1][0] = 3;// 接受最小值
			hh9[1][1] = 4;// 接受最大值
			ht1004.put(9, hh9);

			int[][] hh10 = new int[4][3];
			hh10[0][0] = 4;// 推荐下限值
			hh10[0][1] = 5;// 推荐上限值
			hh10[1][0] = 2;// 接受最小值
			hh10[1][1] = 6;// 接受最大值
			ht1004.put(10, hh10);

			int[][] hh13 = new int[4][3];
			hh13[0][0] = 8;// 推荐下限值
			hh13[0][1] = 9;// 推荐上限值
			hh13[1][0] = 6;// 接受最小值
			hh13[1][1] = 7;// 接受最大值
			// Row 1 (6..7) lies below row 0 (8..9): 8 gives green, 6 gives yellow, 5 gives red.
			ht1004.put(13, hh13);

			int[][] hh14 = new int[4][3];
			hh14[0][0] = 0;// 推荐下限值
			hh14[0][1] = 0;// 推荐上限值
			hh14[1][0] = 1;// 接受最小值
			hh14[1][1] = 2;// 接受最大值
			ht1004.put(14, hh14);

			int[][] hh15 = new int[4][3];
			hh15[0][0] = 0;// 推荐下限值
			hh15[0][1] = 0;// 推荐上限值
			hh15[1][0] = 1;// 接受最小值
			hh15[1][1] = 1;// 接受最大值
			ht1004.put(15, hh15);

			int[][] hh16 = new int[4][3];
			hh16[0][0] = 0;// 推荐下限值
			hh16[0][1] = 0;// 推荐上限值
			hh16[1][0] = 0;// 接受最小值
			hh16[1][1] = 0;// 接受最大值
			ht1004.put(16, hh16);

			int[][] hh17 = new int[4][3];
			hh17[0][0] = 0;// 推荐下限值
			hh17[0][1] = 1;// 推荐上限值
			hh17[1][0] = 0;// 接受最小值
			hh17[1][1] = 1;// 接受最大值
			// Rows 0 and 1 are both 0..1, so row 1 can never match first. Only green or red is
			// possible here.
			ht1004.put(19, hh17);

			int[][] hh20 = new int[4][3];
			hh20[0][0] = 6;// 推荐下限值
			hh20[0][1] = 8;// 推荐上限值
			hh20[1][0] = 5;// 接受最小值
			hh20[1][1] = 9;// 接受最大值
			ht1004.put(21, hh20);

			int[][] hh21 = new int[4][3];
			hh21[0][0] = 0;// 推荐下限值
			hh21[0][1] = 1;// 推荐上限值
			hh21[1][0] = 0;// 接受最小值
			hh21[1][1] = 1;// 接受最大值
			ht1004.put(22, hh21);

			int[][] hh22 = new int[4][3];
			hh22[0][0] = 0;// 推荐下限值
			hh22[0][1] = 0;// 推荐上限值
			hh22[1][0] = 1;// 接受最小值
			hh22[1][1] = 1;// 接受最大值
			ht1004.put(17, hh22);

			int[][] hh23 = new int[4][3];
			hh23[0][0] = 0;// 推荐下限值
			hh23[0][1] = 0;// 推荐上限值
			hh23[1][0] = 0;// 接受最小值
			hh23[1][1] = 0;// 接受最大值
			ht1004.put(18, hh23);

			int[][] hh24 = new int[4][3];
			hh24[0][0] = 1;// 推荐下限值
			hh24[0][1] = 1;// 推荐上限值
			hh24[1][0] = 0;// 接受最小值
			hh24[1][1] = 0;// 接受最大值
			ht1004.put(7, hh24);

			int[][] hh40 = new int[4][3];
			hh40[0][0] = 1;// 推荐下限值
			hh40[0][1] = 1;// 推荐上限值
			hh40[1][0] = 0;// 接受最小值
			hh40[1][1] = 0;// 接受最大值
			ht1004.put(34, hh40);

			// 定义1005参数类别
			HashMap ht1005 = new HashMap();
			p.put(1005, ht1005);

			int[][] ii0 = new int[4][3];
			ii0[0][0] = 0;// 推荐下限值
			ii0[0][1] = 1;// 推荐上限值
			ii0[1][0] = 0;// 接受最小值
			ii0[1][1] = 1;// 接受最大值
			ht1005.put(0, ii0);

			int[][] ii1 = new int[4][3];
			ii1[0][0] = 11;// 推荐下限值
			ii1[0][1] = 15;// 推荐上限值
			ii1[1][0] = 9;// 接受最小值
			ii1[1][1] = 20;// 接受最大值
			ht1005.put(1, ii1);

			int[][] ii4 = new int[4][3];
			ii4[0][0] = 2;// 推荐下限值
			ii4[0][1] = 2;// 推荐上限值
			ii4[1][0] = 1;// 接受最小值
			ii4[1][1] = 3;// 接受最大值
			ht1005.put(4, ii4);

			int[][] ii5 = new int[4][3];
			ii5[0][0] = 0;// 推荐下限值
			ii5[0][1] = 1;// 推荐上限值
			ii5[1][0] = 2;// 接受最小值
			ii5[1][1] = 3;// 接受最大值
			ht1005.put(5, ii5);

			int[][] ii8 = new int[4][3];
			ii8[0][0] = 3;// 推荐下限值
			ii8[0][1] = 5;// 推荐上限值
			ii8[1][0] = 2;// 接受最小值
			ii8[1][1] = 7;// 接受最大值
			ht1005.put(8, ii8);

			int[][] ii9 = new int[4][3];
			ii9[0][0] = 3;// 推荐下限值
			ii9[0][1] = 5;// 推荐上限值
			ii9[1][0] = 1;// 接受最小值
			ii9[1][1] = 7;// 接受最大值
			ht1005.put(9, ii9);

			int[][] ii10 = new int[4][3];
			ii10[0][0] = 2;// 推荐下限值
			ii10[0][1] = 2;// 推荐上限值
			ii10[1][0] = 1;// 接受最小值
			ii10[1][1] = 3;// 接受最大值
			ht1005.put(10, ii10);

			int[][] ii13 = new int[4][3];
			ii13[0][0] = 8;// 推荐下限值
			ii13[0][1] = 9;// 推荐上限值
			ii13[1][0] = 5;// 接受最小值
			ii13[1][1] = 7;// 接受最大值
			ht1005.put(13, ii13);

			int[][] ii14 = new int[4][3];
			ii14[0][0] = 0;// 推荐下限值
			ii14[0][1] = 2;// 推荐上限值
			ii14[1][0] = 3;// 接受最小值
			ii14[1][1] = 6;// 接受最大值
			ht1005.put(14, ii14);

			int[][] ii15 = new int[4][3];
			ii15[0][0] = 0;// 推荐下限值
			ii15[0][1] = 0;// 推荐上限值
			ii15[1][0] = 0;// 接受最小值
			ii15[1][1] = 0;// 接受最大值
			ht1005.put(15, ii15);

			int[][] ii16 = new int[4][3];
			ii16[0][0] = 0;// 推荐下限值
			ii16[0][1] = 0;// 推荐上限值
			ii16[1][0] = 0;// 接受最小值
			ii16[1][1] = 0;// 接受最大值
			ht1005.put(16, ii16);

			int[][] ii17 = new int[4][3];
			ii17[0][0] = 0;// 推荐下限值
			ii17[0][1] = 0;// 推荐上限值
			ii17[1][0] = 0;// 接受最小值
			ii17[1][1] = 0;// 接受最大值
			ht1005.put(19, ii17);

			int[][] ii20 = new int[4][3];
			ii20[0][0] = 3;// 推荐下限值
			ii20[0][1] = 6;// 推荐上限值
			ii20[1][0] = 2;// 接受最小值
			ii20[1][1] = 8;// 接受最大值
			ht1005.put(21, ii20);

			int[][] ii21 = new int[4][3];
			ii21[0][0] = 0;// 推荐下限值
			ii21[0][1] = 2;// 推荐上限值
			ii21[1][0] = 3;// 接受最小值
			ii21[1][1] = 3;// 接受最大值
			ht1005.put(22, ii21);

			int[][] ii22 = new int[4][3];
			ii22[0][0] = 0;// 推荐下限值
			ii22[0][1] = 0;// 推荐上限值
			ii22[1][0] = 0;// 接受最小值
			ii22[1][1] = 0;// 接受最大值
			ht1005.put(17, ii22);

			int[][] ii23 = new int[4][3];
			ii23[0][0] = 0;// 推荐下限值
			ii23[0][1] = 0;// 推荐上限值
			ii23[1][0] = 0;// 接受最小值
			ii23[1][1] = 0;// 接受最大值
			ht1005.put(18, ii23);

			int[][] ii24 = new int[4][3];
			ii24[0][0] = 0;// 推荐下限值
			ii24[0][1] = 0;// 推荐上限值
			ii24[1][0] = 0;// 接受最小值
			ii24[1][1] = 0;// 接受最大值
			ht1005.put(7, ii24);

			int[][] ii40 = new int[4][3];
			ii40[0][0] = 0;// 推荐下限值
			ii40[0][1] = 0;// 推荐上限值
			ii40[1][0] = 1;// 接受最小值
			ii40[1][1] = 1;// 接受最大值
			ht1005.put(34, ii40);

			// 定义1006参数类别
			HashMap ht1006 = new HashMap();
			p.put(1006, ht1006);

			int[][] jj0 = new int[4][3];
			jj0[0][0] = 2;// 推荐下限值
			jj0[0][1] = 3;// 推荐上限值
			jj0[1][0] = 1;// 接受最小值
			jj0[1][1] = 3;// 接受最大值
			ht1006.put(0, jj0);

			int[][] jj1 = new int[4][3];
			jj1[0][0] = 14;// 推荐下限值
			jj1[0][1] = 20;// 推荐上限值
			jj1[1][0] = 14;// 接受最小值
			jj1[1][1] = 25;// 接受最大值
			ht1006.put(1, jj1);

			int[][] jj4 = new int[4][3];
			jj4[0][0] = 3;// 推荐下限值
			jj4[0][1] = 3;// 推荐上限值
			jj4[1][0] = 2;// 接受最小值
			jj4[1][1] = 4;// 接受最大值
			ht1006.put(4, jj4);

			int[][] jj5 = new int[4][3];
			jj5[0][0] = 1;// 推荐下限值
			jj5[0][1] = 2;// 推荐上限值
			jj5[1][0] = 3;// 接受最小值
			jj5[1][1] = 4;// 接受最大值
			ht1006.put(5, jj5);

			int[][] jj8 = new int[4][3];
			jj8[0][0] = 8;// 推荐下限值
			jj8[0][1] = 9;// 推荐上限值
			jj8[1][0] = 5;// 接受最小值
			jj8[1][1] = 7;// 接受最大值
			ht1006.put(8, jj8);

			int[][] jj9 = new int[4][3];
			jj9[0][0] = 3;// 推荐下限值
			jj9[0][1] = 5;// 推荐上限值
			jj9[1][0] = 1;// 接受最小值
			jj9[1][1] = 7;// 接受最大值
			ht1006.put(9, jj9);

			int[][] jj10 = new int[4][3];
			jj10[0][0] = 3;// 推荐下限值
			jj10[0][1] = 4;// 推荐上限值
			jj10[1][0] = 2;// 接受最小值
			jj10[1][1] = 4;// 接受最大值
			ht1006.put(10, jj10);

			int[][] jj13 = new int[4][3];
			jj13[0][0] = 8;// 推荐下限值
			jj13[0][1] = 9;// 推荐上限值
			jj13[1][0] = 7;// 接受最小值
			jj13[1][1] = 7;// 接受最大值
			// Row 1 is the single value 7 below row 0 (8..9): 7 gives yellow, 6 gives red.
			ht1006.put(13, jj13);

			int[][] jj14 = new int[4][3];
			jj14[0][0] = 0;// 推荐下限值
			jj14[0][1] = 2;// 推荐上限值
			jj14[1][0] = 4;// 接受最小值
			jj14[1][1] = 4;// 接受最大值
			// Row 0 is 0..2 and row 1 is exactly 4, so 3 gives red even though it lies between the
			// two bands.
			ht1006.put(14, jj14);

			int[][] jj15 = new int[4][3];
			jj15[0][0] = 0;// 推荐下限值
			jj15[0][1] = 0;// 推荐上限值
			jj15[1][0] = 0;// 接受最小值
			jj15[1][1] = 0;// 接受最大值
			ht1006.put(15, jj15);

			int[][] jj16 = new int[4][3];
			jj16[0][0] = 0;// 推荐下限值
			jj16[0][1] = 0;// 推荐上限值
			jj16[1][0] = 0;// 接受最小值
			jj16[1][1] = 0;// 接受最大值
			ht1006.put(16, jj16);

			int[][] jj17 = new int[4][3];
			jj17[0][0] = 0;// 推荐下限值
			jj17[0][1] = 0;// 推荐上限值
			jj17[1][0] = 1;// 接受最小值
			jj17[1][1] = 1;// 接受最大值
			ht1006.put(19, jj17);

			int[][] jj20 = new int[4][3];
			jj20[0][0] = 6;// 推荐下限值
			jj20[0][1] = 8;// 推荐上限值
			jj20[1][0] = 3;// 接受最小值
			jj20[1][1] = 5;// 接受最大值
			ht1006.put(21, jj20);

			int[][] jj21 = new int[4][3];
			jj21[0][0] = 0;// 推荐下限值
			jj21[0][1] = 1;// 推荐上限值
			jj21[1][0] = 2;// 接受最小值
			jj21[1][1] = 2;// 接受最大值
			ht1006.put(22, jj21);

			int[][] jj22 = new int[4][3];
			jj22[0][0] = 0;// 推荐下限值
			jj22[0][1] = 0;// 推荐上限值
			jj22[1][0] = 0;// 接受最小值
			jj22[1][1] = 0;// 接受最大值
			ht1006.put(17, jj22);

			int[][] jj23 = new int[4][3];
			jj23[0][0] = 0;// 推荐下限值
			jj23[0][1] = 0;// 推荐上限值
			jj23[1][0] = 0;// 接受最小值
			jj23[1][1] = 0;// 接受最大值
			ht1006.put(18, jj23);

			int[][] jj30 = new int[4][3];
			jj30[0][0] = 0;// 推荐下限值
			jj30[0][1] = 0;// 推荐上限值
			jj30[1][0] = 1;// 接受最小值
			jj30[1][1] = 1;// 接受最大值
			ht1006.put(7, jj30);

			int[][] jj31 = new int[4][3];
			jj31[0][0] = 1;// 推荐下限值
			jj31[0][1] = 1;// 推荐上限值
			jj31[1][0] = 0;// 接受最小值
			jj31[1][1] = 0;// 接受最大值
			ht1006.put(34, jj31);

		}
	}
}
