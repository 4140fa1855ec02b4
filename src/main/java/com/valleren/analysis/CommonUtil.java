/*
 * Static helpers in three groups: network and device facts read from platform services and Build,
 * app facts from AppSettings meta data, and the analysis cache folder, file names and upload
 * addresses per data type. CachedDataUploadRunnable combines getFileDic and getFileNameByType to
 * find each type's cache file. None of them keep state between calls.
 */
package com.valleren.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.config.LocationPrefs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Device, app and network facts that the analysis service reports, and where it keeps its
 * cached data and sends it.
 */
public class CommonUtil {

	public static boolean checkPermissions(Context context, String permission) {
		// checkCallingOrSelfPermission also grants when the process calling in over IPC holds the
		// permission.
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Only checks isAvailable; a network that is available but not yet connected still counts.
		return info != null && info.isAvailable();
	}

	public static boolean isNetworkTypeWifi(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Requires a connected network, unlike isNetworkAvailable.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** "wifi", "mobile" or "" when there is no network. */
	public static String getNetConnectType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null)
			return "";
		// Any type other than Wi-Fi, e.g. Ethernet, is reported as "mobile".
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** The network operator's name. */
	public static String getNetworkType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// "" when there is no telephony service.
		return tm == null ? "" : tm.getNetworkOperatorName();
	}

	public static String getAppKey(Context context) {
		return String.valueOf(AppSettings.getMetaDataInt(context, "LX_APPKY"));
	}

	public static String getChennal(Context context) {
		return AppSettings.getMetaData(context, "BaiduMobAd_CHANNEL");
	}

	public static String getDeviceID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// ANDROID_ID can be null; "" is returned instead.
		return id == null ? "" : id;
	}

	public static String getTime() {
		// 24-hour time; Locale.US keeps ASCII digits whatever the device language.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	public static String getActivityName(Context context) {
		// An application or service context gives "".
		return context instanceof Activity ? context.getClass().getName() : "";
	}

	public static String getActPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getVersion(Context context) {
		// The context is not used; AppSettings gives the version name.
		return AppSettings.getAppVersionName();
	}

	public static String getClientName(Context context) {
		return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
	}

	public static String getMobileBrand(Context context) {
		return Build.BRAND;
	}

	public static String getMobileModel(Context context) {
		return Build.MODEL;
	}

	public static String getOsVersion(Context context) {
		return Build.VERSION.RELEASE;
	}

	public static String getSdkVersion(Context context) {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public static String getResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width first, e.g. "1080*1920".
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	/** The last located place that the app saved, or null when there is none. */
	public static SItude getSimpleSItude(Context context) {
		if (LocationPrefs.isLocationEmpty(context))
			return null;
		SItude place = new SItude();
		// The coordinates are kept as strings made with String.valueOf.
		place.latitude = String.valueOf(LocationPrefs.getLat(context));
		place.longitude = String.valueOf(LocationPrefs.getLng(context));
		return place;
	}

	/** The address of a place from the platform geocoder, or "" when it gives none. */
	public static String getAddress(Context context, double latitude, double longitude) {
		try {
			// Only the first match is asked for; the call blocks while the platform looks it up.
			List<Address> list = new Geocoder(context).getFromLocation(latitude, longitude, 1);
			if (list != null && !list.isEmpty() && list.get(0).getMaxAddressLineIndex() >= 0)
				return list.get(0).getAddressLine(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** The folder of the cached analysis data, ending with a separator. */
	public static String getFileDic(Context context) {
		// A fixed folder under external storage, with one subfolder for each package name.
		return Environment.getExternalStorageDirectory() + File.separator + "tixa" + File.separator + "ana"
				+ File.separator + context.getPackageName() + File.separator;
	}

	public static String getFileNameByType(int type) {
		// E.g. type 3 gives "ana_data_3.tx".
		return "ana_data_" + type + ".tx";
	}

	public static String getHttpUrlByType(int type) {
		switch (type) {
		case AnaConstants.DATA_USERINFO:
			return AppConstants.apiBaseUrl + "analysis/userInfo.jsp";
		case AnaConstants.DATA_EVENT:
			return AppConstants.apiBaseUrl + "analysis/event.jsp";
		case AnaConstants.DATA_POSITION:
			return AppConstants.apiBaseUrl + "analysis/position.jsp";
		// Every type other than 1 to 3, including 0 or 5, goes to the error address.
		default:
			return AppConstants.apiBaseUrl + "analysis/error.jsp";
		}
	}
}
