/*
 * Routes the contact set screen's top bar: the first button closes the activity and the other two
 * do nothing.
 */
package com.valleren.authorization;

import android.view.View;

import com.valleren.view.TopBarListener;

class AuthorizationContactSetDialogListener implements TopBarListener {
    final AuthorizationContactSetAct authorizationContactSetAct;

    AuthorizationContactSetDialogListener(AuthorizationContactSetAct authorizationContactSetAct) {
        this.authorizationContactSetAct = authorizationContactSetAct;
    }

    @Override
    public void onButton1Click(View view) {
        authorizationContactSetAct.finish();
    }

    @Override
    public void onButton2Click(View view) {

    }

    @Override
    public void onButton3Click(View view) {

    }

}
