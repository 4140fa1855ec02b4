/*
 * Copies the comment counts of one user's trend messages for the task's app from _trend_msg into
 * _trend_msg_pre_comment, replacing any row with the same id.
 */
package com.valleren.lx.queen.cache;

import android.database.sqlite.SQLiteDatabase;

import com.valleren.lx.servant.common.db.DbExecutor;
import com.valleren.lx.servant.common.db.DbTask;

/**
 * 插入临时评论
 */
class InsertPreCommentTask extends DbTask {

    private long uid;

    InsertPreCommentTask(long uid, int appId) {
        super(appId);
        this.uid = uid;
    }

    @Override
    protected boolean execute() {
        SQLiteDatabase writableDatabase = DbExecutor.getInstance().getWritableDatabase();

        // A single INSERT OR REPLACE ... SELECT does the copy inside SQLite, so no rows pass
        // through Java; uid and app id are concatenated into the statement as numbers.
        writableDatabase.execSQL("INSERT OR REPLACE INTO _trend_msg_pre_comment( _id , _app_id , _comment_count )  SELECT _id , _app_id , _comment_count FROM _trend_msg WHERE _user_id = "
                + this.uid + " AND _app_id = " + getAppId());

        return true;
    }

    @Override
    public boolean isTransactional(SQLiteDatabase db) {
        return true;
    }

}
