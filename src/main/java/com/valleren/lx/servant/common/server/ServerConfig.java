/*
 * Reads the server address and the environment flags from AppConstants and chooses a cache
 * directory. API calls and file transfers share one base URL, and debug mode and test environment
 * both report the same beta flag.
 */
package com.valleren.lx.servant.common.server;

import android.net.Uri;

import com.valleren.lx.config.AppConstants;
import com.valleren.lx.servant.common.ServantUtils;

import java.io.File;

/**
 * 子应用的服务器地址与运行环境：接口和文件都在应用的服务器上（R.string.app_server）
 */
public class ServerConfig {

	public static String getWebServerUrl() {
		return AppConstants.serverBaseUrl;
	}

	public static String getWebServerIp() {
		// Returns only the host name, without scheme, port or path. The result is null if the URL
		// has no host part.
		return Uri.parse(getWebServerUrl()).getHost();
	}

	public static String getFileServerAddress() {
		return AppConstants.serverBaseUrl;
	}

	public static boolean isDebugMode() {
		return AppConstants.featureBeta;
	}

	public static boolean isTestEnv() {
		return AppConstants.featureBeta;
	}

	/** 外部缓存目录（没有外部存储时用内部缓存目录） */
	public static String getExternalCacheDirPath() {
		File dir = ServantUtils.getContext().getExternalCacheDir();
		if (dir == null) {
			dir = ServantUtils.getContext().getCacheDir();
		}
		return dir.getAbsolutePath();
	}
}
