/*
 * Mutable string pair: the key is fixed at construction, and only the value can be replaced
 * afterwards.
 */
package com.fendaria.common;

/**
 * 键值对（配置项、Header属性）
 */
public class KeyValue {
	private String key;
	private String value;

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
