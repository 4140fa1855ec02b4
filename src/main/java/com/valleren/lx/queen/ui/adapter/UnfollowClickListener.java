/*
 * Handles a choice in the long-press dialog, which lists one entry, so index 0 opens the owner's
 * exit confirmation for the stored user's uid.
 */
package com.valleren.lx.queen.ui.adapter;

import android.content.DialogInterface;

import com.valleren.lx.servant.model.User;

class UnfollowClickListener implements DialogInterface.OnClickListener {
    final MyQueenViewHolder holder;
    final User user;

    UnfollowClickListener(MyQueenViewHolder holder, User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // 退位
                holder.owner.showExitDialog(user.uid);
                break;
        }
    }
}
