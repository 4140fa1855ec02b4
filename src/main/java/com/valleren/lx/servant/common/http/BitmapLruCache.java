/*
 * Caches image entries by key in LRU order, weighing each at width × height × 4 (a 100×50 bitmap
 * counts 20000), so maxSize limits bitmap bytes; entries without a bitmap weigh 0.
 */
package com.valleren.lx.servant.common.http;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, CacheEntry> {

	final PhotoLoader loader;

	public BitmapLruCache(PhotoLoader loader, int maxSize) {
		super(maxSize);
		this.loader = loader;
	}

	protected int sizeOfEntry(String key, CacheEntry value) {
		Bitmap b = value.bitmap;
		return b == null ? 0 : b.getWidth() * b.getHeight() * 4;
	}

	@Override
	protected int sizeOf(String key, CacheEntry value) {
		return sizeOfEntry(key, value);
	}

}
