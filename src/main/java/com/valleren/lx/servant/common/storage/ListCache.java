/*
 * Keeps an in-memory list for one app id and mirrors it to named SharedPreferences as a
 * Base64-serialized wrapper plus a version number. Each mutator runs under lock, changes items,
 * then calls persist, which writes the whole list and then calls onChanged. loadItems reads the
 * list back on construction and again in setAppId, discarding stored data whose version differs
 * from getCacheVersion. A subclass supplies the cache name, and an empty name turns off both
 * loading and saving.
 */
package com.valleren.lx.servant.common.storage;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.core.SerializationUtil;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.model.cache.ListCacheWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class ListCache<T> extends AppScoped {

	protected static final String TAG = ListCache.class.getSimpleName();

	/**
	 * Shared by all mutating methods so that each change and its persist happen together.
	 */
	protected Object lock = new Object();

	protected ArrayList<T> items;

	/**
	 * This runs during superclass construction, before subclass fields are set and before
	 * setAppId, so getCacheName must not depend on instance state; setAppId loads again under
	 * the id it sets.
	 */
	public ListCache() {
		items = loadItems();
		if (null == items)
			items = new ArrayList<T>();
	}

	@Override
	public void setAppId(int appId) {
		super.setAppId(appId);
		// Reloads under the new preferences name, replacing what was loaded before with that id's
		// list or an empty one.
		items = loadItems();
		if (null == items)
			items = new ArrayList<T>();
	}

	/**
	 * 缓存版本
	 */
	protected int getCacheVersion() {
		// Stored data is kept only when its saved version equals this value. For example, a
		// subclass returning 1 ignores lists saved under 0; they load as null and the list stays
		// empty until the next persist writes version 1.
		return 0;
	}

	public abstract void onChanged();

	/**
	 * 若内存缓存中存在该项则替换之
	 */
	protected boolean updateInPlace(T item) {
		boolean result = false;
		// Matching uses the item's equals, so a new object equal to the cached one replaces it at
		// the same position.
		int index = items.indexOf(item);
		if (index != -1) {
			items.set(index, item);
			result = true;
		}
		return result;
	}

	/**
	 * 清空缓存
	 */
	public void clearItems() {
		synchronized (lock) {
			items.clear();
			persist();
			LogUtil.debug(TAG, "clear cache");
		}
	}

	public void replaceItem(T oldItem, T newItem) {
		synchronized (lock) {
			int index = items.indexOf(oldItem);
			if (index != -1) {
				items.set(index, newItem);
				persist();
				LogUtil.debug(TAG, "update cache item");
			}
		}
	}

	/**
	 * 加载缓存数据
	 * 
	 * @return 缓存数据或null（无或解析失败）
	 * @see #getItems()
	 */
	protected ArrayList<T> loadItems() {
		try {
			// No cache name means nothing is stored, so null is returned and callers start empty.
			if (TextUtils.isEmpty(getCacheName()))
				return null;
			String jsonText = null;

			SharedPreferences prefs = ServantSession.getInstance().getNamedPreferences(getPrefsName());

			jsonText = prefs.getString("item-caches", null);

			int cacheVersion = 0;
			cacheVersion = prefs.getInt("item-caches-version", 0);
			// A missing version reads as 0, which matches the default getCacheVersion.
			if (cacheVersion != getCacheVersion()) {
				return null;
			}

			if (!TextUtils.isEmpty(jsonText)) {
				ListCacheWrapper<T> wrapper = SerializationUtil.parseFromBase64(jsonText,
						new ListCacheWrapper<T>().getClass());
				if (null != wrapper) {
					return wrapper.cache;
				}
			}
		} catch (Exception e) {
			// Any read or parse error is logged here and treated as no cache.
			e.printStackTrace();
		}
		return null;
	}

	protected abstract String getCacheName();

	public void updateItem(T item) {
		synchronized (lock) {
			boolean updated = updateInPlace(item);
			if (updated) {
				persist();
				LogUtil.debug(TAG, "update cache item");
			}
		}
	}

	/**
	 * <p>
	 * 插入缓存
	 * </p>
	 * 
	 * @param index
	 *            插入位置
	 * @param item
	 *            插入数据
	 * @see #getItems()
	 */
	public void insertAt(int index, T item) {
		synchronized (lock) {
			// index follows List.add rules: 0 to size inclusive; any other value throws
			// IndexOutOfBoundsException before anything is persisted.
			items.add(index, item);
			persist();
			LogUtil.debug(TAG, "insert into cache");
		}
	}

	/**
	 * 追加数据缓存
	 * 
	 * @param pendingItems
	 *            需要插入的缓存数据
	 */
	public void appendItems(List<T> pendingItems) {
		synchronized (lock) {
			// Null appends nothing but still persists and notifies.
			if (pendingItems != null) {
				items.addAll(pendingItems);
			}
			persist();
			LogUtil.debug(TAG, "append cache item");
		}
	}

	/**
	 * 移除缓存项
	 * 
	 * @param itemToRemove
	 *            移除缓存项
	 */
	public void removeItem(T itemToRemove) {
		synchronized (lock) {
			boolean result = items.remove(itemToRemove);
			if (result) {
				persist();
				LogUtil.debug(TAG, "remove from cache");
			}
		}
	}

	/**
	 * <p>
	 * 更新缓存项（整体替换）
	 * </p>
	 * 
	 * @param pendingItems
	 *            替换整体的缓存数据
	 * @see #getItems()
	 */
	public void replaceAll(List<T> pendingItems) {
		synchronized (lock) {
			items.clear();
			if (pendingItems != null) {
				items.addAll(pendingItems);
			}
			persist();
			LogUtil.debug(TAG, "replace all cache items");
		}
	}

	/**
	 * 获取内存缓存副本
	 */
	public List<T> getItems() {
		// Returns a copy, so callers can change it without touching the cache.
		List<T> results = new ArrayList<T>();
		results.addAll(items);
		LogUtil.debug(TAG, "load cache items");
		return results;
	}

	private String getPrefsName() {
		// For example, app id 12 and cache name "topics" give "12_topics".
		return TextUtils.isEmpty(getCacheName()) ? null : getAppId() + "_" + getCacheName();
	}

	protected void persist() {
		try {

			// Returning here skips onChanged as well, while an exception in the write still falls
			// through to onChanged.
			if (TextUtils.isEmpty(getPrefsName()))
				return;

			// cache to file
			ListCacheWrapper<T> wrapper = new ListCacheWrapper<T>();
			// The whole list is rewritten on every change, not only the changed item.
			wrapper.cache = items;
			String jsonText = SerializationUtil.toBase64(wrapper);
			SharedPreferences.Editor editor = ServantSession.getInstance().getNamedPreferences(getPrefsName()).edit();
			editor.putString("item-caches", jsonText);
			editor.putInt("item-caches-version", getCacheVersion());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		onChanged();
	}
}
