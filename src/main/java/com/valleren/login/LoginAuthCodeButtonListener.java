/*
 * Top-bar handler for LoginAuthCodeAct: button 1 closes the screen, button 3 submits the entered
 * code, and button 2 does nothing.
 */
package com.valleren.login;

import android.view.View;

import com.valleren.view.TopBarListener;

class LoginAuthCodeButtonListener implements TopBarListener {
    final LoginAuthCodeAct activity;

    LoginAuthCodeButtonListener(LoginAuthCodeAct activity) {
        this.activity = activity;
    }

    public void onButton1Click(View v) {
        activity.finish();
    }

    public void onButton2Click(View v) {
    }

    public void onButton3Click(View v) {
        activity.submitAuthCode();
    }
}
