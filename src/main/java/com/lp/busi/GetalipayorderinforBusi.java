/*
 * Posts userid, money, channel and lottype to getalipayorderinfor.php, signed by
 * Util.buildSignPost, and reads the reply with the plain BaseParse.
 */
package com.lp.busi;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.parse.BaseParse;
import com.lp.util.Util;

import java.util.HashMap;

/**
 * 点击购买按钮时支付宝请求交易处理类
 */
public class GetalipayorderinforBusi extends BaseBusi {

	public String userid;
	public String money;
	public String channel;
	public String lottype;

	public GetalipayorderinforBusi(UiCallBack callback) {
		super(callback, BaseParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = "alipay/getalipayorderinfor.php";
		HashMap<String, String> params = new HashMap<String, String>();
		// All four fields are Strings put as is, so callers convert numbers to text themselves,
		// and unset ones stay null in the map.
		params.put("userid", userid);
		params.put("money", money);
		params.put("channel", channel);
		params.put("lottype", lottype);
		Util.buildSignPost(params);
		setFormData(params);
	}

}
