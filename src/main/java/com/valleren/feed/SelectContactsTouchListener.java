/*
 * Because every event returns true, the view's own click handling never sees these touches. Only
 * the up event reaches openSelectContacts on the creating view.
 */
package com.valleren.feed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Opens contact selection only on ACTION_UP but returns true for every action, so the view
 * consumes the whole gesture.
 */
class SelectContactsTouchListener implements View.OnTouchListener {

    final CreatNewView creatView;

    SelectContactsTouchListener(CreatNewView view) {
        creatView = view;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                creatView.openSelectContacts();
                break;
        }
        return true;
    }
}
