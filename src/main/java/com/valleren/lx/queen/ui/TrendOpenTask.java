/*
 * Looks the trend up on a worker thread, through the app's TrendMsgCache processor against the
 * readable database. On the main thread it then builds the TrendDetailActivity intent and finishes
 * the dispatcher after starting it.
 */
package com.valleren.lx.queen.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.valleren.lx.queen.cache.TrendMsgCache;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.servant.common.db.DbExecutor;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.message.Notification;

/**
 * Opens the trend that a pushed notification names: the cached copy when the database holds it, else
 * by id for the detail screen to fetch; with commentable true the comment box opens too. The
 * notification goes along so that the detail screen clears it; the dispatcher then closes.
 */
class TrendOpenTask extends AsyncTask<Void, Void, TrendMsg> {

    final NotificationDispatcher activity;
    final long trendId;
    final boolean commentable;
    final Notification notification;

    TrendOpenTask(NotificationDispatcher activity, long trendId, boolean commentable, Notification notification) {
        this.activity = activity;
        this.trendId = trendId;
        this.commentable = commentable;
        this.notification = notification;
    }

    @Override
    protected TrendMsg doInBackground(Void... params) {
        // A null from findById means the trend is not cached; the id then goes into the intent
        // instead of the trend.
        return ProcessorRegistry.getProcessor(activity.getAppId(), TrendMsgCache.class)
                .findById(DbExecutor.getInstance().getReadableDatabase(), trendId);
    }

    @Override
    protected void onPostExecute(TrendMsg trend) {
        Intent intent = new Intent(activity, TrendDetailActivity.class);
        // A cached trend is passed whole, and only the fetch-by-id branch adds notification_id.
        if (trend != null) {
            intent.putExtra("trend_msg", trend);
        } else {
            intent.putExtra("trend_id", trendId);
            // The notification id is cast to long, so it must be read with getLongExtra on the
            // receiving side.
            intent.putExtra("notification_id", (long) notification.getId());
        }
        // Set in both branches, with the value given to the constructor.
        intent.putExtra("trend_need_comment", commentable);
        activity.startActivity(intent);
        // finish follows startActivity, so the dispatcher leaves the back stack once the detail
        // screen is launched.
        activity.finish();
    }
}
