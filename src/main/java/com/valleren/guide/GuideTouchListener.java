/*
 * Watches touches on the 10002 page; a tap released in one fixed pixel box reports action 10002
 * and closes the popup.
 */
package com.valleren.guide;

import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener implements View.OnTouchListener {
    final GuidePopup popup;

    GuideTouchListener(GuidePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // The bounds are page coordinates in px: x between 0 and 180 and y between 25 and 205,
            // exclusive. Nothing happens there if no callback is set.
            if (x > 0 && x < 180 && y > 25 && y < 205) {
                if (popup.callback != null) {
                    popup.callback.onGuideAction(10002);
                    popup.popupWindow.dismiss();
                }
            }
        }
        // Returning false lets the view's own touch handling run, so the page's click listener
        // also receives the tap.
        return false;
    }
}
