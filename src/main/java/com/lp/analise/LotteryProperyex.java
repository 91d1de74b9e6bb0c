/*
 * Describes lottery games for the analysis code. Static int constants give each game a distinct
 * integer code. Instance fields hold one game's number layout: red and blue ball counts, their
 * index ranges, and flags for sorting, repeats and the high-frequency game families. The two
 * static methods translate between those codes and same-named R.string ids using parallel if/else
 * chains. Unknown input falls back differently in each direction: getResFromLotTypeex returns
 * R.string.fcsd, while getLotTypeFromResex returns 0, which matches none of the codes.
 */
package com.lp.analise;

import com.lp.R;

public class LotteryProperyex {
	/**
	 * Codes for the fixed-draw games. Each has an R.string entry of the same name that the lookup
	 * methods below pair it with.
	 */
	public static final int ssq = 2131296262; // 双色球
	public static final int fcsd = 2131296263; // 福彩3D
	public static final int qlc = 2131296264; // 七乐彩
	public static final int plw = 2131296265; // 排列五
	public static final int qxc = 2131296266; // 七星彩
	public static final int pls = 2131296269; // 排列三
	public static final int dlt = 2131296270; // 大乐透

	/************************* 十一选五 ******************************/
	public static final int syxw = 2131296279; // 十一选五
	/**
	 * The eleven-choose-five family continues below with one code per province, followed by
	 * xinklsf. Each code is again matched to a same-named R.string entry.
	 */
	public static final int sdsyxw = 2131296280; // 山东十一选五
	public static final int shsyxw = 2131296281; // 上海十一选五
	
	// 黑龙江十一选五
	public static final int hljsyxw = 2131296313;

	// 广东十一选五
	public static final int guangdongsyxw = 2131296317;
	// 浙江十一选五
	public static final int zhejiangsyxw = 2131296318;
	// 江苏十一选五
	public static final int jiangsusyxw = 2131296319;
	// 辽宁十一选五
	public static final int liaoningsyxw = 2131296320;
	// 河南十一选五
	public static final int henansyxw = 2131296321;
	// 天津十一选五
	public static final int tianjinsyxw = 2131296322;
	// 山西十一选五
	public static final int sanxisyxw = 2131296323;
	// 吉林十一选五
	public static final int jilinsyxw = 2131296324;
	// 重庆十一选五
	public static final int chongqingsyxw = 2131296325;
	// 四川十一选五
	public static final int sichuansyxw = 2131296326;
	// 安徽十一选五
	public static final int anhuisyxw = 2131296327;
	// 陕西十一选五
	public static final int shanxisyxw = 2131296328;
	// 甘肃十一选五
	public static final int gansusyxw = 2131296329;
	// 云南十一选五
	public static final int yunnansyxw = 2131296330;
	// 湖北十一选五
	public static final int hubeisyxw = 2131296331;
	// 广西十一选五
	public static final int guangxisyxw = 2131296332;
	// 贵州十一选五
	public static final int guizhousyxw = 2131296333;
	// 新疆十一选五
	public static final int xinjiangsyxw = 2131296334;
	// 河北十一选五
	public static final int heibeisyxw = 2131296335;
	// 宁夏十一选五
	public static final int ningxiasyxw = 2131296336;
	// 青海十一选五
	public static final int qinghaisyxw = 2131296337;
	// 内蒙古十一选五
	public static final int neimenggusyxw = 2131296338;
	// 福建十一选五
	public static final int fujiansyxw = 2131296339;
	// 西藏十一选五
	public static final int xizangsyxw = 2131296340;
	// 快乐十分
	public static final int xinklsf = 2131296341;
	// 是否为高频彩票
	public boolean isGaoPinCaiPiao = false;
	/**
	 * The ball counts and the start/end index fields are plain public fields with no checks, so
	 * nothing here ties startIndex..endIndex to bit or blueStartIndex..blueEndIndex to blueNum.
	 */
	public int bit;// 红球有多少位
	public int allbit;// 所有的位数
	public int blueNum;// 蓝球个数
	// 红球的起始
	public int startIndex;
	// 红球的结束
	public int endIndex;
	// 篮球的起始
	public int blueStartIndex;
	// 篮球的结束
	public int blueEndIndex;
	// 红球是否有序
	public boolean issort = true;
	public boolean isDouble = true;
	// 分隔值
	public int split;
	
	/**
	 * 偶数大、偶数小、奇数大、奇数小
	 */
	public int oushuda;
	public int oushuxiao;
	public int jishuda;
	public int jishuxiao;
	public boolean fromIcaile_syxw = false;// 标识是不是从爱彩乐抓取的数据
	public boolean isSYXW = false;// 是否为十一选五
	// 是否为快三
	public boolean isKuaiSan = false;
	// 是否为快乐十分
	public boolean isKuaileShifen = false;
	
	
	/**
	 * Maps a game code to its string id by comparing it against each constant in turn. Every code
	 * differs, so at most one branch matches and the order of the chain does not change the
	 * result. Example: getResFromLotTypeex(sdsyxw) returns R.string.sdsyxw, while
	 * getResFromLotTypeex(0) falls to the final else and returns R.string.fcsd.
	 */
	public static int getResFromLotTypeex(int LotType) {
		// Every path below overwrites this value; the final else assigns the same fallback again.
		int res = R.string.fcsd;

		if (LotType == hljsyxw) {
			res = R.string.hljsyxw;
		} else if (LotType == guangdongsyxw) {
			res = R.string.guangdongsyxw;
		} else if (LotType == zhejiangsyxw) {
			res = R.string.zhejiangsyxw;
		} else if (LotType == jiangsusyxw) {
			res = R.string.jiangsusyxw;
		} else if (LotType == liaoningsyxw) {
			res = R.string.liaoningsyxw;
		} else if (LotType == henansyxw) {
			res = R.string.henansyxw;
		} else if (LotType == tianjinsyxw) {
			res = R.string.tianjinsyxw;
		} else if (LotType == sanxisyxw) {
			res = R.string.sanxisyxw;
		} else if (LotType == jilinsyxw) {
			res = R.string.jilinsyxw;
		} else if (LotType == chongqingsyxw) {
			res = R.string.chongqingsyxw;
		} else if (LotType == sichuansyxw) {
			res = R.string.sichuansyxw;
		} else if (LotType == anhuisyxw) {
			res = R.string.anhuisyxw;
		} else if (LotType == shanxisyxw) {
			res = R.string.shanxisyxw;
		} else if (LotType == gansusyxw) {
			res = R.string.gansusyxw;
		} else if (LotType == yunnansyxw) {
			res = R.string.yunnansyxw;
		} else if (LotType == hubeisyxw) {
			res = R.string.hubeisyxw;
		} else if (LotType == guangxisyxw) {
			res = R.string.guangxisyxw;
		} else if (LotType == guizhousyxw) {
			res = R.string.guizhousyxw;
		} else if (LotType == xinjiangsyxw) {
			res = R.string.xinjiangsyxw;
		} else if (LotType == heibeisyxw) {
			res = R.string.heibeisyxw;
		} else if (LotType == ningxiasyxw) {
			res = R.string.ningxiasyxw;
		} else if (LotType == qinghaisyxw) {
			res = R.string.qinghaisyxw;
		} else if (LotType == neimenggusyxw) {
			res = R.string.neimenggusyxw;
		} else if (LotType == fujiansyxw) {
			res = R.string.fujiansyxw;
		} else if (LotType == xizangsyxw) {
			res = R.string.xizangsyxw;
		} else if (LotType == xinklsf) {
			res = R.string.xinklsf;
		} else if (LotType == ssq) {
			res = R.string.ssq;
		} else if (LotType == fcsd) {
			res = R.string.fcsd;
		} else if (LotType == qlc) {
			res = R.string.qlc;
		} else if (LotType == plw) {
			res = R.string.plw;
		} else if (LotType == qxc) {
			res = R.string.qxc;
		} else if (LotType == pls) {
			res = R.string.pls;
		} else if (LotType == dlt) {
			res = R.string.dlt;
		} else if (LotType == sdsyxw) {
			res = R.string.sdsyxw;
		} else if (LotType == shsyxw) {
			res = R.string.shsyxw;
		} else if (LotType == syxw) {
			res = R.string.syxw;
		} else {
			// 未知类型默认返回福彩3D
			res = R.string.fcsd;
		}

		return res;
	}

	/**
	 * Reverse of getResFromLotTypeex: compares a string id against each R.string entry and returns
	 * the code from the first match. There is no fallback game, so an id that matches nothing
	 * gives 0. Round trip: an unknown code goes to R.string.fcsd and then back to fcsd, not to
	 * itself.
	 */
	public static int getLotTypeFromResex(int res) {
		// 0 is the not-found result. The chain has no else, so this value is kept whenever no id
		// matches.
		int LotType = 0;

		if (res == R.string.hljsyxw) {
			LotType = hljsyxw;
		} else if (res == R.string.guangdongsyxw) {
			LotType = guangdongsyxw;
		} else if (res == R.string.zhejiangsyxw) {
			LotType = zhejiangsyxw;
		} else if (res == R.string.jiangsusyxw) {
			LotType = jiangsusyxw;
		} else if (res == R.string.liaoningsyxw) {
			LotType = liaoningsyxw;
		} else if (res == R.string.henansyxw) {
			LotType = henansyxw;
		} else if (res == R.string.tianjinsyxw) {
			LotType = tianjinsyxw;
		} else if (res == R.string.sanxisyxw) {
			LotType = sanxisyxw;
		} else if (res == R.string.jilinsyxw) {
			LotType = jilinsyxw;
		} else if (res == R.string.chongqingsyxw) {
			LotType = chongqingsyxw;
		} else if (res == R.string.sichuansyxw) {
			LotType = sichuansyxw;
		} else if (res == R.string.anhuisyxw) {
			LotType = anhuisyxw;
		} else if (res == R.string.shanxisyxw) {
			LotType = shanxisyxw;
		} else if (res == R.string.gansusyxw) {
			LotType = gansusyxw;
		} else if (res == R.string.yunnansyxw) {
			LotType = yunnansyxw;
		} else if (res == R.string.hubeisyxw) {
			LotType = hubeisyxw;
		} else if (res == R.string.guangxisyxw) {
			LotType = guangxisyxw;
		} else if (res == R.string.guizhousyxw) {
			LotType = guizhousyxw;
		} else if (res == R.string.xinjiangsyxw) {
			LotType = xinjiangsyxw;
		} else if (res == R.string.heibeisyxw) {
			LotType = heibeisyxw;
		} else if (res == R.string.ningxiasyxw) {
			LotType = ningxiasyxw;
		} else if (res == R.string.qinghaisyxw) {
			LotType = qinghaisyxw;
		} else if (res == R.string.neimenggusyxw) {
			LotType = neimenggusyxw;
		} else if (res == R.string.fujiansyxw) {
			LotType = fujiansyxw;
		}else if (res == R.string.xizangsyxw) {
			LotType = xizangsyxw;
		} else if (res == R.string.xinklsf) {
			LotType = xinklsf;
		} else if (res == R.string.ssq) {
			LotType = ssq;
		} else if (res == R.string.fcsd) {
			LotType = fcsd;
		} else if (res == R.string.qlc) {
			LotType = qlc;
		} else if (res == R.string.plw) {
			LotType = plw;
		} else if (res == R.string.qxc) {
			LotType = qxc;
		} else if (res == R.string.pls) {
			LotType = pls;
		} else if (res == R.string.dlt) {
			LotType = dlt;
		} else if (res == R.string.sdsyxw) {
			LotType = sdsyxw;
		} else if (res == R.string.shsyxw) {
			LotType = shsyxw;
		} else if (res == R.string.syxw) {
			LotType = syxw;
		}

		return LotType;
	}
}
