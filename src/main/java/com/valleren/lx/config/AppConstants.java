/*
 * Builds every address during class initialization, in declaration order, from one string
 * resource, so later constants can use earlier ones. The two feature switches are compile-time
 * constants, so code that reads them gets the value built in.
 */
package com.valleren.lx.config;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;

/**
 * Server addresses and build switches. Every address comes from the one setting
 * R.string.app_server (the server root, without a trailing slash), read when this class is
 * first used, which is after LXApplication has set its instance.
 */
public class AppConstants {
	public static final String serverBaseUrl = LXApplication.getInstance().getString(R.string.app_server);
	public static final String SERVER_URL = serverBaseUrl;
	/**
	 * For a root R this is R + "/api/", and oauthLoginUrl is R + "/api/account/oauthLogin.jsp";
	 * apiBaseUrlHttps is the same string as apiBaseUrl.
	 */
	public static final String apiBaseUrl = serverBaseUrl + "/api/";
	public static final String apiBaseUrlHttps = apiBaseUrl;
	public static final String oauthLoginUrl = apiBaseUrlHttps + "account/oauthLogin.jsp";
	public static final boolean featureBeta = false;
	public static final boolean featureOffline = false;
	public static String baiduAppSecret = "";
}
