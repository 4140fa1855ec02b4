/*
 * Stores the four media server addresses in a private preferences file and reads back only the
 * image one as the base for media paths. saveMediaDomains has to run before getMediaDomain can
 * return anything but the fallback. Both go through prefs(), so the file name must stay the same.
 */
package com.valleren.lx.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.valleren.lianxi.LXApplication;
import com.valleren.util.TextUtil;

/**
 * The media servers that the login reply names (image, audio, video, file); relative media
 * paths are resolved against the image server, else against AppConstants.serverBaseUrl.
 */
public class MediaDomainConfig {
	private static final String PREFS = "lx.media.domains";

	private static SharedPreferences prefs() {
		// Uses the application context, so the stored domains are shared by every screen and
		// outlive any single activity.
		return LXApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void saveMediaDomains(String image, String audio, String video, String file) {
		// commit() writes synchronously, so the values are on disk by the time the call returns.
		prefs().edit().putString("image", image).putString("audio", audio).putString("video", video)
				.putString("file", file).commit();
	}

	public static String getMediaDomain() {
		// A blank or never-saved image server, such as "" or "  ", falls back to serverBaseUrl;
		// audio, video and file are written but never read here.
		String image = prefs().getString("image", "");
		return TextUtil.isBlank(image) ? AppConstants.serverBaseUrl : image;
	}
}
