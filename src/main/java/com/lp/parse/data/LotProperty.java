/*
 * Public holder per lottery type. Most int fields come in _s/_e pairs that share a stem. Unfilled
 * fields stay 0 or null, except issort, which starts true.
 */
package com.lp.parse.data;

/**
 * 一个彩种的属性，由 GetLotProertyParse 按 lotproperty 的 list 逐项填入。
 */
public class LotProperty {
	public String lotname, ctname, buyurl, baidubuyurl, trendurl, wfjsurl;
	public int lottype, redstart, redend, weishu, iskuaikai, bluestart, blueend, is11xw, isks, isklsf, isssc, isdouble;
	public int acvalue_s, acvalue_e;
	public int addnum_s, addnum_e;
	public int eventnum_s, eventnum_e;
	public int bignum_s, bignum_e;
	public int smallnum_s, smallnum_e;
	public int sum_s, sum_e;
	public int tailsum_s, tailsum_e;
	public int tailgroup_s, tailgroup_e;
	public int big_s, big_e;
	public int little_s, little_e;
	public int oddlxnum_s, oddlxnum_e;
	public int eventlxnum_s, eventlxnum_e;
	public int lianhaonum_s, lianhaonum_e;
	public int lianhaozhushu_s, lianhaozhushu_e;
	public int zhihaonum_s, zhihaonum_e;
	public int hehaonum_s, hehaonum_e;
	public int kuadu_s, kuadu_e;
	public int sandu_s, sandu_e;
	public int zuidalhjj_s, zuidalhjj_e;
	public int zuixiaolhjj_s, zuixiaolhjj_e;
	public int oddsum_s, oddsum_e;
	public int evensum_s, evensum_e;
	public int zhisum_s, zhisum_e;
	public int hesum_s, hesum_e;
	public int bigsum_s, bigsum_e;
	public int littlesum_s, littlesum_e;
	public int hezhiwei_s, hezhiwei_e;
	// 号码是否区分顺序
	public boolean issort = true;
}
