/*
 * Starts a chat with the row's participant by handing its uid and nickname to ChatLauncher,
 * together with two fixed arguments.
 */
package com.valleren.lx.servant.ui.me.servant;

import android.view.View;

import launcher.ChatLauncher;

class ChatClickListener implements View.OnClickListener {

    final ServantView servantView;

    ChatClickListener(ServantView servantView) {
        this.servantView = servantView;
    }

    @Override
    public void onClick(View view) {
        // A row without a participant does nothing on tap.
        if (servantView.participant == null) {
            return;
        }
        // The uid and nickname come from userBrief, which must be non-null whenever a participant
        // is set.
        ChatLauncher.startChat(servantView.context, String.valueOf(40), servantView.participant.userBrief.uid, servantView.participant.userBrief.nickname, -3L);
    }
}
