/*
 * Database task that adds a signed change to a cached trend message's goods count and moves the
 * current user to the front of that message's avatar list. Like the other cache updates in this
 * package, it loads the message by id through the TrendMsgCache processor, edits it in memory and
 * saves it through the same processor; an unknown id leaves everything untouched.
 */
package com.valleren.lx.queen.cache;

import android.database.sqlite.SQLiteDatabase;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.db.DbExecutor;
import com.valleren.lx.servant.common.db.DbTask;
import com.valleren.lx.servant.model.User;

import java.util.ArrayList;
import java.util.List;

class GoodsNumUpdate extends DbTask {

    private long msgId;
    /**
     * Signed amount added to the stored count; a negative value lowers it, and no floor is
     * applied.
     */
    private int goodsDelta;

    public GoodsNumUpdate(int appId, long id, int goodsDelta) {
        super(appId);
        msgId = id;
        this.goodsDelta = goodsDelta;
    }

    @Override
    protected boolean execute() {
        SQLiteDatabase db = DbExecutor.getInstance()
                .getReadableDatabase();
        TrendMsg msg = ProcessorRegistry.getProcessor(this, TrendMsgCache.class)
                .findById(db, msgId);
        if (msg != null) {
            msg.setGoodsNum(msg.getGoodsNum() + goodsDelta);

            List<User> avatarList = msg.getAvatarList();
            // A message without an avatar list gets a new empty one attached to it, so the insert
            // below is saved with the message.
            if (avatarList == null) {
                avatarList = new ArrayList<User>();
                msg.setAvatarList(avatarList);
            }
            // indexOf relies on User equality. -1 inserts the current user at position 0, any
            // other nonzero index moves that entry to position 0, and index 0 is left alone; for
            // example [A, me, B] becomes [me, A, B].
            int index = avatarList.indexOf(AppHelper.getCurrentUser());
            if (index == -1) {
                avatarList.add(0, AppHelper.getCurrentUser());
            } else if (index != 0) {
                User user = avatarList.remove(index);
                avatarList.add(0, user);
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
