/*
 * Fetches the app's level table from the level-info endpoint in a single round and stores it in
 * the shared LevelInfoCache. hasMoreRounds makes one synchronous request with an empty parameter
 * map, drops a null or unsuccessful reply, and otherwise puts every returned entry into the cache.
 * It returns false on every path, so the executor is never asked to run a second round.
 */
package com.valleren.lx.queen.cache;

import com.google.gson.reflect.TypeToken;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.LevelInfo;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.executor.RoundRobinTask;
import com.valleren.lx.servant.common.http.ApiClient;

import java.util.HashMap;
import java.util.Map;

class FetchLevelInfoTask extends RoundRobinTask {

    public FetchLevelInfoTask(int appId) {
        super(appId);
    }

    @Override
    protected boolean hasMoreRounds() {
        Map<String, Object> params = new HashMap<>();

        try {
            // The TypeToken subclass keeps the full generic type so Gson deserializes the result
            // as a HashMap<Integer, LevelInfo> rather than a raw map.
            TypeToken<BaseServerResponse<HashMap<Integer, LevelInfo>>> type = new LevelInfoMapResponseType(this);
            ApiEndpoint endpoint = AppHelper.pickByApp(getAppId(), ApiEndpoint.focusLevelInfo);
            BaseServerResponse<HashMap<Integer, LevelInfo>> response = ApiClient.syncRequest(endpoint, null, params, null, type);

            if (response == null || !response.isSuccess()) {
                return false;
            }
            ProcessorRegistry.getProcessor(this, LevelInfoCache.class).putAll(response.result);

        } catch (Exception e) {
            e.printStackTrace();
            // On any exception LatestQueenMsgCache's observers are notified with type 1, the same
            // call its database tasks make after writing.
            ProcessorRegistry.getProcessor(this, LatestQueenMsgCache.class).onWritten(1, null, null);
        }
        return false;
    }
}
