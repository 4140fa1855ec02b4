package com.valleren.lx.queen.ui.fragment;

import android.content.DialogInterface;

import com.valleren.lx.queen.cache.LatestQueenMsgCache;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.model.User;

/**
 * perform either unfollow or clear-history action after user has chosen one from dialog.
 */
class MyQueensActionListener implements DialogInterface.OnClickListener {

    /** the user to operate on. */
    final User user;

    /** the long-click listener that showed the dialog. */
    final MyQueensItemLongClickListener parent;

    /**
     * constructor.
     *
     * @param parent the long-click listener that showed the dialog.
     * @param user   the user to operate on.
     */
    MyQueensActionListener(MyQueensItemLongClickListener parent, User user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The indexes follow the order of the options built by the long-click listener; any other
        // index does nothing.
        if (which == 0) {// 取消关注
            parent.fragment.showExitDialog(user.uid);
        } else if (which == 1) {// 清空聊天记录
            ProcessorRegistry.getProcessor(parent.fragment, LatestQueenMsgCache.class).markDeleted(user.uid);
        }
    }
}
