/*
 * When a contact is picked, it passes that contact straight to the activity's finishWithContact.
 * No dialog or confirmation step is involved.
 */
package com.valleren.im;

import com.valleren.contact.ContactSelectListener;
import com.valleren.model.Contact;

class SelectContactsPickListener implements ContactSelectListener {
    final IMTransmitSelectContactsAct activity;

    SelectContactsPickListener(IMTransmitSelectContactsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onContactSelected(Contact contact) {
        activity.finishWithContact(contact);
    }
}
