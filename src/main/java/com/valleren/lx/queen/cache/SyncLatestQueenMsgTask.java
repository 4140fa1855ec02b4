/*
 * Pages through the latest-activity list from the server, saving each page into
 * LatestQueenMsgCache and its users into UserCache. The executor keeps calling hasMoreRounds while
 * it returns true, and each call fetches one page of 24. Paging continues only when the page is
 * full and no item on it is older than the stamp saved by the last finished sync. The update time
 * of the first item on the first page becomes the new stamp, saved when paging stops without an
 * exception.
 */
package com.valleren.lx.queen.cache;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.LatestQueenMsg;
import com.valleren.lx.queen.ui.presenter.AbstractUserPresenter;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.executor.RoundRobinTask;
import com.valleren.lx.servant.common.http.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SyncLatestQueenMsgTask extends RoundRobinTask {

    public SyncLatestQueenMsgTask(int appId) {
        super(appId);
    }

    /**
     * Zero-based; requests send pageIndex + 1 as pageNum.
     */
    private int pageIndex;
    /**
     * The first page's response time, sent as lastTime on every later page; the first page sends
     * 0.
     */
    private long lastTime;
    /**
     * 数据更新时间
     */
    private long latestUpdated;

    /**
     * True when no item is older than the stored stamp, so the next page may still hold changes;
     * e.g. stamp 1000 with item times 1500, 1200, 900 returns false at 900. An empty list returns
     * true.
     */
    private boolean allUpdatedSince(List<LatestQueenMsg> items) {
        long lastSyncTimeStamp = AppHelper.getServiceById(getAppId()).getUserInfoPreferences().getLong("latest_queen_sync_time_stamp_one", 0);
        boolean reachSyncStamp = true;

        for (LatestQueenMsg item : items) {
            if (item.getUpdated() < lastSyncTimeStamp) {
                reachSyncStamp = false;
                break;
            }
        }

        return reachSyncStamp;
    }

    private boolean fetchPage() {
        Map<String, Object> params = new HashMap<>();
        int pageSize = 24;
        params.put("pageSize", pageSize);
        params.put("pageNum", pageIndex + 1);
        if (pageIndex == 0) {
            params.put("lastTime", 0);
        } else {
            params.put("lastTime", lastTime);
        }

        try {
            TypeToken<BaseServerResponse<List<LatestQueenMsg>>> type = new LatestMsgListResponseType(this);
            ApiEndpoint endpoint = AppHelper.pickByApp(getAppId(), ApiEndpoint.focusPeopleMain);
            BaseServerResponse<List<LatestQueenMsg>> response = ApiClient.syncRequest(endpoint, null, params, null,
                    type);

            if (response == null || !response.isSuccess()) {
                latestUpdated = 0;
                return false;
            }
            // Users from the response map are cached and attached to the messages before the
            // messages are saved.
            ProcessorRegistry.getProcessor(this, UserCache.class).putAll(response.map);
            AbstractUserPresenter.attachUser(getAppId(), response.result);

            // A null result stops paging without saving; an empty one is saved and then stops
            // below.
            if (response.result == null) {
                return false;
            }
            // 有新动态的设置为未删除
            for (LatestQueenMsg latestMsg : response.result) {
                // An item with new dynamics is saved with deleted 0, so a row flagged by
                // markDeleted shows again.
                if (latestMsg.getDynamicNewCount() > 0) {
                    latestMsg.setDeleted(0);
                }
            }

            ProcessorRegistry.getProcessor(this, LatestQueenMsgCache.class).saveAll(response.result);

            if (response.result == null || response.result.isEmpty()) {
                return false;
            }

            // 拿到第一条的更新时间作为新的同步时间戳数据
            if (pageIndex == 0) {
                latestUpdated = response.result.get(0).getUpdated();
                lastTime = response.time;
            }

            // A short page is taken as the last one, e.g. 24 items continue and 23 stop.
            if (response.result.size() < pageSize) {
                // not full page
                return false;
            }
            pageIndex++;
            // pageIndex is advanced before the stamp check so a continuation requests the next
            // page.
            return allUpdatedSince(response.result);

        } catch (Exception e) {
            // After printing and notifying observers the exception is rethrown, so hasMoreRounds
            // never reaches saveSyncStamp.
            e.printStackTrace();
            ProcessorRegistry.getProcessor(this, LatestQueenMsgCache.class).onWritten(1, null, null);
            throw e;
        }
    }

    private void saveSyncStamp() {
        // Saved in the app's user-info preferences under the key allUpdatedSince reads.
        SharedPreferences.Editor prefs = AppHelper.getServiceById(getAppId()).getUserInfoPreferences().edit();
        prefs.putLong("latest_queen_sync_time_stamp_one", latestUpdated);
        prefs.commit();
    }

    @Override
    protected boolean hasMoreRounds() {
        LogUtil.debug(LatestQueenMsgCache.TAG, "sync latest Queen msg :" + (pageIndex + 1));
        // fetchPage returns true to ask for another round, so done is its negation.
        boolean done = !fetchPage();
        if (done) {
            // A stamp of 0 is never saved, so a failed response or an empty first page keeps the
            // previous stamp.
            if (latestUpdated != 0) {
                saveSyncStamp();
            }
            LogUtil.debug(LatestQueenMsgCache.TAG, "sync latest Queen msg Done");
        } else {
            LogUtil.debug(LatestQueenMsgCache.TAG, "sync latest Queen msg ...");
        }
        return !done;
    }

}
