/*
 * Keeps an in-memory map of server beans, keyed by their id, for one app id and mirrors it to
 * named SharedPreferences as a Base64-serialized wrapper plus a version number. putItem,
 * removeItem, putAll and clearItems run under lock, change items, then persist the whole map. Each
 * then calls onItemChanged with the changed item, or with null for bulk changes. The map is loaded
 * on construction and again in setAppId, and data saved under another version is ignored.
 */
package com.valleren.lx.servant.common.storage;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.core.SerializationUtil;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.model.BaseServerBean;
import com.valleren.lx.servant.model.cache.MapCacheWrapper;

import java.util.HashMap;
import java.util.Map;

public abstract class MapCache<K, T extends BaseServerBean<K>> extends AppScoped {

	protected static final String TAG = MapCache.class.getSimpleName();

	protected Object lock = new Object();

	protected HashMap<K, T> items;

	/**
	 * Keys with the app id while it is still unset, so this map comes from the "0_"
	 * preferences; setAppId loads again under the id it sets.
	 */
	public MapCache() {
		items = loadItems();
		if (null == items)
			items = new HashMap<K, T>();
	}

	@Override
	public void setAppId(int appId) {
		super.setAppId(appId);
		items = loadItems();
		if (null == items)
			items = new HashMap<K, T>();
	}

	/**
	 * 缓存版本
	 */
	protected int getCacheVersion() {
		return 0;
	}

	public abstract void onItemChanged(T item);

	private String getPrefsName() {
		return TextUtils.isEmpty(getCacheName()) ? null : getAppId() + "_" + getCacheName();
	}

	public void putAll(Map<K, T> map) {
		synchronized (lock) {
			// Entries whose keys are already present are overwritten. onItemChanged receives null
			// because many items may change.
			items.putAll(map);
			persist(null);
			LogUtil.debug(TAG, "insert into cache");
		}
	}

	/**
	 * <p>
	 * 插入缓存
	 * </p>
	 * 
	 * @param item
	 *            插入数据
	 */
	public void putItem(T item) {
		synchronized (lock) {
			// Keyed by getId, so a second item with the same id replaces the first.
			items.put(item.getId(), item);
			persist(item);
			LogUtil.debug(TAG, "insert into cache");
		}
	}

	/**
	 * 移除缓存项
	 * 
	 * @param item
	 *            移除缓存项
	 */
	public void removeItem(T item) {
		synchronized (lock) {
			// Removal is by id only, so any bean with the same id removes the stored one. Nothing
			// is persisted when the id is absent.
			T remove = items.remove(item.getId());
			if (remove != null) {
				persist(item);
				LogUtil.debug(TAG, "remove from cache");
			}
		}
	}

	/**
	 * 清空缓存
	 */
	public void clearItems() {
		synchronized (lock) {
			items.clear();
			persist(null);
			LogUtil.debug(TAG, "clear cache");
		}
	}

	protected void persist(T item) {
		try {

			// An empty cache name skips both the write and onItemChanged, while a failed write
			// still reaches onItemChanged.
			if (TextUtils.isEmpty(getPrefsName()))
				return;

			// cache to file
			MapCacheWrapper<K, T> wrapper = new MapCacheWrapper<K, T>();
			wrapper.cache = items;
			String jsonText = SerializationUtil.toBase64(wrapper);
			SharedPreferences.Editor editor = ServantSession.getInstance().getNamedPreferences(getPrefsName()).edit();
			editor.putString("item-caches", jsonText);
			editor.putInt("item-caches-version", getCacheVersion());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		onItemChanged(item);
	}

	/**
	 * 加载缓存数据
	 * 
	 * @return 缓存数据或null（无或解析失败）
	 */
	private HashMap<K, T> loadItems() {
		try {
			if (TextUtils.isEmpty(getPrefsName()))
				return null;
			String jsonText = null;

			SharedPreferences prefs = ServantSession.getInstance().getNamedPreferences(getPrefsName());

			jsonText = prefs.getString("item-caches", null);

			int cacheVersion = 0;
			cacheVersion = prefs.getInt("item-caches-version", 0);
			// A version mismatch discards stored data, so items starts empty and the next persist
			// stores the current version.
			if (cacheVersion != getCacheVersion()) {
				return null;
			}

			if (!TextUtils.isEmpty(jsonText)) {
				MapCacheWrapper<K, T> wrapper = SerializationUtil.parseFromBase64(jsonText,
						new MapCacheWrapper<K, T>().getClass());
				if (null != wrapper) {
					return wrapper.cache;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected abstract String getCacheName();

	/**
	 * 获取缓存项
	 */
	public T getItem(K key) {
		LogUtil.debug(TAG, "load cache item");
		// Returns null when the key is absent.
		return items.get(key);
	}

	/**
	 * 获取内存缓存Map
	 */
	public HashMap<K, T> getItemMap() {
		// Returns the live map, not a copy, so changes made through it skip persist and
		// onItemChanged.
		return items;
	}
}
