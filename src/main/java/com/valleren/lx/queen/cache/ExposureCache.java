/*
 * Configures a ListCache of Exposure items with a fixed cache name and cache version 1, and
 * ignores change notifications.
 */
package com.valleren.lx.queen.cache;

import com.valleren.lx.queen.model.Exposure;
import com.valleren.lx.servant.common.storage.ListCache;

/**
 * 曝光列表单页缓存
 *
 */
public class ExposureCache extends ListCache<Exposure> {

	@Override
	protected int getCacheVersion() {
		return 1;
	}

	@Override
	protected String getCacheName() {
		return "cache-exposure-onepage";
	}

	@Override
	public void onChanged() {

	}

}
