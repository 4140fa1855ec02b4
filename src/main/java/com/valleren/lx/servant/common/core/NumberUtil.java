/*
 * Parses decimal ints with a fallback: any parse failure, including null or "12a", prints the
 * stack trace and returns the default, which is 0 for parseInt.
 */
package com.valleren.lx.servant.common.core;

public class NumberUtil {

	/**
	 * 解析整数，失败时返回0
	 */
	public static int parseInt(String s) {
		return parseIntOrDefault(s, 0);
	}

	public static int parseIntOrDefault(String s, int defaultValue) {
		int v = defaultValue;
		try {
			v = Integer.parseInt(s);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return v;
	}
}
