/*
 * Routes the contact screen's top bar buttons: the first closes the activity, the third starts
 * contact selection, and the second does nothing.
 */
package com.valleren.authorization;

import android.view.View;

import com.valleren.view.TopBarListener;

class AuthorizationContactDialogListener implements TopBarListener {
    final AuthorizationContactAct authorizationContactAct;
    AuthorizationContactDialogListener(AuthorizationContactAct authorizationContactAct){
        this.authorizationContactAct = authorizationContactAct;
    }
    @Override
    public void onButton1Click(View view) {
        authorizationContactAct.finish();

    }

    @Override
    public void onButton2Click(View view) {

    }

    @Override
    public void onButton3Click(View view) {
        authorizationContactAct.startSelectContacts();
    }

}
