/*
 * Receives the response for one RichRankLoadTask, passes the body to the activity for parsing and
 * caching, and posts code 99 on error.
 */
package com.valleren.lx.help.richrank;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class RichRankLoadCallback implements RequestListener {

    RichRankLoadCallback(RichRankLoadTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(String response) {
        // drop responses that belong to an outdated request
        if (task.activity.requestId > task.requestId || task.isRefrseh != task.isLoadMore
                || task.activity.selectedType != task.selectedType) {
            // Discarded when a newer request id exists, when the task's refresh and load-more
            // flags differ, or when the selected type changed after the task was built.
            return;
        }
        task.activity.parseAndCacheRankList(response, task.queryShowoff, task.activity.listType);
    }

    @Override
    public void onError(LXHTTPException e) {
        task.activity.handler.sendEmptyMessage(99);
    }

    final RichRankLoadTask task;
}
