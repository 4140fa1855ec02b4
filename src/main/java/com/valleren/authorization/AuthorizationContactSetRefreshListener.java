/*
 * Pull-to-refresh on the contact set list calls the activity's loadContacts to fetch the list
 * again.
 */
package com.valleren.authorization;

import com.valleren.view.OnRefreshListener;

class AuthorizationContactSetRefreshListener implements OnRefreshListener {
    final AuthorizationContactSetAct authorizationContactSetAct;
    AuthorizationContactSetRefreshListener(AuthorizationContactSetAct authorizationContactSetAct){
        this.authorizationContactSetAct = authorizationContactSetAct;
    }
    @Override
    public void onRefresh() {
        authorizationContactSetAct.loadContacts();

    }

}
