/*
 * Inverts shoutCheck through setChecked, so any checked-change listener on that box fires on each
 * click; the value is not passed anywhere else.
 */
package com.valleren.feed;

import android.view.View;

/**
 * Flips the shout checkbox on each click; nothing is saved, so the state lasts only as long as the
 * view.
 */
class ShoutCheckToggleListener implements View.OnClickListener {

    final CreatNewView creatView;

    ShoutCheckToggleListener(CreatNewView view) {
        creatView = view;
    }

    public void onClick(View v) {
        if (creatView.shoutCheck.isChecked()) {
            creatView.shoutCheck.setChecked(false);
        } else {
            creatView.shoutCheck.setChecked(true);
        }
    }
}
