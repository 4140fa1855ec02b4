/*
 * Database task that marks one cached trend message as praised and raises its praise count by one.
 * It loads the message by id through the TrendMsgCache processor and saves it back; an unknown id
 * changes nothing.
 */
package com.valleren.lx.queen.cache;

import android.database.sqlite.SQLiteDatabase;

import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.db.DbExecutor;
import com.valleren.lx.servant.common.db.DbTask;

class PraiseUpdate extends DbTask {

    private long msgId;

    public PraiseUpdate(int appId, long id) {
        super(appId);
        msgId = id;
    }

    @Override
    protected boolean execute() {
        SQLiteDatabase db = DbExecutor.getInstance()
                .getReadableDatabase();
        TrendMsg msg = ProcessorRegistry.getProcessor(this, TrendMsgCache.class)
                .findById(db, msgId);
        if (msg != null) {
            msg.setPraised(true);
            // The count is raised whatever the flag held before, so each run of this task adds
            // exactly one.
            msg.setPraiseNum(msg.getPraiseNum() + 1);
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
