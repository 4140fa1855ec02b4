/*
 * Handles the reply to saving recommended users. On success, each uid is written to the
 * LatestQueenMsg cache, stamped with the server time and marked not deleted, and the arrive guide
 * then opens with true. A missing or failed reply shows a generic request error. Progress is
 * hidden in both cases.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.Listener;
import com.valleren.lx.queen.cache.LatestQueenMsgCache;
import com.valleren.lx.queen.model.AbsServerResponse;
import com.valleren.lx.queen.model.LatestQueenMsg;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

import java.util.List;

class LatestMsgSaveListener implements Listener {
    final RecommendFragment fragment;
    /**
     * Raw list whose elements must be Long, because handleSaveResult casts each one.
     */
    final List uids;

    LatestMsgSaveListener(RecommendFragment fragment, List uids) {
        this.fragment = fragment;
        this.uids = uids;
    }

    public void handleSaveResult(AbsServerResponse response) {
        fragment.dismissProgress();
        if (response != null && response.isSuccess()) {
            for (Long uid : (List<Long>) uids) {
                LatestQueenMsg msg = new LatestQueenMsg();
                msg.setUid(uid.longValue());
                // Uses the server time from the reply, not the device clock.
                msg.setUpdated(response.time);
                msg.setDeleted(0);
                ProcessorRegistry.getProcessor(fragment.getAppId(),
                        LatestQueenMsgCache.class).save(msg);
            }
            fragment.openArriveGuide(true);
        } else {
            BaseFragmentActivity.showRequestError(null);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleSaveResult((AbsServerResponse) response);
    }
}
