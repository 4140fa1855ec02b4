/*
 * A timer task that forces the soft keyboard open for a view. It asks the list activity's input
 * method manager to show the keyboard, then toggles input with forced-show and implicit-only-hide
 * flags.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Shows the soft keyboard for the given view.
 */
class ShowKeyboardTask extends TimerTask {
    final ChatRoomMainListAct activity;
    final View view;

    ShowKeyboardTask(ChatRoomMainListAct activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        activity.inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        activity.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
