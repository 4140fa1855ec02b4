/*
 * Clears the new-dynamic count of one _latest_queen_msg row, matched by id alone, then has
 * LatestQueenMsgCache notify its observers. Exceptions are printed and swallowed, and execute
 * returns false on every path.
 */
package com.valleren.lx.queen.cache;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.db.DbExecutor;
import com.valleren.lx.servant.common.db.DbTask;

class ResetDynamicCountTask extends DbTask {

    public ResetDynamicCountTask(int appId, long id) {
        super(appId);
        msgId = id;
    }

    private long msgId;

    @Override
    protected boolean execute() {
        try {
            SQLiteDatabase dbWrapper = DbExecutor.getInstance().getWritableDatabase();
            ContentValues values = new ContentValues();
            // Zero is written explicitly here because toContentValues never writes a zero count.
            values.put("_dynamic_new_count", (long) 0);
            dbWrapper.update("_latest_queen_msg", values, "_id=?", new String[]{String.valueOf(msgId)});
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
