/*
 * Process-wide map from a displayed image url to its original's url and byte size, mirrored in a
 * private preference file. init must run once with a Context to load earlier entries and to enable
 * writes. put before init is kept in memory only. Each preference value is the original url and
 * the size joined by '|'. All reads and writes of the maps go through synchronized methods on the
 * one instance.
 */
package com.valleren.util.imageViewPager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, for an image shown in a compressed form, the URL and byte size of its original, so
 * the image pager can offer "查看原图" and save the original. Entries are kept in shared
 * preferences across starts.
 */
public class ImageUrlCache {

	private static final String PREFS_NAME = "image_url_cache";
	private static ImageUrlCache instance;

	private final HashMap<String, String> originalUrls = new HashMap<String, String>();
	private final HashMap<String, Integer> originalSizes = new HashMap<String, Integer>();
	private SharedPreferences prefs;

	public static synchronized ImageUrlCache getInstance() {
		if (instance == null) {
			instance = new ImageUrlCache();
		}
		return instance;
	}

	/** Loads the entries saved by earlier runs. */
	public synchronized void init(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
			String value = String.valueOf(entry.getValue());
			// lastIndexOf means a '|' inside the url does not break parsing: "a|b.jpg|2048" gives
			// url "a|b.jpg" and size 2048.
			int split = value.lastIndexOf('|');
			// A value with no '|' or one that starts with it (split <= 0) is skipped entirely.
			if (split > 0) {
				originalUrls.put(entry.getKey(), value.substring(0, split));
				try {
					originalSizes.put(entry.getKey(), Integer.parseInt(value.substring(split + 1)));
				} catch (NumberFormatException e) {
					// A size that is not a valid int is kept as 0, but the url is still
					// registered.
					originalSizes.put(entry.getKey(), 0);
				}
			}
		}
	}

	/** Registers the original of the image shown at url. */
	public synchronized void put(String url, String originalUrl, int size) {
		// An empty or null url or original url is ignored, so nothing is stored.
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(originalUrl)) {
			return;
		}
		originalUrls.put(url, originalUrl);
		originalSizes.put(url, size);
		if (prefs != null) {
			// commit() writes synchronously, under this object's lock.
			prefs.edit().putString(url, originalUrl + "|" + size).commit();
		}
	}

	public void putOriginalImage(String url, String originalUrl, int size) {
		put(url, originalUrl, size);
	}

	/** True when the image at url has a separate original. */
	public synchronized boolean isBigImage(String url) {
		return url != null && originalUrls.containsKey(url);
	}

	public synchronized String getOriginalUrl(String url) {
		return url == null ? null : originalUrls.get(url);
	}

	/** The compressed form shown for url when it has an original, else null. */
	public synchronized String getThumbUrl(String url) {
		// Returns the url itself, since the shown url is the compressed form.
		return isBigImage(url) ? url : null;
	}

	public synchronized int getOriginalSize(String url) {
		Integer size = url == null ? null : originalSizes.get(url);
		// Unknown urls give 0, as do stored sizes that failed to parse.
		return size == null ? 0 : size;
	}

	/** True when the original of url is already in the image loader's disk cache. */
	public boolean isOriginalCached(String url) {
		String originalUrl = getOriginalUrl(url);
		// Returns false before the image loader is initialised, so this is safe to call early.
		if (TextUtils.isEmpty(originalUrl) || !ImageLoader.getInstance().isInited()) {
			return false;
		}
		return DiskCacheUtils.findInCache(originalUrl, ImageLoader.getInstance().getDiskCache()) != null;
	}
}
