package com.valleren.lx.queen.cache;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.LevelInfo;

import java.util.HashMap;

/**
 * Gson type token for a server response whose result is a HashMap from Integer to LevelInfo; it is
 * created by FetchLevelInfoTask and keeps a reference to that task.
 */
class LevelInfoMapResponseType extends TypeToken<BaseServerResponse<HashMap<Integer, LevelInfo>>> {

    /**
     * inner type's owning task
     */
    final FetchLevelInfoTask task;

    LevelInfoMapResponseType(FetchLevelInfoTask theTask) {
        this.task = theTask;
    }

}
