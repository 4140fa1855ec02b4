/*
 * Acts on the removal confirmation dialog: confirming rebuilds the activity's selectedIds as the
 * comma-separated account ids of every other contact and sends them through requestContacts, while
 * cancelling does nothing.
 */
package com.valleren.authorization;

import com.valleren.model.Contact;
import com.valleren.util.TextUtil;
import com.valleren.view.TwoButtonCallback;

import java.util.ArrayList;

class AuthorizationContactRemoveDialogListener implements TwoButtonCallback {
    final AuthorizationContactAct authorizationContactAct;
    final ArrayList contacts;
    final int position;
    AuthorizationContactRemoveDialogListener(AuthorizationContactAct authorizationContactAct, ArrayList contacts, int position){
        this.authorizationContactAct= authorizationContactAct;
        this.contacts= contacts;
        this.position= position;
    }
    @Override
    public void onBtn2Click() {


    }

    @Override
    public void onBtn1Click() {
        // Marks the pending request as a removal and records on the activity which contact is
        // being removed.
        authorizationContactAct.removing=true;
        authorizationContactAct.selectedContact= (Contact)contacts.get(position);
        authorizationContactAct.selectedIds="";
        // Collect the ids of every contact except the one being removed
        for (int i=0; i<authorizationContactAct.contacts.size(); i++) {
            // Contacts are matched by account id, so every entry sharing that id is left out.
            // Example: ids 5, 7 and 9 with 7 removed give "5,9," before trimming.
            if (authorizationContactAct.contacts.get(i).getcAccountId() != ((Contact) contacts.get(position)).getcAccountId()) {
                authorizationContactAct.selectedIds = authorizationContactAct.selectedIds + authorizationContactAct.contacts.get(i).getcAccountId() + ",";
            }
        }
        // The trailing comma is trimmed only when something was collected; removing the only
        // contact leaves selectedIds empty.
        if(TextUtil.isNotBlank(authorizationContactAct.selectedIds)){
            authorizationContactAct.selectedIds= TextUtil.removeTrailingComma(authorizationContactAct.selectedIds);
        }
        authorizationContactAct.requestContacts();
    }

}
