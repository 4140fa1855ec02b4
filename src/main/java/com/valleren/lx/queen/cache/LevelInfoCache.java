/*
 * Keeps LevelInfo entries keyed by integer in a named MapCache; loadItems refreshes it by
 * submitting FetchLevelInfoTask, which fills the cache through putAll when the server answers
 * successfully.
 */
package com.valleren.lx.queen.cache;

import com.valleren.lx.queen.model.LevelInfo;
import com.valleren.lx.servant.common.storage.MapCache;
import com.valleren.lx.servant.common.executor.SingletonPriorityExecutor;

/**
 * @描述 : 等级信息缓存
 */
public class LevelInfoCache extends MapCache<Integer, LevelInfo> {
    @Override
    protected String getCacheName() {
        return "queen-cache-level-info";
    }

    @Override
    public void onItemChanged(LevelInfo value) {

    }

    public void loadItems() {
        FetchLevelInfoTask task = new FetchLevelInfoTask(getAppId());
        SingletonPriorityExecutor.getInstance().submit(task);
    }
}
