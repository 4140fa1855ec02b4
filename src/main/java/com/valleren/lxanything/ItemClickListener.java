/*
 * Opens a post's details from the help list through HelpdetailIntents.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.lxanything.model.Deeds;

/**
 * A request in the help list opens its details.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final HelpList activity;

	ItemClickListener(HelpList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows whose item is not a Deeds, including null, fail instanceof and are ignored.
		if (item instanceof Deeds) {
			activity.startActivity(HelpdetailIntents.of(activity, (Deeds) item));
		}
	}
}
