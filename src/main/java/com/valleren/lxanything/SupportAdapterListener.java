/*
 * Click handler for the rows of a support list.
 */
package com.valleren.lxanything;

import android.content.Intent;

import com.valleren.lxanything.adapter.SupportAdapter;
import com.valleren.lxanything.model.SupportPerson;

/**
 * A person in a support list opens their details.
 */
class SupportAdapterListener implements SupportAdapter.Listener {
	final SupportListAct activity;

	SupportAdapterListener(SupportListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onPersonClick(SupportPerson person) {
		Intent intent = new Intent(activity, AnythingDetailsAct.class);
		// Only the account id is passed, under the extra leifengId, so the details screen has to
		// load everything else about the person itself.
		intent.putExtra("leifengId", person.getAccountId());
		activity.startActivity(intent);
	}
}
