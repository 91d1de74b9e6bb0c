/*
 * Fetches raw bytes from a URL the caller sets: setReqUrl replaces domain, prepare adds nothing,
 * and BinaryParse receives the response.
 */
package com.fendaria.business;

import com.fendaria.myinterface.UiCallBack;
import com.fendaria.parse.BinaryParse;

public class BinaryBusi extends BaseBusi {
	public BinaryBusi(UiCallBack bcb) {
		super(bcb, BinaryParse.class);
	}

	/**
	 * Call this before iExecute, or the configured domain is used.
	 */
	public void setReqUrl(String urlStr) {
		this.domain = urlStr;
	}

	public String getReqUrl() {
		return this.domain;
	}

	@Override
	protected void prepare() {
	}
}
