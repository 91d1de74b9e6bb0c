/*
 * Posts lastid, userid, lottype and the session id from User to cpfx_getcalcrec.php, parsed by
 * GetCalcRecParse; the three int fields are sent as 0 when left unset.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.lp.parse.GetCalcRecParse;
import com.lp.parse.data.User;

import java.util.HashMap;

public class GetCalcRecBusi extends BaseBusi {

	public int lottype;
	public int userid;
	public int lastid;
	public GetCalcRecBusi(UiCallBack callback) {
		super(callback, GetCalcRecParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "cpfx_getcalcrec.php";
		String sessionid = User.getSessionid();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("lastid", ""+lastid);
		params.put("userid", ""+userid);
		params.put("lottype", ""+lottype);
		// Concatenating with an empty string turns a null session id into the text "null".
		params.put("sessionid", ""+sessionid);
		
		setFormData(params);
	}

}
