/*
 * Holds one draw's issue, date and number strings, all starting empty, and orders items by issue,
 * highest first.
 */
package com.lp.parse;

public class LotteryItem implements Comparable<LotteryItem> {
	public String kjissue="";
	public String kjdate="";
	public String kjnum="";
	
	@Override
	public int compareTo(LotteryItem another) {
		// Dashes are stripped from both items' kjissue in place, so comparing changes the objects;
		// "15-042" becomes 15042 and sorts before 15041, since the larger issue returns -1.
		if (another.kjissue.contains("-")) {
			another.kjissue = another.kjissue.replace("-", "");
		}
		
		if (this.kjissue.contains("-")) {
			this.kjissue = this.kjissue.replace("-", "");
		}
		
		// An issue that does not parse as an int, including one too long for int, counts as 0.
		int anotherIssue=0;
		try {
			anotherIssue = Integer.parseInt(another.kjissue);
		} catch (NumberFormatException e) {
		}
		
		int thisIssue=0;
		try {
			thisIssue = Integer.parseInt(this.kjissue);
		} catch (NumberFormatException e) {
		}
		if (thisIssue>anotherIssue) {
			return -1;
		}else if (thisIssue<anotherIssue) {
			return 1;
		}else{
			return 0;
		}
		
	}
}
