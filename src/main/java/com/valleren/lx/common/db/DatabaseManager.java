/*
 * Caches DAOs in one static map, guarded by the class lock, so two threads asking for the same DAO
 * get one instance.
 */
package com.valleren.lx.common.db;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.servant.common.storage.AppScoped;

import java.util.HashMap;
import java.util.Map;

/**
 * The local stores (DAOs) of the apps built on lx.common: one instance of a DAO class for each app
 * id, made on first use with its public no-argument constructor.
 */
public class DatabaseManager {

	private static final Map<String, Object> daos = new HashMap<String, Object>();

	public static synchronized <T> T getDao(int appId, Class<T> daoClass) {
		// For example, app 61 and a class a.b.FooDao give the key "61:a.b.FooDao", so each app id
		// gets its own instance of each class.
		String key = appId + ":" + daoClass.getName();
		Object dao = daos.get(key);
		if (dao == null) {
			try {
				dao = daoClass.newInstance();
			} catch (Exception e) {
				// A failed construction caches nothing, so the next call tries again.
				throw new IllegalArgumentException("cannot make " + daoClass, e);
			}
			// App-scoped DAOs get their app id before they are cached or returned.
			if (dao instanceof AppScoped) {
				((AppScoped) dao).setAppId(appId);
			}
			daos.put(key, dao);
		}
		// A checked cast, so a stored object of another class would throw here.
		return daoClass.cast(dao);
	}

	public static <T> T getDao(HasAppId owner, Class<T> daoClass) {
		return getDao(owner.getAppId(), daoClass);
	}
}
