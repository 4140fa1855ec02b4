/*
 * Contact listener for the forward screen whose two callbacks have empty bodies, so a loaded or
 * fallback contact changes nothing.
 */
package com.valleren.im;

import com.valleren.model.Contact;
import com.valleren.util.ContactListener;

class IMTransmitContactListener implements ContactListener {
    final IMTransmitAct activity;

    IMTransmitContactListener(IMTransmitAct activity) {
        this.activity = activity;
    }

    @Override
    public void onContactLoaded(Contact contact) {

    }

    @Override
    public void onContactFallback(Contact contact) {

    }
}
