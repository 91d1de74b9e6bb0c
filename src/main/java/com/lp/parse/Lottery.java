/*
 * Pairs a type number with a list of LotteryItem entries that starts empty.
 */
package com.lp.parse;

import java.util.ArrayList;

public class Lottery {
	public int type;
	public ArrayList<LotteryItem> item=new ArrayList<LotteryItem>();
}
