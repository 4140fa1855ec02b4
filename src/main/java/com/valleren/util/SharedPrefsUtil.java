/*
 * Static one-call wrappers around a named SharedPreferences file opened in MODE_PRIVATE. Each put
 * commits synchronously and returns whether the write succeeded. Each get returns a fixed default
 * when the key is missing: an empty string, 0 or false.
 */
package com.valleren.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

	/**
	 * 获取String
	 * 
	 * @param context
	 * @param name
	 * @param key
	 * @return Value
	 */
	public static String getString(Context context, String name, String key) {
		SharedPreferences share = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// Returns an empty string, not null, for a missing key, so callers cannot tell an absent
		// key from a stored empty value; if the key holds another type, getString throws
		// ClassCastException.
		return share.getString(key, "");
	}

	/**
	 * 存储int
	 * 
	 * @param context
	 * @param name
	 * @param key
	 */
	public static boolean putInt(Context context, String name, String key, int value) {
		boolean result = false;
		SharedPreferences share = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit();
		edit.putInt(key, value);
		// commit blocks the calling thread until the write finishes and returns false if the write
		// fails.
		result = edit.commit();
		return result;
	}

	public static boolean putLong(Context context, String name, String key, long value) {
		boolean result = false;
		SharedPreferences share = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit();
		edit.putLong(key, value);
		result = edit.commit();
		return result;
	}

	/**
	 * 存储String
	 * 
	 * @param context
	 * @param name
	 * @param key
	 * @param value
	 * @return 是否成功
	 */
	public static boolean putString(Context context, String name, String key, String value) {
		boolean result = false;
		SharedPreferences share = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit();
		edit.putString(key, value);
		result = edit.commit();
		return result;
	}

	/**
	 * 存储boolean
	 * 
	 * @param context
	 * @param name
	 * @param key
	 * @param value
	 * @return 是否成功
	 */
	public static boolean putBoolean(Context context, String name, String key, boolean value) {
		boolean result = false;
		SharedPreferences share = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit();
		edit.putBoolean(key, value);
		result = edit.commit();
		return result;
	}

	public static long getLong(Context context, String name, String key) {
		SharedPreferences share = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// A missing key reads as 0, the same as a stored 0.
		return share.getLong(key, 0l);
	}

	public static boolean getBoolean(Context context, String name, String key) {
		SharedPreferences share = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// A missing key reads as false, the same as a stored false.
		return share.getBoolean(key, false);
	}

	public static int getInt(Context context, String name, String key) {
		SharedPreferences share = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// A missing key reads as 0, so callers that need to tell absence apart must use a
		// different default.
		return share.getInt(key, 0);
	}

}
