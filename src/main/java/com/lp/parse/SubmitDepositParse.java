/*
 * Relies on BaseParse entirely and adds no fields; parse fails only when the base parse fails.
 */
package com.lp.parse;

import com.fendaria.parse.BaseParse;

public class SubmitDepositParse extends BaseParse {
	
	public SubmitDepositParse() {
		
	}

	public SubmitDepositParse(int type) {
		super(type);
	}

	@Override
	public boolean parse(byte[] bData) {
		if (!super.parse(bData)) {
			return false;
		}

		return true;
	}
}
