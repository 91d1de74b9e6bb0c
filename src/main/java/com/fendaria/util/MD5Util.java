/*
 * Hex MD5 helper; a missing algorithm or charset becomes an unchecked exception.
 */
package com.fendaria.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/**
	 * MD5 of the UTF-8 bytes of s, as 32 lowercase hex characters.
	 */
	public static String getMD5String(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8"));
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				// Masking turns a signed byte such as -1 into 255, so toHexString gives ff instead
				// of ffffffff.
				int v = digest[i] & 0xff;
				// Pads values below 16, so 10 becomes 0a and every byte gives two characters.
				if (v < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(v));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
