/*
 * Holds counts, rates and miss figures for one value and orders records by a single field chosen
 * through the static sortType, ascending or descending per the static isSorup. Both statics are
 * shared by every instance, so set them before sorting and leave them unchanged during it.
 */
package com.lp.analise;

public class YiLouData implements Comparable<YiLouData> {

	public int cxcs;
	public int llcxcs;
	public float cxpl;
	public int zdyl;
	public float pjyl;
	public int typevalue;
	/**
	 * Any value not matched in compareTo, including ones outside 0 to 8, falls back to comparing
	 * cxcs.
	 */
	public static int sortType;// 1：出现次数；2：历史累计出现次数；3：出现频率；4:平均遗漏；5:最大遗漏；6：上次遗漏
	public static boolean isSorup; // true：从小到大升序排列；false：从大到小降序排列
	public String zdylqj;
	public static final int typevaluesortType = 0;
	public static final int cxcssortType = 1;
	public static final int llcxcssortType = 2;
	public static final int cxplsortType = 3;
	public static final int pjylsortType = 4;
	public static final int zdylsortType = 5;
	public static final int scylsortType = 6;
	public static final int bcylsortType = 7;
	public static final int ycjlsortType = 8;

	public float hbjl;
	public int scyl;
	public int bcyl;
	public float ycjl;
	public float xhzq;

	// 正序，从小到大
	@Override
	public int compareTo(YiLouData item) {
		int cur = 0;
		int tar = 0;
		float cur2 = 0;
		float tar2 = 0;
		
		if (sortType == typevaluesortType) {
			cur2 = typevalue;
			tar2 =  item.typevalue;
		}
		else if (sortType == cxplsortType) {
			cur2 = cxpl;
			tar2 =  item.cxpl;
		}
		else if (sortType == pjylsortType) {
			cur2 = this.pjyl;
			tar2 =  item.pjyl;
		}
		else if (sortType == ycjlsortType) {
			cur2 = this.ycjl;
			tar2 =  item.ycjl;
		}
		else {//按出现次数处理即出现次数cxcssortType，累计cxcs出现次数llcxcssortType,最大遗漏zdylsortType，上次遗漏scylsortType，最大连出bcylsortType
			// cxcs is the default and at most one override replaces it; this branch returns
			// itself, so the float comparison below runs only for types 0, 3, 4 and 8.
			cur = this.cxcs;
			tar = item.cxcs;
			if (sortType == llcxcssortType) {
				cur = this.llcxcs;
				tar = item.llcxcs;
			}
			if (sortType == zdylsortType) {
				cur = this.zdyl;
				tar = item.zdyl;
			}
			if (sortType == scylsortType) {
				cur = this.scyl;
				tar = item.scyl;
			}
			if (sortType == bcylsortType) {
				cur = this.bcyl;
				tar = item.bcyl;
			}
			// Example: ascending, this.cxcs 5 against item.cxcs 3 returns 1, placing this after
			// item; descending returns -1 and puts it first.
			if (isSorup) {
				if (tar < cur)
					return 1;
				else if (tar > cur) {
					return -1;
				}
			} else {//从大到小降序排列
				if (tar < cur)// 降序，大的在前
					return -1;
				else if (tar > cur) {
					return 1;
				}
			}
			return 0;
		}
		
		
		
		if (isSorup) {
			if (tar2 < cur2)
				return 1;
			else if (tar2 > cur2) {
				return -1;
			}
		} else {//从大到小降序排列
			if (tar2 < cur2)// 降序，大的在前
				return -1;
			else if (tar2 > cur2) {
				return 1;
			}
		}
		return 0;
	}

}
