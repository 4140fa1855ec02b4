/*
 * Static helpers that read and write one string in the private SharedPreferences file named by the
 * caller.
 */
package com.valleren.util;

import android.content.Context;

/**
 * Strings kept in a named preference file.
 */
public class PreferenceUtil {

	/** The string kept under the key in the file, or "" when there is none. */
	public static String getString(Context context, String fileName, String key) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void putString(Context context, String fileName, String key, String value) {
		// commit() writes synchronously before returning; its success flag is ignored.
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
