/*
 * Holds three values in memory and mirrors each to its own SharedPreferences file: a serialized
 * QueenFocus, today's gift count and today's charm count. Setters replace the field and commit it
 * to preferences under one lock, while getters read the fields without it. Each file keeps the
 * value under "item-caches" and a version under "item-caches-version", and a load returns null
 * when the version differs or the value is empty. Only the focus file name includes the app id;
 * the gift and charm file names are fixed strings.
 */
package com.valleren.lx.queen.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valleren.lx.queen.model.QueenFocus;
import com.valleren.lx.servant.common.storage.AppScoped;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.core.SerializationUtil;
import com.valleren.lx.servant.manager.ServantSession;

public class QueenFocusCache extends AppScoped {

    private static final String TAG = QueenFocusCache.class.getSimpleName();

    /**
     * Guards only the setters; the constructor, setAppId and the getters touch the fields outside
     * it.
     */
    private final Object lock = new Object();
    /**
     * Replaced by an empty QueenFocus whenever a load returns null, so it is null only if setFocus
     * is given null.
     */
    private QueenFocus focus;

    private String giftCount;

    private String charmCount;

    private String getFocusPrefsName() {
        return getAppId() + "_mykingdomHeader_info_cache";
    }

    /**
     * Stored with each value and compared on load; with version 0, a file lacking the version key
     * still passes because getInt defaults to 0.
     */
    private int getCacheVersion() {
        return 0;// 缓存版本
    }

    /**
     * Any serialization or preferences failure is printed and ignored; the in-memory value stays
     * as the setter left it.
     */
    private void persistFocus() {
        try {
            String encoded = SerializationUtil.toBase64(focus);
            SharedPreferences prefs = ServantSession.getInstance().getNamedPreferences(getFocusPrefsName());
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("item-caches", encoded);
            edit.putInt("item-caches-version", getCacheVersion());
            // commit writes synchronously on the calling thread, so the setter holds the lock
            // until the file is written.
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a version mismatch, an empty string or any exception while reading or
     * parsing, which callers turn into a new QueenFocus.
     */
    private QueenFocus loadFocus() {
        try {
            SharedPreferences prefs = ServantSession.getInstance().getNamedPreferences(getFocusPrefsName());
            String encoded = prefs.getString("item-caches", null);
            int cacheVersion = prefs.getInt("item-caches-version", 0);
            if (cacheVersion != getCacheVersion()) {
                return null;
            }
            if (TextUtils.isEmpty(encoded)) {
                return null;
            }

            return SerializationUtil.parseFromBase64(encoded, QueenFocus.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private String getGiftPrefsName() {
        return "today_gift_count";
    }

    /**
     * A null giftCount is written as a null string, which removes the key, so loadGiftCount reads
     * it back as null.
     */
    private void persistGiftCount() {
        try {
            SharedPreferences prefs = ServantSession.getInstance().getNamedPreferences(getGiftPrefsName());
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("item-caches", giftCount);
            edit.putInt("item-caches-version", getCacheVersion());
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String loadGiftCount() {
        try {
            SharedPreferences prefs = ServantSession.getInstance().getNamedPreferences(getGiftPrefsName());
            // This local shadows the field; only the constructor assigns the result to the field.
            String giftCount = prefs.getString("item-caches", null);
            int cacheVersion = prefs.getInt("item-caches-version", 0);
            if (cacheVersion != getCacheVersion()) {
                return null;
            }
            if (TextUtils.isEmpty(giftCount)) {
                return null;
            }

            return giftCount;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private String getCharmPrefsName() {
        return "today_charm_count";
    }

    private void persistCharmCount() {
        try {
            SharedPreferences prefs = ServantSession.getInstance().getNamedPreferences(getCharmPrefsName());
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("item-caches", charmCount);
            edit.putInt("item-caches-version", getCacheVersion());
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The charm count is not loaded here, so it stays null until setCharmCount runs. The focus is
     * loaded while the app id is still unset; setAppId loads it again under the id it sets.
     */
    public QueenFocusCache() {
        this.focus = loadFocus();
        this.giftCount = loadGiftCount();

        if (this.focus == null) {
            this.focus = new QueenFocus();
        }
    }

    @Override
    public void setAppId(int appId) {
        // The base id must be set before loadFocus, because the preferences file name is built
        // from it.
        super.setAppId(appId);
        // Replaces whatever the constructor loaded with the focus stored for the new id; the gift
        // and charm counts are not reloaded.
        this.focus = loadFocus();
        if (this.focus == null) {
            this.focus = new QueenFocus();
        }
    }

    public QueenFocus getFocus() {
        return this.focus;
    }

    public void setFocus(QueenFocus item) {
        synchronized (this.lock) {
            this.focus = item;
            persistFocus();
            LogUtil.debug(TAG, "replace all cache ");
        }
    }

    public void setGiftCount(String item) {
        synchronized (this.lock) {
            this.giftCount = item;
            persistGiftCount();
            LogUtil.debug(TAG, "replace all cache ");
        }
    }

    public String getGiftCount() {
        return this.giftCount;
    }

    public void setCharmCount(String item) {
        synchronized (this.lock) {
            this.charmCount = item;
            persistCharmCount();
            LogUtil.debug(TAG, "replace all cache ");
        }
    }

    public String getCharmCount() {
        return this.charmCount;
    }
}
