/*
 * Adds no fields; parse succeeds exactly when BaseParse's does, and the int constructor forwards
 * to BaseParse's.
 */
package com.lp.parse;

import com.fendaria.parse.BaseParse;

public class MsgTuiParse extends BaseParse {
	
	public MsgTuiParse() {
		
	}

	public MsgTuiParse(int type) {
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
