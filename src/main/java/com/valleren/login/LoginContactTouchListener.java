/*
 * Hides the keyboard opened for passwordEdit on any touch. It returns false so the touched view
 * still handles the event itself.
 */
package com.valleren.login;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.util.StorageUtil;

class LoginContactTouchListener implements View.OnTouchListener {
    final LoginContactActivity activity;

    LoginContactTouchListener(LoginContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        StorageUtil.hideKeyboard(activity.activityContext, this.activity.passwordEdit);
        return false;
    }
}
