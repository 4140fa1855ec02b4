/*
 * Records the current time as the last login, both in a static field and in a private preferences
 * file under KEY_LAST_LOGIN_TIME.
 */
package com.valleren.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginTimeStore {
	private static long lastLoginTime = 0l;
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in int arithmetic; the week value below is
	 * 604,800,000 ms.
	 */
	private static long oneDayMillis = 24 * 60 * 60 * 1000;
	private static long oneWeekMillis = oneDayMillis * 7;

	public static void saveLoginTime(Context context) {
		lastLoginTime = System.currentTimeMillis();
		String spName = "com.valleren.lx.SP_LOGOUT_TIME_DB";
		Context cxt = context;
		SharedPreferences sp = cxt.getSharedPreferences(spName, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putLong("KEY_LAST_LOGIN_TIME", lastLoginTime);
		e.commit();
	}

}
