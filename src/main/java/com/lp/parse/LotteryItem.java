package com.lp.parse;

public class LotteryItem implements Comparable<LotteryItem> {
	public String kjissue="";
	public String kjdate="";
	public String kjnum="";
	
	/**
	 * Orders by issue number, largest first. As a side effect, hyphens are stripped from both
	 * items' kjissue for good, e.g. "12-034" becomes "12034".
	 */
	@Override
	public int compareTo(LotteryItem another) {
		if (another.kjissue.contains("-")) {
			another.kjissue = another.kjissue.replace("-", "");
		}
		
		if (this.kjissue.contains("-")) {
			this.kjissue = this.kjissue.replace("-", "");
		}
		
		// A non-numeric or out-of-int-range issue, e.g. "12345678901", counts as 0 and ties with
		// other such issues.
		int nissue=0;
		try {
			nissue = Integer.parseInt(another.kjissue);
		} catch (NumberFormatException e) {
		}
		
		int nissue1=0;
		try {
			nissue1 = Integer.parseInt(this.kjissue);
		} catch (NumberFormatException e) {
		}
		if (nissue1>nissue) {
			return -1;
		}else if (nissue1<nissue) {
			return 1;
		}else{
			return 0;
		}
		
	}
}
