/*
 * Sets _deleted to 1 on the _latest_queen_msg row with the given id, then has LatestQueenMsgCache
 * notify its observers. Exceptions are printed and swallowed, and execute returns false on every
 * path.
 */
package com.valleren.lx.queen.cache;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.db.DbExecutor;
import com.valleren.lx.servant.common.db.DbTask;

class MarkLatestMsgDeletedTask extends DbTask {

    public MarkLatestMsgDeletedTask(int appId, long id) {
        super(appId);
        this.msgId = id;
    }

    private long msgId;

    @Override
    protected boolean execute() {
        try {
            SQLiteDatabase dbWrapper = DbExecutor.getInstance().getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("_deleted", 1);
            // Matches by id alone, without the app id; an unknown id updates no rows but still
            // triggers the notification.
            dbWrapper.update("_latest_queen_msg", values, "_id=?", new String[]{String.valueOf(msgId)});
            // 通知其他需要通知的对象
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
