/*
 * Increments the reply count of one user's _latest_queen_msg row for this app and records the
 * reply time, creating the row when none exists. The read and the write share one transaction
 * opened here on the writable database, and the row is written through
 * LatestQueenMsgCache.saveOrUpdate using the existence found by the read. Observers are notified
 * after the transaction is marked successful but before it ends.
 */
package com.valleren.lx.queen.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valleren.lx.queen.model.LatestQueenMsg;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.db.DbExecutor;
import com.valleren.lx.servant.common.db.DbTask;
import com.valleren.lx.servant.model.User;

class ReplyCountIncrementTask extends DbTask {

    private User user;
    private long replyTime;

    public ReplyCountIncrementTask(int appId, User user, long replyTime) {
        super(appId);
        this.user = user;
        this.replyTime = replyTime;
    }

    @Override
    protected boolean execute() {

        long increment = 0;
        SQLiteDatabase dbWrapper = DbExecutor.getInstance().getWritableDatabase();
        dbWrapper.beginTransaction();

        try {
            String[] columns = new String[]{"_reply_count"};

            Cursor cursor = dbWrapper.query("_latest_queen_msg", columns, "_id=? And _app_id = ? ",
                    new String[]{String.valueOf(user.uid), String.valueOf(getAppId())}, null, null, null);
            boolean ownRelation = false;

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Starts from the stored count, e.g. a stored 4 becomes 5; with no row,
                    // increment stays 0 and a first reply writes 1.
                    increment = cursor.getLong(0);
                    ownRelation = true;
                }
                cursor.close();
            }

            increment++;
            LatestQueenMsg relation = new LatestQueenMsg();
            relation.setUid(user.uid);
            relation.setUser(user);
            relation.setReplyCount(increment);
            relation.setReplyTime(replyTime);
            // Writing deleted as 0 brings back a row that markDeleted had flagged.
            relation.setDeleted(0);
            long rowId = ProcessorRegistry.getProcessor(this, LatestQueenMsgCache.class).saveOrUpdate(relation,
                    dbWrapper, ownRelation);
            LogUtil.debug(LatestQueenMsgCache.TAG, "update LateRes:" + rowId);
            // Success is marked before notifying, so if onWritten throws, the catch returns false
            // and finally still commits the write.
            dbWrapper.setTransactionSuccessful();
            // 通知其他需要通知的对象
            ProcessorRegistry.getProcessor(this, LatestQueenMsgCache.class).onWritten(2,
                    relation, null);
            return false;
        } catch (Exception t) {
            t.printStackTrace();
            return false;
        } finally {
            // Runs on every path; without setTransactionSuccessful the read and write are rolled
            // back.
            dbWrapper.endTransaction();
        }
    }

    @Override
    public boolean isTransactional(SQLiteDatabase db) {
        return false;
    }

}
