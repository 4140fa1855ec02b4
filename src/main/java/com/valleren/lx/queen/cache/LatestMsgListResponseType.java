package com.valleren.lx.queen.cache;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.LatestQueenMsg;

import java.util.List;

/**
 * Gson type token for a server response whose result is a list of LatestQueenMsg; it is created by
 * SyncLatestQueenMsgTask and keeps a reference to that task.
 */
class LatestMsgListResponseType extends TypeToken<BaseServerResponse<List<LatestQueenMsg>>> {

    /**
     * inner type's owning task
     */
    final SyncLatestQueenMsgTask task;

    LatestMsgListResponseType(SyncLatestQueenMsgTask theTask) {
        this.task = theTask;
    }

}
