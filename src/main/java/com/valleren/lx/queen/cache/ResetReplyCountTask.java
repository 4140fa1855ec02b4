/*
 * Sets _reply_count to 0 in _latest_queen_msg, either for one row or for every row, then has
 * LatestQueenMsgCache notify its observers. Exceptions are printed and swallowed, and execute
 * returns false.
 */
package com.valleren.lx.queen.cache;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.db.DbExecutor;
import com.valleren.lx.servant.common.db.DbTask;

class ResetReplyCountTask extends DbTask {

    public ResetReplyCountTask(int appId, long id) {
        super(appId);
        msgId = id;
    }

    private long msgId;

    @Override
    protected boolean execute() {
        try {
            SQLiteDatabase dbWrapper = DbExecutor.getInstance().getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("_reply_count", (long) 0);
            // Ids of 0 or below select every row through the always-true 1=1 clause, across all
            // app ids; e.g. resetReplyCount(0) clears every count.
            if (msgId > 0) {
                dbWrapper.update("_latest_queen_msg", values, "_id=?", new String[]{String.valueOf(msgId)});
            } else {
                dbWrapper.update("_latest_queen_msg", values, "1=1", null);
            }
            // Sent even when no row matched.
            ProcessorRegistry.getProcessor(this, LatestQueenMsgCache.class).onWritten(1, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isTransactional(SQLiteDatabase db) {
        return false;
    }

}
