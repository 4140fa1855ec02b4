/*
 * On each click, asks the login screen to load its auth code image again; the screen does the
 * fetching and showing.
 */
package com.valleren.login;

import android.view.View;

class AuthCodeReloadClickListener implements View.OnClickListener {
    final LoginAuthCodeAct activity;

    AuthCodeReloadClickListener(LoginAuthCodeAct activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.loadAuthCodeImage();
    }
}
