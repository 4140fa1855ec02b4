/*
 * Holds shared static values only: two switches that can be changed at runtime, the numbers of the
 * four data types, and string keys and parameter names.
 */
package com.valleren.analysis;

/**
 * Keys, data types and switches of the analysis service (LXAnaServer).
 */
public class AnaConstants {
	/**
	 * Public, static and not final, so any code can change these at runtime.
	 */
	public static boolean DebugMode = false;
	/**
	 * 30000 ms, that is 30 seconds.
	 */
	public static long kContinueSessionMillis = 30000L;

	/** Data types; each has its own cache file and upload address (types 1 to 4). */
	public static final int DATA_USERINFO = 1;
	public static final int DATA_EVENT = 2;
	public static final int DATA_POSITION = 3;
	public static final int DATA_ERROR = 4;

	public static final String LX_ANALYSIS_SETTING = "lx_analysis_setting";
	public static final String DEFAULT_UPLOAD_INTERVAL = "upload_interval";
	public static final String SETTING_SEND_STRATEGY = "send_strategy";
	public static final String SETTING_USERINFO_SENDED = "userinfo_sended";
	public static final String FIRST_REG_ACCOUNTID = "first_reg_accountid";

	public static final String HTTP_PARAM_APPKEY = "appKey";
	public static final String HTTP_PARAM_MOBILEID = "mobileId";
	public static final String HTTP_PARAM_DATA = "data";
}
