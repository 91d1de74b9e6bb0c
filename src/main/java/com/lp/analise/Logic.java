/*
 * Two int codes, And as 0 and Or as 1; Condition.logic starts as And.
 */
package com.lp.analise;

public final class Logic
{
	public static final int And = 0;
	public static final int Or = 1;
}
