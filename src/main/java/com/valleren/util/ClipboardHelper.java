package com.valleren.util;

import android.content.Context;

import java.io.File;

/**
 * StorageUtil (clipboard, screen size) under the name some callers use, with the path helpers
 * they add: a file kept on the device is used as it is, a server path becomes its full url.
 */
public class ClipboardHelper extends StorageUtil {

	public static void copy(Context context, String text) {
		copyToClipboard(context, text);
	}

	public static void copyText(Context context, String text) {
		copyToClipboard(context, text);
	}

	/** Whether the path names a file on the device. */
	public static boolean isFileExists(String path) {
		return !TextUtil.isBlank(path) && new File(path).exists();
	}

	public static boolean isLocalPath(String path) {
		return isFileExists(path);
	}

	/** A file on the device as it is, else the full url of the server path. */
	public static String resolvePath(String path) {
		return isFileExists(path) ? path : getImageUrl(path);
	}

	/** The full url of an image path the server gave ("" for none or a default image). */
	public static String getImageUrl(String path) {
		return TextUtil.isBlank(path) ? "" : CommonHelper.getImageFullUrl(path);
	}

	public static String formatLogoUrl(String logo) {
		return getImageUrl(logo);
	}

	public static String toUrl(String path) {
		return getImageUrl(path);
	}
}
