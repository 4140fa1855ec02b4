/*
 * Keeps a per-app snapshot of comment counts for the logged-in account's own trend messages in
 * _trend_msg_pre_comment. Single rows are accepted only when a user is logged in and the message
 * belongs to that account. insertPreComments copies a user's counts in bulk from _trend_msg
 * through InsertPreCommentTask.
 */
package com.valleren.lx.queen.cache;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.storage.TableWriter;
import com.valleren.lx.servant.provider.ServantUris;

import java.util.Collection;

public class TrendPreCommentCache extends TableWriter<TrendMsg> {

    @Override
    public long replaceRow(TrendMsg item, SQLiteDatabase db) {
        // Rows for other users, null items, or rows while logged out are refused with -1 before
        // anything is written; accepted ones go to insertWithConflict with the value 4.
        if (!AppHelper.getServiceFor(this).isLoggedIn() || item == null
                || item.getUid() != AppHelper.getServiceFor(this).getAccountId()) {
            return -1;
        }
        return super.insertWithConflict(item, 4, db);
    }

    @Override
    public ContentValues toContentValues(TrendMsg obj) {
        if (obj == null) {
            return null;
        }
        ContentValues cv = new ContentValues();
        // Keyed by getId here, while TrendMsgCache keys _trend_msg by getDynamicId.
        cv.put("_id", obj.getId());
        cv.put("_app_id", getAppId());
        cv.put("_comment_count", obj.getCommentNum());
        return cv;
    }

    @Override
    public String getTableName() {
        return "_trend_msg_pre_comment";
    }

    @Override
    public void onWritten(int type, TrendMsg element, Collection<TrendMsg> elements) {
        // Notifies trendMsgUri, not a URI of its own, and only when a single element was written;
        // calls with a null element send nothing.
        if (element != null) {
            ServantUtils.getContext().getContentResolver().notifyChange(ServantUris.trendMsgUri, null);
        }
    }

    public void insertPreComments(long userId) {
        InsertPreCommentTask task = new InsertPreCommentTask(userId, getAppId());
        execute(task);
    }

    public void removePreComment(TrendMsg msg) {
        // Only the logged-in account's own message reaches updateWhere, matched by id alone.
        if (msg != null && AppHelper.getServiceFor(this).isLoggedIn() && msg != null
                && msg.getUid() == AppHelper.getServiceFor(this).getAccountId()) {
            super.updateWhere(msg, "_id=?", new String[]{String.valueOf(msg.getId())});
        }
    }

}
