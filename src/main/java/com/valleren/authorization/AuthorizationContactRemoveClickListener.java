/*
 * Handles a tap on a row's removal button by clearing the activity's requesting flag and asking
 * the activity to confirm removal at the stored position in the adapter's list.
 */
package com.valleren.authorization;

import android.view.View;

class AuthorizationContactRemoveClickListener implements View.OnClickListener {
    final AuthorizationContactAdapter adapter;
    final int position;
    AuthorizationContactRemoveClickListener(AuthorizationContactAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.authorizationContactAct.requesting=false;
        adapter.authorizationContactAct.confirmRemove(adapter.contacts, position);

    }

}
