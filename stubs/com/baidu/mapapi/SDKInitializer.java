/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi). The real SDK loads native
 * map and search engines; this stand-in has none to load and only records the application context.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context appContext;

	public static void initialize(Context context) {
		appContext = context.getApplicationContext();
	}

	public static Context getContext() {
		return appContext;
	}
}
