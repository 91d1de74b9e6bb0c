/*
 * Integer codes for comparison rules. Several names share a value: Contain and Equal are 0, and
 * NotEqual and Have are 3.
 */
package com.lp.analise;

/**
 * 精准选号里面一些定义标准和规则
 */
public class Relational {
	
	// 属于/大于/小于/否则
	public static final int Contain = 0;
	public static final int NotContain = 1;
	public static final int Greaterthan = 1;
	public static final int Lessthan =2;
	public static final int DisContain = 2;
	// 等于/不等于/有/定义
	public static final int  Equal = 0;
	public static final int NotEqual = 3;
	public static final int Have = 3;
	public static final int DYDYXYDY  = 4;

}
