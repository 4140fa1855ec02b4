/*
 * Adds two static helpers to TextUtil.
 */
package com.valleren.util;

/**
 * TextUtil under the name some callers use, with the few string helpers they add.
 */
public class StringUtils extends TextUtil {

	/** Drops the last character (the trailing separator of a built list); null or "" stay. */
	public static String removeLastChar(String str) {
		return isEmpty(str) ? str : str.substring(0, str.length() - 1);
	}

	/** Whether an SMS text holds a verification code (a run of 4 to 6 digits). */
	public static boolean isValidCode(String text) {
		// The lookarounds reject runs longer than six digits: "code 123456" matches, "1234567"
		// does not.
		return text != null && text.matches("(?s).*(?<!\\d)\\d{4,6}(?!\\d).*");
	}
}
