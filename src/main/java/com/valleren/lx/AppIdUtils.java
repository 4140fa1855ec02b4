/*
 * Tries three sources in turn and returns the first that gives a number: the cAppType query
 * parameter, then a host made of capp_ followed by digits, then the int extra, which defaults to
 * 0.
 */
package com.valleren.lx;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The app id a screen of the apps built on lx.common runs under: a custom app's URI names it
 * (lianxi://capp_61/..., or its cAppType parameter); otherwise the "app_id" extra that the
 * screen that started it passed on.
 */
public class AppIdUtils {

	public static int getAppId(Intent intent) {
		Uri uri = intent.getData();
		if (uri != null) {
			String type = uri.getQueryParameter("cAppType");
			// The query wins over the host: host capp_61 with cAppType=12 gives 12, while a value
			// such as "-3" is not all digits and falls through.
			if (!TextUtils.isEmpty(type) && TextUtils.isDigitsOnly(type)) {
				return Integer.parseInt(type);
			}
			String host = uri.getHost();
			if (host != null && host.startsWith("capp_") && TextUtils.isDigitsOnly(host.substring(5))) {
				return Integer.parseInt(host.substring(5));
			}
		}
		return intent.getIntExtra("app_id", 0);
	}
}
