/*
 * Completes a newly posted comment off the main thread. doInBackground reads _vip and _level for
 * the stored trend id and app id from latestQueenMsgUri and copies them onto the comment. It then
 * calls setDeleted(true) on the TrendMsgCache entry for the comment's dynamic id. onPostExecute
 * hands the result to the owner's fragment through insertComment.
 */
package com.valleren.lx.queen.ui.presenter;

import android.database.Cursor;
import android.os.AsyncTask;

import com.valleren.lx.queen.cache.TrendMsgCache;
import com.valleren.lx.queen.model.TrendComment;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.provider.ServantUris;

class CommentSaveTask extends AsyncTask {
    private int appId;
    /**
     * Trend id used in the _id lookup; callers pass the presenter's dynamicId, not a comment id.
     */
    private long id;
    final TrendDetailPresenter owner;

    CommentSaveTask(TrendDetailPresenter owner, int appId, long id) {
        this.owner = owner;
        this.appId = appId;
        this.id = id;
    }

    // Fills in vip and level from the local database before the comment is shown.
    protected TrendComment enrichComment(TrendComment... params) {
        TrendComment comment = null;
        if (params != null && params.length > 0) {
            comment = params[0];
            Cursor cursor = ServantUtils.getContentResolver().query(ServantUris.latestQueenMsgUri,
                    new String[]{"_vip", "_level"}, "_id = ?  AND _app_id = ? ", new String[]{String.valueOf(id),
                            String.valueOf(appId)}, null);
            // With no matching row, vip and level keep whatever values the comment already had.
            if (cursor != null && cursor.moveToFirst()) {
                comment.setVip(cursor.getInt(cursor.getColumnIndex("_vip")));
                comment.setLevel(cursor.getInt(cursor.getColumnIndex("_level")));
                cursor.close();
            }

            // Runs whether or not the lookup found a row.
            ProcessorRegistry.getProcessor(owner, TrendMsgCache.class).setDeleted(comment.getDynamicId(), true);
        }
        return comment;
    }


    @Override
    protected void onPostExecute(Object o) {
        publishComment((TrendComment) o);
    }

    protected void publishComment(TrendComment comment) {
        super.onPostExecute(comment);

        // A null or empty argument array yields a null result, and in that case no comment is
        // inserted.
        if (comment != null) owner.getFragment().insertComment(comment);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return enrichComment((TrendComment[]) params);
    }
}
