/*
 * Builds hex-encoded digest strings with one shared MessageDigest, and signature chains several of
 * them. digestString turns text into bytes, digestHex feeds the bytes to the digest, and toHex
 * maps each resulting byte to two characters taken from hexDigits.
 */
package com.valleren.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
	public static String suffix = "";
	protected static char[] hexDigits = {};
	protected static MessageDigest digest = null;

	static {
		try {
			digest = MessageDigest.getInstance("");
		} catch (NoSuchAlgorithmException e) {
			// On NoSuchAlgorithmException, digest stays null, so later md5 calls fail inside their
			// try and return null.
			e.printStackTrace();
		}
	}

	public static String sampleChars(String s) {
		int l = s.length();
		String o = "";

		// Keeps every third character starting at index 0, so abcdefg gives adg; suffix is then
		// appended.
		for (int i = 0; i < l; i += 3) {
			char c = s.charAt(i);
			o += c;
		}
		o += suffix;
		return o;
	}

	public static String digestHex(byte[] content) {
		digest.update(content);
		// digest() also resets the shared digest, so the next call starts from a clean state.
		return toHex(digest.digest());
	}

	private static String toHex(byte[] bytes, int off, int len) {
		StringBuffer hex = new StringBuffer(len * 2);
		int end = off + len;

		while (off < end) {
			appendHexByte(bytes[off++], hex);
		}
		return hex.toString();
	}

	private static void appendHexByte(byte b, StringBuffer hex) {
		// Masking before the shift keeps both indices in 0..15 even for negative bytes; for
		// example, byte -1 (0xFF) gives indices 15 and 15.
		char high = hexDigits[(b & 0xf0) >> 4];
		char low = hexDigits[b & 0xf];
		hex.append(high);
		hex.append(low);
	}

	public static String signature(String value) {
		String result = null;

		// Three rounds: the digest of value plus its sample, then a digest of each half of that,
		// then the digest of the reversed result.
		result = md5(value + sampleChars(value));
		result = md5Halves(result);
		result = md5Reversed(result);
		return result;
	}

	private static String toHex(byte[] content) {
		return toHex(content, 0, content.length);
	};

	public static String md5(String str) {
		String result = null;

		try {
			result = digestString(str).toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String md5Halves(String str) {
		int l = str.length();
		// Splits at length / 2, so an odd length puts the extra character in the second half;
		// length 5 gives parts of 2 and 3.
		int m = l / 2;
		String result = null;

		try {
			String p = str.substring(0, m);
			String s = str.substring(m, l);
			result = md5(p) + md5(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String md5Reversed(String str) {
		int l = str.length();
		StringBuffer sf = new StringBuffer();
		for (int i = l - 1; i >= 0; i--) {
			sf.append(String.valueOf(str.charAt(i)));
		}
		String result;
		try {
			result = md5(sf.toString());
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public static String digestString(String content) {
		// getBytes uses the platform default charset, so the digest of non-ASCII text depends on
		// that charset.
		return digestHex(content.getBytes());
	}
}
