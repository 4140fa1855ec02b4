/*
 * Reacts to the contact lookup for ProfileActivity. Both paths dismiss the progress dialog first,
 * and only a loaded contact that leaves the activity with a user goes on to build the content
 * fragment.
 */
package com.valleren.lx.queen.ui;

import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.model.Contact;
import com.valleren.util.ContactListener;

/**
 * The contact of a profile that was not cached, fetched from the server: the profile then shows;
 * when none comes the screen closes with the request error.
 */
class ProfileContactCallback implements ContactListener {

    final ProfileActivity activity;

    ProfileContactCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactLoaded(Contact contact) {
        activity.dismissInteractingProgressDialog();
        activity.bindContact(contact);
        // user is read after bindContact, so it reflects that call. When it is still null, the
        // fallback path closes the screen instead of showing a profile with no user.
        if (activity.user != null) {
            activity.setContentFragment(activity.createContentFragment());
        } else {
            onContactFallback(contact);
        }
    }

    @Override
    public void onContactFallback(Contact contact) {
        activity.dismissInteractingProgressDialog();
        BaseFragmentActivity.showRequestError(null);
        activity.finish();
    }
}
