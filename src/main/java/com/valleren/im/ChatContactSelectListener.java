/*
 * When a contact is chosen, the activity either returns it at once, if its isQueen flag is set, or
 * adds a tab for that contact and stays open.
 */
package com.valleren.im;

import com.valleren.contact.ContactSelectListener;
import com.valleren.model.Contact;

class ChatContactSelectListener implements ContactSelectListener {
    final ChatToCloudContactAct activity;

    ChatContactSelectListener(ChatToCloudContactAct activity) {
        this.activity = activity;
    }

    @Override
    public void onContactSelected(Contact contact) {
        if (activity.isQueen) {
            activity.finishWithContact(contact);
        } else {
            activity.createLogoTab(contact);
        }
    }
}
