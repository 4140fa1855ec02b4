/*
 * Holds one lazily created AppScoped instance per app id and class in a process-wide LRU cache of
 * 30 entries. All code asking for the same pair therefore shares one writer or cache. A missing
 * instance is built with the class's no-argument constructor and given its app id before it is
 * cached.
 */
package com.valleren.lx.servant.common.storage;

import android.support.v4.util.LruCache;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.queen.cache.UserCache;

public class ProcessorRegistry {

	private static Object lock = new Object();

	private static ProcessorRegistry instance;

	private LruCache<String, AppScoped> cache = new LruCache<String, AppScoped>(getCacheSize());

	@SuppressWarnings("unchecked")
	public static synchronized <PROCESSOR extends AppScoped> PROCESSOR getProcessor(
			int appId, Class<PROCESSOR> processorClass) {
		// For example, app id 3 and class a.B give the key "3a.B".
		String key = appId + processorClass.getCanonicalName();
		// UserCache is keyed by class alone, so one instance serves every app id and keeps the app
		// id of the first request.
		if (processorClass.equals(UserCache.class)) {
			key = processorClass.getCanonicalName();
		}
		// An instance evicted from the LRU cache is rebuilt here and so reloads its state; a
		// cache, for example, reloads from its preferences.
		AppScoped scoped = getInstance().getCache().get(key);
		if (scoped == null) {
			try {
				scoped = processorClass.newInstance();
				scoped.setAppId(appId);
				getInstance().getCache().put(key, scoped);
			} catch (InstantiationException e) {
				// A construction failure returns null, which callers such as ContentSaveTask check
				// for.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return (PROCESSOR) scoped;
	}

	public static synchronized <PROCESSOR extends AppScoped> PROCESSOR getProcessor(
			HasAppId hasAppId, Class<PROCESSOR> processorClass) {
		return getProcessor(hasAppId.getAppId(), processorClass);
	}

	public static ProcessorRegistry getInstance() {
		if (instance == null)
			synchronized (lock) {
				instance = new ProcessorRegistry();
			}
		return instance;
	}

	private LruCache<String, AppScoped> getCache() {
		return cache;
	}

	protected int getCacheSize() {
		return 30;
	}
}
