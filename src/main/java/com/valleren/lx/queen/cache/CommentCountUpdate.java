/*
 * Database task that changes the stored comment count of one cached trend message by one, up or
 * down. execute looks the message up by id through the TrendMsgCache processor registered for this
 * task, changes the count in memory and saves it back through the same processor; if no message
 * has that id, nothing is written.
 */
package com.valleren.lx.queen.cache;

import android.database.sqlite.SQLiteDatabase;

import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.db.DbExecutor;
import com.valleren.lx.servant.common.db.DbTask;

class CommentCountUpdate extends DbTask {

    /**
     * Id of the trend message whose comment count is adjusted.
     */
    private long msgId;
    /**
     * True adds one comment to the count; false removes one.
     */
    private boolean increase;

    public CommentCountUpdate(int appId, long id, boolean inc) {
        super(appId);
        msgId = id;
        increase = inc;
    }

    @Override
    protected boolean execute() {
        SQLiteDatabase db = DbExecutor.getInstance()
                .getReadableDatabase();
        TrendMsg msg = ProcessorRegistry.getProcessor(this, TrendMsgCache.class)
                .findById(db, msgId);
        if (msg != null) {
            if (increase)
                msg.setCommentNum(msg.getCommentNum() + 1);
            else {
                int commentNum = msg.getCommentNum() - 1;
                // The decrement is floored at zero, so 1 becomes 0 and 0 stays 0 instead of
                // turning into -1.
                if (commentNum < 0) {
                    commentNum = 0;
                }
                msg.setCommentNum(commentNum);
            }
            ProcessorRegistry.getProcessor(this, TrendMsgCache.class)
                    .save(msg);
        }
        return false;
    }

    @Override
    public boolean shouldRun(SQLiteDatabase database) {
        return false;
    }

}
