package com.valleren.login;

import android.view.View;

class LoginAuthCodeClickListener implements View.OnClickListener {
    final LoginAuthCodeAct activity;

    LoginAuthCodeClickListener(LoginAuthCodeAct activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.loadAuthCodeImage();
    }
}
