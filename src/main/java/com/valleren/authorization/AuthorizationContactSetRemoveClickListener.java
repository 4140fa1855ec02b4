/*
 * A tap on a row's removal button shows a confirmation dialog built on the adapter's context; its
 * buttons go to a ContactPickDialogListener given this listener, and with it the position and app
 * type.
 */
package com.valleren.authorization;

import android.view.View;

import com.valleren.view.LXDialog;

class AuthorizationContactSetRemoveClickListener implements View.OnClickListener {
    final AuthorizationContactSetAdapter adapter;
    final int position;
    final int appType;
    AuthorizationContactSetRemoveClickListener(AuthorizationContactSetAdapter adapter, int position, int appType){
        this.adapter = adapter;
        this.position = position;
        this.appType = appType;
    }

    @Override
    public void onClick(View v) {
        LXDialog lxDialog = new LXDialog(adapter.context, "移除", "确定要移除吗?");
        lxDialog.setButtonListener(new ContactPickDialogListener(this));
        lxDialog.show();
    }

}
