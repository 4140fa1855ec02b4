/*
 * Persists rows as Gson JSON strings in SharedPreferences; the subclass names the store and the
 * row type. Every call opens the file from the current account and app id, so switching accounts
 * switches files. Methods lock on the DAO instance, and writes commit synchronously.
 */
package com.valleren.lx.common.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.storage.AppScoped;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A DAO whose rows are kept by key in the app's preferences (one file per signed-in account, app
 * id and store, each row as JSON), read back on demand.
 */
public abstract class KeyValueDao<T> extends AppScoped {

	private static final Gson gson = new Gson();

	/** The store's name, part of its preferences file name. */
	protected abstract String getStoreName();

	/** The type of a row. */
	protected abstract Type getRowType();

	private SharedPreferences prefs() {
		// For example, account 7, app 61 and store "msg" give the file "db_7_61_msg".
		return ServantUtils.getContext().getSharedPreferences("db_" + LXApplication.getInstance().getAccountId()
				+ "_" + getAppId() + "_" + getStoreName(),
				Context.MODE_PRIVATE);
	}

	public synchronized T get(Object key) {
		// Keys pass through String.valueOf, so 5 and "5" address the same row; a key that is not
		// stored gives null.
		String json = prefs().getString(String.valueOf(key), null);
		return json == null ? null : gson.<T>fromJson(json, getRowType());
	}

	public synchronized void put(Object key, T row) {
		prefs().edit().putString(String.valueOf(key), gson.toJson(row, getRowType())).commit();
	}

	public synchronized void remove(Object key) {
		prefs().edit().remove(String.valueOf(key)).commit();
	}

	public synchronized List<T> all() {
		List<T> rows = new ArrayList<T>();
		// The order follows the preferences map, not insertion order, and every value in the file
		// must be a string written by put, or the cast fails.
		for (Object json : prefs().getAll().values()) {
			rows.add(gson.<T>fromJson((String) json, getRowType()));
		}
		return rows;
	}

	public synchronized void clearAll() {
		// This empties only the file for the current account, app and store.
		prefs().edit().clear().commit();
	}
}
