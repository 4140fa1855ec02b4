/*
 * Reads and writes the anything app's local state in the "lx.anything" preferences and passes
 * location, time and upload work through to shared helpers. The app type is one global key, while
 * identity values are kept per account and per app type through key, so switching either one shows
 * a different cached identity. AnythingApi reads the app type for every request and writes the
 * identity after a successful save.
 */
package com.valleren.lxanything.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.util.FileUtil;
import com.valleren.util.StringUtil;
import com.valleren.util.TimeUtil;

/**
 * The anything app's settings: the app type it runs as (the cAppType of the URI that opened it, 0
 * for the plain app), the user's identity (name, introduction, city) as the server last gave it,
 * the position to search from, and picture uploads.
 */
public class AnythingUtil {

	/** The name of the identity when the app type has none of its own. */
	public static final String DEFAULT_IDENTITY = "雷锋";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("lx.anything", Context.MODE_PRIVATE);
	}

	/**
	 * Builds keys such as "live_city_42_7" for account 42 running as app type 7; both parts are
	 * read at call time, so a changed app type points at other entries.
	 */
	private static String key(Context context, String name) {
		return name + "_" + getAccountId(context) + "_" + getAppType(context);
	}

	public static long getUserId(Context context) {
		return LXApplication.getInstance().getAccountId();
	}

	public static long getAccountId(Context context) {
		return getUserId(context);
	}

	public static long getAppType(Context context) {
		// Returns 0 when the type was never set or after release removed it.
		return prefs(context).getLong("app_type", 0);
	}

	public static void setAppType(Context context, long appType) {
		// commit writes synchronously, so a request built right after this already sends the new
		// type.
		prefs(context).edit().putLong("app_type", appType).commit();
	}

	/** The app closes: the next start runs as the plain app unless its URI names another type. */
	public static void release(Context context) {
		prefs(context).edit().remove("app_type").commit();
	}

	public static double getLatitude(Context context) {
		return LocationPrefs.getLat(context);
	}

	public static double getLongitude(Context context) {
		return LocationPrefs.getLng(context);
	}

	public static String getAddress(Context context) {
		return LocationPrefs.getAddress(context);
	}

	/** Keeps the identity as the server gave it (a null value leaves the kept one). */
	public static void saveIdentity(Context context, String name, String city, String content) {
		SharedPreferences.Editor editor = prefs(context).edit();
		// A null value means keep the stored one. An empty string is stored, but getLiveCity and
		// getIdentityName later read it as unset.
		if (name != null) {
			editor.putString(key(context, "identity_name"), name);
		}
		if (city != null) {
			editor.putString(key(context, "live_city"), city);
		}
		if (content != null) {
			editor.putString(key(context, "service_content"), content);
		}
		editor.commit();
	}

	/** The city the user lives in, or null before the identity was ever saved. */
	public static String getLiveCity(Context context) {
		String city = prefs(context).getString(key(context, "live_city"), null);
		// An empty stored city is reported as null, just like one that was never saved.
		return StringUtil.isEmpty(city) ? null : city;
	}

	public static String getServiceContent(Context context) {
		return prefs(context).getString(key(context, "service_content"), "");
	}

	/** The identity's name: that of the app type's custom activity ("我是" dropped), else 雷锋. */
	public static String getIdentityName(Context context) {
		String name = prefs(context).getString(key(context, "identity_name"), "");
		// Every occurrence of "我是" is removed, not only a leading one, so "我是X" becomes "X"; a
		// stored "我是" alone becomes empty and falls back to DEFAULT_IDENTITY.
		name = name.replace("我是", "");
		return StringUtil.isEmpty(name) ? DEFAULT_IDENTITY : name;
	}

	/** The tag a person with the identity switched on carries in the lists. */
	public static String getIdentityTag(Context context) {
		return getIdentityName(context);
	}

	public static String getAppName(Context context) {
		return getIdentityName(context);
	}

	public static String formatDate(long time) {
		return TimeUtil.formatDate(time);
	}

	private static final String UPLOAD_URL = AnythingApi.BASE_URL + "uploadPic.jsp";

	/** Uploads a picture (run off the main thread); its path on the server, or null. */
	public static String uploadImage(Context context, String path) {
		// The account id sent is the session's; a null or empty result becomes null, so callers
		// need to test only for null.
		String result = FileUtil.uploadFile(context, UPLOAD_URL, getAccountId(context), path);
		return StringUtil.isEmpty(result) ? null : result;
	}
}
