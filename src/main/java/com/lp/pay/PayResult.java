/*
 * Copies two entries from the raw map; missing keys make the getters return null, and the status
 * stays a string.
 */
package com.lp.pay;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果：resultStatus（9000 成功，8000 确认中，其他失败）、result。
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(Map<String, String> rawResult) {
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
