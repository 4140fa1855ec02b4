/*
 * Stores app-wide settings in one private preferences file and reads package data from the system.
 * Most values sit under keys built by key() from a name, the account and the office, sometimes
 * with a list type or other suffix, so each account and office keeps its own filters. Message
 * settings are written into MsgConfig's preferences instead, which is where MsgConfig and
 * applyNotificationSettings read them. Every write commits synchronously.
 */
package com.valleren.lx.config;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.valleren.lianxi.LXApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * Application-wide settings: version and manifest meta-data, third-party app keys, per account
 * and office list filters, and the message settings that MsgConfig reads.
 */
public class AppSettings {
	/**
	 * The name of the preferences file shared by every setting here except the message settings.
	 */
	private static final String PREFS = "lx.app.settings";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * For example, key("gender", 5, 9) gives "gender_5_9", and a caller adding list type 2 gives
	 * "gender_5_9_2".
	 */
	private static String key(String name, long accountId, long officeId) {
		return name + "_" + accountId + "_" + officeId;
	}

	/**
	 * Looks up this app's own package; a failed lookup is printed and becomes null, which the
	 * version getters turn into 0 and an empty name.
	 */
	private static PackageInfo packageInfo() {
		Context context = LXApplication.getInstance();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static int getAppVersionCode() {
		PackageInfo info = packageInfo();
		return info == null ? 0 : info.versionCode;
	}

	public static String getAppVersionName() {
		PackageInfo info = packageInfo();
		return info == null ? "" : info.versionName;
	}

	/**
	 * Reads one entry of the manifest's application meta-data: null when the app has no meta-data,
	 * the name is absent, or the lookup fails.
	 */
	private static Object metaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.get(name);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getMetaData(Context context, String name) {
		Object value = metaData(context, name);
		// A value stored as a number is turned into text, so an Integer 3 gives "3".
		return value == null ? "" : String.valueOf(value);
	}

	public static int getMetaDataInt(Context context, String name) {
		Object value = metaData(context, name);
		// Only an Integer counts: a missing entry, or a value the system stored as another type
		// such as a Float or a String, gives 0.
		return value instanceof Integer ? (Integer) value : 0;
	}

	public static int getLxAppKey() {
		// Reads the integer meta-data entry LX_APPKY, or 0 when it is missing or not an integer.
		return getMetaDataInt(LXApplication.getInstance(), "LX_APPKY");
	}

	/** 1 for a release build, 0 for a beta build. */
	public static int getAppKeyFlag() {
		// featureBeta is a compile-time constant and false as shown, so this returns 1; changing
		// the switch means rebuilding the code that reads it.
		return AppConstants.featureBeta ? 0 : 1;
	}

	/** Keeps the keys, secrets and redirect URLs of a sys message's "list" of third-party apps. */
	public static void loadThirdAppConfig(Context context, JSONObject json) {
		// Nothing is written when the message has no list.
		JSONArray list = json.optJSONArray("list");
		if (list == null)
			return;
		// One editor and one commit, so all entries are saved together.
		SharedPreferences.Editor editor = prefs(context).edit();
		for (int i = 0; i < list.length(); i++) {
			JSONObject app = list.optJSONObject(i);
			// Entries that are not objects are skipped.
			if (app == null)
				continue;
			// An entry without a type is stored under type 0, and a later entry with the same type
			// overwrites an earlier one.
			int type = app.optInt("type");
			// Missing fields are stored as empty strings, replacing any value kept before;
			// {"type":2,"key":"k"} stores k under third_key_2 and empties third_secret_2 and
			// third_redirect_2.
			editor.putString("third_key_" + type, app.optString("key"));
			editor.putString("third_secret_" + type, app.optString("secret"));
			editor.putString("third_redirect_" + type, app.optString("redirectUrl"));
		}
		editor.commit();
	}

	public static String getThirdAppKey(Context context, int type) {
		// Empty until loadThirdAppConfig has stored an entry of this type.
		return prefs(context).getString("third_key_" + type, "");
	}

	public static String getThirdAppSecret(Context context, int type) {
		return prefs(context).getString("third_secret_" + type, "");
	}

	public static String getThirdAppRedirectUrl(Context context, int type) {
		return prefs(context).getString("third_redirect_" + type, "");
	}

	public static void saveFirstListFlag(Context context, long accountId, long officeId, boolean first) {
		prefs(context).edit().putBoolean(key("first_list", accountId, officeId), first).commit();
	}

	public static boolean isFirstListLoaded(Context context, long accountId, long officeId) {
		// True until a value is saved, so an account and office that never saved one count as
		// true.
		return prefs(context).getBoolean(key("first_list", accountId, officeId), true);
	}

	public static void saveNewPersonFile(Context context, long accountId, long officeId, boolean isNew) {
		// Uses the same key scheme under the name new_person.
		prefs(context).edit().putBoolean(key("new_person", accountId, officeId), isNew).commit();
	}

	public static void saveShowDistance(Context context, long accountId, long officeId, long type, boolean show) {
		// The type is added after the account and office, so each type keeps its own switch;
		// getShowDistance gives true until one is saved.
		prefs(context).edit().putBoolean(key("show_distance", accountId, officeId) + "_" + type, show).commit();
	}

	public static boolean getShowDistance(Context context, long accountId, long officeId, long type) {
		return prefs(context).getBoolean(key("show_distance", accountId, officeId) + "_" + type, true);
	}

	public static void saveNearbyFilterArea(Context context, long accountId, long officeId, float distance) {
		prefs(context).edit().putFloat(key("nearby_area", accountId, officeId), distance).commit();
	}

	public static float getNearbyFilterArea(Context context, long accountId, long officeId) {
		// 0f when no area has been saved for this account and office.
		return prefs(context).getFloat(key("nearby_area", accountId, officeId), 0f);
	}

	public static void saveSelectedArea(Context context, long accountId, long officeId, int type, String code, int listType) {
		// The type and the code are written in one commit, both suffixed with the list type, so
		// they change together.
		prefs(context).edit().putInt(key("area_type", accountId, officeId) + "_" + listType, type)
				.putString(key("area_code", accountId, officeId) + "_" + listType, code).commit();
	}

	public static String getSelectedAreaCode(Context context, long accountId, long officeId, int listType) {
		// An empty string when nothing has been saved for this list type.
		return prefs(context).getString(key("area_code", accountId, officeId) + "_" + listType, "");
	}

	public static void saveSelectedGender(Context context, long accountId, long officeId, int gender, int listType) {
		prefs(context).edit().putInt(key("gender", accountId, officeId) + "_" + listType, gender).commit();
	}

	public static int getSelectedGender(Context context, long accountId, long officeId, int listType) {
		// 0 when nothing has been saved for this list type.
		return prefs(context).getInt(key("gender", accountId, officeId) + "_" + listType, 0);
	}

	/** Saves the wifi sleep policy and sets it to never sleep while the app runs. */
	public static void saveAndKeepWifiAwake(Context context) {
		// The current policy is stored before it is overwritten, so restoreWifiPolicy can put it
		// back; a second call before a restore stores the never-sleep value in its place.
		try {
			int policy = Settings.System.getInt(context.getContentResolver(), Settings.System.WIFI_SLEEP_POLICY,
					Settings.System.WIFI_SLEEP_POLICY_DEFAULT);
			prefs(context).edit().putInt("wifi_sleep_policy", policy).commit();
			Settings.System.putInt(context.getContentResolver(), Settings.System.WIFI_SLEEP_POLICY,
					Settings.System.WIFI_SLEEP_POLICY_NEVER);
		} catch (Exception e) {
			// Writing system settings can fail, for example without permission to write them; the
			// error is printed, and whatever was already done stays.
			e.printStackTrace();
		}
	}

	public static void restoreWifiPolicy(Context context) {
		try {
			// Writes back the stored policy, or the system default when none was stored.
			Settings.System.putInt(context.getContentResolver(), Settings.System.WIFI_SLEEP_POLICY,
					prefs(context).getInt("wifi_sleep_policy", Settings.System.WIFI_SLEEP_POLICY_DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setMessageShowDetail(Context context, boolean on) {
		// These setters write under keys owned by MsgConfig, into its file, so MsgConfig's readers
		// see the change at once.
		MsgConfig.prefs(context).edit().putBoolean(MsgConfig.SHOW_DETAIL, on).commit();
	}

	public static void setMessageSound(Context context, boolean on) {
		MsgConfig.prefs(context).edit().putBoolean(MsgConfig.SOUND, on).commit();
	}

	public static void setMessageVibrate(Context context, boolean on) {
		MsgConfig.prefs(context).edit().putBoolean(MsgConfig.VIBRATE, on).commit();
	}

	public static void setNoInterruptMode(Context context, int mode) {
		MsgConfig.prefs(context).edit().putInt(MsgConfig.NO_INTERRUPT, mode).commit();
	}

	public static boolean isShowDetail(Context context) {
		return MsgConfig.isShowDetail(context);
	}

	/**
	 * Gives the notification sound and vibration as the message settings say; in no-interrupt
	 * mode (all day, or from 22:00 to 8:00 for the night mode) it stays silent. A time of 0 is
	 * not checked against the night.
	 */
	public static Notification applyNotificationSettings(Context context, long time, Notification notification) {
		if (notification == null)
			return null;
		// Mode 1 is quiet all day, mode 2 is checked by hour below, and any other mode is never
		// quiet.
		int mode = MsgConfig.getNoInterruptMode(context);
		boolean quiet = mode == 1;
		if (mode == 2 && time > 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time);
			// The hour is taken in the device's default time zone: 23:30 gives 23 and 07:59 gives
			// 7, both quiet, while 08:00 gives 8 and is not.
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			quiet = hour >= 22 || hour < 8;
		}
		// Auto-cancel is set even when quiet, so tapping the notification removes it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		if (!quiet) {
			// Sound and vibration are OR-ed into the defaults already set; nothing is cleared, and
			// the same object is returned, changed.
			if (MsgConfig.isSoundOn(context))
				notification.defaults |= Notification.DEFAULT_SOUND;
			if (MsgConfig.isVibrateOn(context))
				notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		return notification;
	}
}
