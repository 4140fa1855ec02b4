/*
 * Stores one latest-activity row per user in _latest_queen_msg and notifies observers of
 * latestQueenMsgUri after each write. toContentValues only includes optional columns when the item
 * carries a value, so an update leaves the other stored columns as they were. Mark-deleted,
 * reply-count and reset work is done by small DbTask subclasses run through execute. startSync
 * submits SyncLatestQueenMsgTask to the shared priority executor unless the sync this cache last
 * submitted is still running.
 */
package com.valleren.lx.queen.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.valleren.lx.queen.model.LatestQueenMsg;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.storage.TableWriter;
import com.valleren.lx.servant.common.core.SerializationUtil;
import com.valleren.lx.servant.common.executor.SingletonPriorityExecutor;
import com.valleren.lx.servant.provider.ServantUris;
import com.valleren.lx.servant.model.User;
import com.valleren.util.LogUtil;

import java.util.Collection;
import java.util.concurrent.Future;

/**
 * <ul>
 * queen活动动态消息缓存
 * </ul>
 *
 */
public class LatestQueenMsgCache extends TableWriter<LatestQueenMsg> {

    static final String TAG = LatestQueenMsgCache.class.getSimpleName();

    @Override
    public long replaceRow(LatestQueenMsg item, SQLiteDatabase db) {
        // The existence check decides between a column-by-column update of the existing row and
        // the base replaceRow for a new id.
        return saveOrUpdate(item, db, exists(db, item.getId()));
    }

    /**
     * Callers pass exists themselves so ReplyCountIncrementTask can reuse the lookup it made
     * inside its own transaction. Returns the number of updated rows, -1 when the item cannot be
     * converted, or the base replaceRow result.
     */
    public long saveOrUpdate(LatestQueenMsg item, SQLiteDatabase db, boolean exists) {
        long result = -1L;

        if (exists) {
            ContentValues values = toContentValues(item);
            result = values == null ? -1L : db.update(getTableName(), values, "_id=?", new String[]{String.valueOf(item.getId())});
        } else {
            result = super.replaceRow(item, db);
        }
        return result;
    }

    @Override
    public ContentValues toContentValues(LatestQueenMsg item) {
        // A user is required because every row stores the serialized user brief; returning null
        // makes saveOrUpdate report -1.
        if (item == null || item.getUser() == null) {
            LogUtil.logWarn(TAG, "illegal latest queen msg info");
            return null;
        }

        ContentValues values = new ContentValues();
        // The row key is the user's uid, giving one row per user.
        values.put("_id", item.getUid());
        values.put("_app_id", getAppId());
        values.put("_user_brief", SerializationUtil.toBase64(item.getUser()));

        // Zero counts as unset: _update is left out, so an update keeps the stored timestamp.
        if (item.getUpdated() != 0) {
            values.put("_update", item.getUpdated());
        }

        // The new-dynamic count is written only together with a non-zero update time and only when
        // itself non-zero; ResetDynamicCountTask is what clears it.
        if (item.getUpdated() != 0) {
            if (item.getDynamicNewCount() != 0) {
                values.put("_dynamic_new_count", item.getDynamicNewCount());
            }
        }

        if (item.getLatestTrendMsg() != null) {
            values.put("_queen_trend", SerializationUtil.toBase64(item.getLatestTrendMsg()));
        }
        // Count and time are written as a pair when either is non-zero, so a count of 0 with a
        // time of 500 still overwrites the stored count with 0.
        if (item.getReplyCount() != 0 || item.getReplyTime() != 0) {
            values.put("_reply_count", item.getReplyCount());
            values.put("_reply_time", item.getReplyTime());
        }

        if (item.getDeleted() != null) {
            values.put("_deleted", item.getDeleted());
        }

        // Both strings are parsed with Double.valueOf, so they must be numeric; they are stored
        // only when both are non-empty and non-zero, e.g. lat "0" with lon "116.3" stores neither.
        if (!TextUtils.isEmpty(item.getLat()) && !TextUtils.isEmpty(item.getLon()) && Double.valueOf(item.getLat()) != 0 && Double.valueOf(item.getLon()) != 0) {
            values.put("_lat", item.getLat());
            values.put("_lon", item.getLon());
        }

        if (item.getVip() != null) {
            values.put("_vip", item.getVip());
        }

        if (item.getLevel() != null) {
            values.put("_level", item.getLevel());
        }

        return values;
    }

    @Override
    public String getTableName() {
        return "_latest_queen_msg";
    }

    @Override
    public void onWritten(int type, LatestQueenMsg element, Collection<LatestQueenMsg> elements) {
        // Every write, including the type 1 calls with null elements from the task classes, sends
        // exactly one change notification on latestQueenMsgUri.
        ServantUtils.getContext().getContentResolver().notifyChange(ServantUris.latestQueenMsgUri, null);
    }

    public void markDeleted(long id) {
        // The row is only flagged on a worker by MarkLatestMsgDeletedTask, not removed; deleteById
        // is the call that drops it.
        execute(new MarkLatestMsgDeletedTask(getAppId(), id));
    }

    public void updateById(long id, LatestQueenMsg relation) {
        updateWhere(relation, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * ReplyCountIncrementTask reads, increments and writes the user's count in one transaction,
     * creating the row when it is missing.
     */
    public void incrementReplyCount(User user, long replyTime) {
        execute(new ReplyCountIncrementTask(getAppId(), user, replyTime));
    }

    /**
     * True when at least one row has this id in any app, since the query has no app filter; the
     * cursor is closed before returning.
     */
    public boolean exists(SQLiteDatabase db, long uid) {
        boolean result = false;

        Cursor cursor = db.query("_latest_queen_msg", null, "_id=?", new String[]{String.valueOf(uid)}, null, null,
                null);

        if (cursor != null) {
            result = cursor.moveToFirst();
            cursor.close();
        }

        return result;
    }

    /**
     * Future of the sync this cache last submitted; startSync skips while it is not done.
     */
    private Future<?> syncFuture;

    public void startSync() {
        if (syncFuture == null || syncFuture.isDone()) {
            syncFuture = SingletonPriorityExecutor.getInstance().submit(new SyncLatestQueenMsgTask(getAppId()));
        }
    }

    public void deleteById(long id) {
        deleteWhere("_id=?", new String[]{String.valueOf(id)});
    }


    public void resetDynamicCount(long id) {
        execute(new ResetDynamicCountTask(getAppId(), id));
    }

    /**
     * An id of zero or below resets the reply count of every row in the table, as handled in
     * ResetReplyCountTask.
     */
    public void resetReplyCount(long id) {
        execute(new ResetReplyCountTask(getAppId(), id));
    }

}
