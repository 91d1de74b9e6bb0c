/*
 * Three int codes, 0 to 2, selecting an analysis parameter.
 */
package com.lp.analise;

/**
 * 分析参数类型：奇偶、大小尾数、值和
 */
public class Param {

	public static final int OddEven=0;
	public static final int DaXiaoWeishu=1;
	public static final int ZhiHe=2;
}
