/*
 * Requests getlotproperty.php with a fixed type query and no form data, and parses the reply with
 * GetLotProertyParse.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.lp.parse.GetLotProertyParse;

public class GetLotPropertyBusi extends BaseBusi {

	public GetLotPropertyBusi(UiCallBack callback) {
		super(callback, GetLotProertyParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "getlotproperty.php?type=0";

	}

}
