/*
 * Opens a chat for the header's app id and the current account when the profile avatar is tapped.
 * Nothing happens if no user is signed in.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;

import com.valleren.lianxi.AppHelper;

import launcher.ChatLauncher;

class AvatarClickListener implements View.OnClickListener {

    final QueenProfileHeader header;

    AvatarClickListener(QueenProfileHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        if(AppHelper.getCurrentUser() != null){
            ChatLauncher.openChat(header.getContext(), String.valueOf(header.getAppId()),
            		AppHelper.getCurrentAccountId());
        }

    }
}
