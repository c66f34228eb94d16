/*
 * Hashes text with MD5 over its UTF-8 bytes and returns 32 lowercase hex characters. Any error,
 * including a null text, is rethrown as IllegalStateException.
 */
package com.android.hyuntao.neicanglaojiao.util;

import java.security.MessageDigest;

/**
 * MD5 of a text's UTF-8 bytes as lowercase hex.
 */
public class Md5Encrypt {

	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask turns the byte into 0..255, so -1 becomes 255 and prints as ff; %02x
				// pads 10 to 0a.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
