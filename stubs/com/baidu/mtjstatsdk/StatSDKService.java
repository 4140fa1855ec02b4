// Stand-in for the Baidu Mobile Statistics SDK (com.baidu.mtjstatsdk), which no registry serves.
// A plain stand-in: it sends nothing and only keeps the debug switch and logs in debug mode.
package com.baidu.mtjstatsdk;

import android.content.Context;
import android.util.Log;

public class StatSDKService {
	private static boolean debug;

	private static void log(String what) {
		if (debug)
			Log.d("StatSDKService", what);
	}

	public static void setDebugOn(boolean on, String appKey) {
		debug = on;
	}

	public static void setAppChannel(Context context, String channel, boolean save, String appKey) {
		log("channel " + channel);
	}

	public static void setAppVersionName(String versionName, String appKey) {
		log("version " + versionName);
	}

	public static void onEvent(Context context, String eventId, String label, int acc, String appKey) {
		log("event " + eventId + " " + label + " " + acc);
	}

	public static void onResume(Context context, String appKey) {
		log("resume " + context);
	}

	public static void onPause(Context context, String appKey) {
		log("pause " + context);
	}

	public static void onPageStart(Context context, String page, String appKey) {
		log("page start " + page);
	}

	public static void onPageEnd(Context context, String page, String appKey) {
		log("page end " + page);
	}
}
