/*
 * Handles the outcome of a contact load for PersonalActivity. On success it applies the contact
 * and, if a user is set, loads that user by id. Otherwise, or on fallback, it shows a request
 * error and closes the activity.
 */
package com.valleren.lx.servant.ui.personal;

import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.model.Contact;
import com.valleren.util.ContactListener;

class ContactResultListener implements ContactListener {

    final PersonalActivity activity;

    ContactResultListener(PersonalActivity activity){

        this.activity = activity;
    }


    @Override
    public void onContactLoaded(Contact contact) {
        // The progress dialog is dismissed first in both callbacks, so it is gone before the
        // activity may finish.
        activity.dismissInteractingProgressDialog();
        activity.applyContact(contact);
        // The user check runs after applyContact, so any change that call makes to activity.user
        // decides this branch.
        if (activity.user != null) {
            activity.loadUserById(activity.getUserId());
        } else {
            BaseFragmentActivity.showRequestError(null);
            activity.finish();
        }
    }

    @Override
    public void onContactFallback(Contact contact) {
        activity.dismissInteractingProgressDialog();
        BaseFragmentActivity.showRequestError(null);
        activity.finish();
    }

}
