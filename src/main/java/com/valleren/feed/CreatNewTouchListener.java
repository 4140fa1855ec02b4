/*
 * Touch listener that hides the soft keyboard for the edit view and the face panel on each touch
 * event. It returns the result of hideFacePanel, so a true result consumes the event.
 */
package com.valleren.feed;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.util.StorageUtil;

class CreatNewTouchListener implements View.OnTouchListener {

    final CreatNewView creatView;

    CreatNewTouchListener(CreatNewView view) {
        creatView = view;
    }

    public boolean onTouch(View v, MotionEvent event) {
        StorageUtil.hideKeyboard(creatView.activity, creatView.editView);
        return creatView.hideFacePanel();
    }
}
