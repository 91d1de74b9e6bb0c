/*
 * Reuses BaseParse's parsing unchanged, adding no fields, and fails only when the base parse
 * fails.
 */
package com.lp.parse;

import com.fendaria.parse.BaseParse;

public class LotterySubmitParse extends BaseParse {
	
	@Override
	public boolean parse(byte[] bData) {
		if (!super.parse(bData)) {
			return false;
		}
		return true;
	}

}
