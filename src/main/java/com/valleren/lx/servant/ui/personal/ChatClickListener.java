/*
 * Starts a chat with the profile's loaded user through ChatLauncher.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

import launcher.ChatLauncher;

/**
 * Opens a chat with the profile's user. It requires the user to be loaded, because uid is read
 * without a null check.
 */
class ChatClickListener implements View.OnClickListener {
    final PersonalFragment personalFragment;

    ChatClickListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        // Passes the fixed values 40 (as a string) and -3L alongside the user's uid, with the
        // fragment's activity as the launching context.
        ChatLauncher.startChat(personalFragment.activity, String.valueOf(40), personalFragment.user.uid, -3L);
    }
}
