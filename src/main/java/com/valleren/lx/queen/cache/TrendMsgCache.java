/*
 * Stores TrendMsg items in _trend_msg, one row per dynamic id, with a few queryable columns plus
 * the whole item serialized in _data_bytes. Every write sends one change notification on
 * trendMsgUri. findById reads a row back for the current app. The three single-id methods and
 * replaceUserMsgs hand their work to task classes run through execute or the base save calls.
 */
package com.valleren.lx.queen.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.storage.ContentSaveTask;
import com.valleren.lx.servant.common.storage.TableWriter;
import com.valleren.lx.servant.common.core.SerializationUtil;
import com.valleren.lx.servant.common.db.CursorMapper;
import com.valleren.lx.servant.provider.ServantUris;

import java.util.Collection;
import java.util.List;

/**
 * 动态消息缓存
 */
public class TrendMsgCache extends TableWriter<TrendMsg> {

    @Override
    public ContentValues toContentValues(TrendMsg item) {
        if (item == null) {
            return null;
        }

        ContentValues values = new ContentValues();

        // The row key is getDynamicId; InsertPreCommentTask copies this _id into the pre-comment
        // table.
        values.put("_id", item.getDynamicId());
        values.put("_app_id", getAppId());
        values.put("_user_id", item.getUid());
        values.put("_create_time", item.getCreated());
        values.put("_status", item.getStatus());
        values.put("_comment_count", item.getCommentNum());
        // The full item is serialized next to the separate columns, which are what the condition
        // in replaceUserMsgs and the copy in InsertPreCommentTask select on.
        values.put("_data_bytes", SerializationUtil.toBase64(item));
        return values;
    }

    /**
     * Filters by app id as well as id and returns the first mapped row stamped with this cache's
     * app id, or null when nothing matches or the cursor is null.
     */
    public TrendMsg findById(SQLiteDatabase db, long id) {
        Cursor cursor = db.query(getTableName(), null, "_id=? And _app_id = ?",
                new String[]{String.valueOf(id), String.valueOf(getAppId())}, null, null, null);
        TrendMsg result = null;

        if (cursor != null) {
            List<TrendMsg> list = CursorMapper.map(cursor, TrendMsg.class);
            cursor.close();
            if (list != null && !list.isEmpty()) {
                result = list.get(0);
                result.setAppId(getAppId());
            }
        }
        return result;
    }

    @Override
    public String getTableName() {
        return "_trend_msg";
    }

    @Override
    public void onWritten(int type, TrendMsg element, Collection<TrendMsg> elements) {
        ServantUtils.getContext().getContentResolver().notifyChange(ServantUris.trendMsgUri, null);
    }

    /**
     * Each of these three passes the app id and its arguments to a task constructor and runs it
     * through execute; the table change is made by that task.
     */
    public void deleteById(long id) {
        execute(new PraiseUpdate(getAppId(), id));
    }

    public void setStatus(long id, int status) {
        execute(new GoodsNumUpdate(getAppId(), id, status));
    }

    public void setDeleted(long id, boolean deleted) {
        execute(new CommentCountUpdate(getAppId(), id, deleted));
    }

    /**
     * With replace set, the items are saved together with a ContentSaveTask built from the
     * condition _user_id = uid and _status = 0 and the value 3, e.g. uid 42 gives arguments "42"
     * and "0"; otherwise they only go through saveAll.
     */
    public void replaceUserMsgs(boolean replace, long uid, Collection<TrendMsg> items) {
        if (replace) {
            ContentSaveTask task = new ContentSaveTask(getAppId(), "_user_id = ? and _status = ?",
                    new String[]{String.valueOf(uid), String.valueOf(0)}, getClass(), 3);
            super.saveAllWithCallbacks(items, task, null);
        } else {
            super.saveAll(items);
        }
    }

}
