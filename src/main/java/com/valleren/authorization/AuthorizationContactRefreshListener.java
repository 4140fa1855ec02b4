/*
 * Pull-to-refresh on the contact list calls the activity's loadContacts to fetch the list again.
 */
package com.valleren.authorization;

import com.valleren.view.OnRefreshListener;

class AuthorizationContactRefreshListener implements OnRefreshListener {
    final AuthorizationContactAct authorizationContactAct;
    AuthorizationContactRefreshListener(AuthorizationContactAct authorizationContactAct){
        this.authorizationContactAct = authorizationContactAct;
    }
    @Override
    public void onRefresh() {
        authorizationContactAct.loadContacts();

    }

}
