/*
 * Contact callback used while the entry screen waits for a missing user. The loaded contact and
 * the fallback contact take the same path.
 */
package com.valleren.lx.scene.ui;

import android.widget.Toast;

import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.model.Contact;
import com.valleren.util.ContactListener;

/**
 * The profile's user, fetched from the host's contacts when the scene did not know them: kept,
 * then the target screen opens; without a contact the entry screen closes.
 */
class ContactLoadCallback implements ContactListener {

	final ScIndexActivity activity;

	ContactLoadCallback(ScIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onContactLoaded(Contact contact) {
		open(contact);
	}

	@Override
	public void onContactFallback(Contact contact) {
		open(contact);
	}

	private void open(Contact contact) {
		// A null from buildUserFromContact means no user could be made, so a long failure toast
		// shows instead of opening the target.
		if (activity.buildUserFromContact(contact) != null) {
			activity.openTargetActivity();
		} else {
			Toast.makeText(ServantUtils.getAppContext(), "获取用户信息失败", Toast.LENGTH_LONG).show();
		}
		// The entry screen finishes in both cases, after the target was started when there was
		// one.
		activity.finish();
	}
}
