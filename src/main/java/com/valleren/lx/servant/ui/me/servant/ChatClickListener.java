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
        // No null check here, so a row without a participant throws on tap.
        ChatLauncher.startChat(servantView.context, String.valueOf(40), servantView.participant.userBrief.uid, servantView.participant.userBrief.nickname, -3L);
    }
}
