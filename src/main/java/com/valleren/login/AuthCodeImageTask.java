/*
 * Loads the verification-code image from imageUrl through LoginAuthCodeAct and reports back on the
 * activity's handler: 1001 carries the drawable, and 1002 means loading returned null.
 */
package com.valleren.login;

import android.graphics.drawable.Drawable;

class AuthCodeImageTask implements Runnable {
    final LoginAuthCodeAct activity;
    final String imageUrl;

    AuthCodeImageTask(LoginAuthCodeAct activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    public void run() {
        Drawable drawable = activity.loadDrawable(this.imageUrl);
        if (drawable != null) {
            activity.authCodeHandler.obtainMessage(1001, drawable).sendToTarget();
        } else {
            activity.authCodeHandler.obtainMessage(1002).sendToTarget();
        }
    }
}
