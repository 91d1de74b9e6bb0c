/*
 * All parsing happens in the constructor, and the getters only return the stored fields.
 */
package com.lp.pay;

import java.util.Map;

/**
 * 支付宝授权返回的结果：resultStatus、result，以及 result（k=v&k=v）里的 result_code 和 auth_code。
 * removeBrackets 为 true 时去掉值两边的引号。
 */
public class AuthResult {
	private String resultStatus;
	private String result;
	private String resultCode;
	private String authCode;

	public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
		if (result == null) {
			// Without result, resultCode and authCode stay null.
			return;
		}
		String[] items = result.split("&");
		for (int i = 0; i < items.length; i++) {
			// Splits at the first '=' only, so values may contain '='. With removeBrackets,
			// result_code="200" gives 200. A repeated key keeps its last value.
			int index = items[i].indexOf('=');
			if (index < 0) {
				continue;
			}
			String key = items[i].substring(0, index);
			String value = items[i].substring(index + 1);
			if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
				value = value.substring(1, value.length() - 1);
			}
			if (key.equals("result_code")) {
				resultCode = value;
			} else if (key.equals("auth_code")) {
				authCode = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getAuthCode() {
		return authCode;
	}
}
