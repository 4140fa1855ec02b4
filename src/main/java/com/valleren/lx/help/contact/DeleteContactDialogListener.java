/*
 * Callback for a two-button dialog about the contact given at construction: the first button calls
 * frag.loadContactInfo with that contact id, and the second does nothing.
 */
package com.valleren.lx.help.contact;

import com.valleren.view.TwoButtonCallback;

class DeleteContactDialogListener implements TwoButtonCallback {

    final AllContactListFrag frag;
    final long contactId;

    DeleteContactDialogListener(AllContactListFrag frag, long contactId) {
        this.frag = frag;
        this.contactId = contactId;
    }

    @Override
    public void onBtn1Click() {
        frag.loadContactInfo(contactId);
    }

    @Override
    public void onBtn2Click() {
    }

}
