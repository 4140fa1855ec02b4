/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi). The real SDK loads native
 * map and search engines at start; this stand-in has none to load.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
