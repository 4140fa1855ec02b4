/*
 * Receives the response to the exit request that exitQueen sends for one uid. It always dismisses
 * the fragment's progress first, and only a non-null response that reports success changes the
 * adapter, cache and fragment.
 */
package com.valleren.lx.queen.ui.adapter;

import com.android.volley.Response;
import com.valleren.lx.queen.cache.LatestQueenMsgCache;
import com.valleren.lx.queen.model.AbsServerResponse;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

class QueenResponseListener implements Response.Listener<AbsServerResponse> {
    final ProfileMaleQueenAdapter owner;
    final long uid;

    QueenResponseListener(ProfileMaleQueenAdapter owner, long uid) {
        this.owner = owner;
        this.uid = uid;
    }

    public void handleResponse(AbsServerResponse response) {
        owner.fragment.dismissProgress();
        if (response != null && response.isSuccess()) {
            // On success the queen is removed from the list and from the latest-message cache, and
            // the fragment reloads its first page.
            owner.removeByUid(uid);
            // 更新最近通信列表
            ProcessorRegistry.getProcessor(owner.fragment, LatestQueenMsgCache.class).deleteById(
                    uid);
            owner.fragment.loadPage(true);

        } else {
            // 服务器响应有问题
            BaseFragmentActivity.showRequestError(null);
        }
    }

    @Override
    public void onResponse(AbsServerResponse response) {
        handleResponse(response);
    }
}
