/*
 * Thin wrappers over android.util.Log, each gated by a static flag, that pass the message through
 * truncate first. The static block runs after the field initializers, so debug, warn, info and
 * verbose end up on, and error is on from its initializer.
 */
package com.valleren.lx.servant.common.core;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

	private static boolean debugEnabled = false;
	private static boolean warnEnabled  = false;
	private static boolean infoEnabled  = false;
	private static boolean errorEnabled = true;
	private static boolean verboseEnabled = false;
	static {
		debugEnabled = false;
		warnEnabled = false;
		infoEnabled = false;
		verboseEnabled = false;
		debugEnabled = true;
		warnEnabled = true;
		infoEnabled = true;
		verboseEnabled = true;
	}
	private static String truncate(String message) {
		if (TextUtils.isEmpty(message)) {
			return "";
		} else {
			// Caps messages at 3000 characters: a 5000-character message logs only its first 3000,
			// and null or empty logs as an empty string.
			if (message.length() > 3000) {
				 return message.substring(0, 3000);
			}
		}
		return message;
	}

	public static void debug(String tag, String msg) {
		if (debugEnabled) {
			Log.d(tag, truncate(msg));
		}
	}

	public static void info(String tag, String msg) {
		if (infoEnabled) {
			Log.i(tag, truncate(msg));
		}
	}

	public static void warn(String tag, String msg) {
		if (warnEnabled) {
			Log.w(tag, truncate(msg));
		}
	}

	public static void error(String tag, String msg) {
		if (errorEnabled) {
			Log.e(tag, truncate(msg));
		}
	}
}
