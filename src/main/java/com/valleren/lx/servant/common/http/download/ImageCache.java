package com.valleren.lx.servant.common.http.download;

import android.graphics.Bitmap;

/**
 * A file cache of bitmaps, looked up by string key.
 */
public interface ImageCache {
	/**
	 * Returns the maximum size that the cache may handle.
	 * 
	 * @return The maximum cache size.
	 */
	int getMaxSize();

	/**
	 * Sets the maximum size that the cache may handle.
	 * 
	 * @param maxSize
	 *            The desired maximum size.
	 */
	void setMaxSize(int maxSize);

	/**
	 * Returns the size this cache is currently using.
	 * 
	 * @return The current size used by this cache.
	 */
	int getSize();

	/**
	 * Returns the path in the cache for the given key.
	 * 
	 * @return The path given in storage when given a entry key.
	 */
	String getPathForKey(String key);

	/**
	 * Returns the name in the cache for the given key.
	 * 
	 * @return The name in storage when given a entry key.
	 */
	String getNameForKey(String key);

	/**
	 * The directory in which the cache is stored.
	 * 
	 * @return the cache's base directory.
	 */
	String getDirectory();

	/**
	 * Check if cache contains a bitmap for the given file key with the given
	 * dimension.
	 * 
	 * @param key
	 *            file key
	 * @param mindim
	 *            minimum dimension
	 * @return true if an acceptable bitmap is available.
	 */
	boolean hasBitmap(String key, int mindim);

	/**
	 * Returns a bitmap from the cache for the given file key.
	 * 
	 * @param key
	 *            file key
	 * @param width
	 *            desired width
	 * @param height
	 *            desired height
	 * @return The bitmap.
	 */
	Bitmap getBitmap(String key, int width, int height);

	/**
	 * Attempts to store the bitmap in the cache.
	 * 
	 * @param bitmap
	 *            to store in the cache
	 * @param existing
	 *            true to rewrite the bitmap if it exists
	 * @param key
	 *            to reference the file from
	 */
	boolean saveBitmap(Bitmap bitmap, boolean existing, String key);

	/**
	 * Determine if the cache has a file entry for this key.
	 * 
	 * @param key
	 *            The key to the entry to look up for existence.
	 * @return true if an entry exists for this key, false otherwise.
	 */
	boolean hasFile(String key);

	/**
	 * Removes an entry from the cache for a given key.
	 */
	boolean deleteFile(String key);
}
