/*
 * Application subclass that runs the base setup, then the help-app extras: the wifi setting,
 * contact cache reset, statistics and a background core-service start.
 */
package com.valleren.lianxi;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.contact.ContactCache;
import com.valleren.lx.config.AppSettings;
import com.valleren.util.StorageUtil;

public class LXHelpApp extends LXApplication {
	private static LXHelpApp helpInstance;
    public static LXHelpApp getHelpInstance() {
        return helpInstance;
    }
	@Override
	public void onCreate() {
		// The base onCreate runs first, so instance, the account and the office are ready before
		// the steps below.
		super.onCreate();
		AppSettings.saveAndKeepWifiAwake(this);
		ContactCache.reset();
		helpInstance = this;
		StatisticsUtils.initBaiduStatistic(this);
		// CoreServiceStarter runs on its own thread rather than on the main thread during startup.
		new Thread(new CoreServiceStarter(this)).start();
		StorageUtil.useExternalStorage=false;
	}
	@Override
	public void onTerminate() {
		// Android calls onTerminate only in emulated process environments, never on production
		// devices.
		AppSettings.restoreWifiPolicy(this);
		super.onTerminate();
	}

}
