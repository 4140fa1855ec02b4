/*
 * Opens the details screen for the tapped post, started from the fragment with
 * HelpdetailIntents.of. Rows whose item is not a Deeds, including null items, do nothing.
 */
package com.valleren.lxanything;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.lxanything.model.Deeds;

/**
 * A post of the tab opens its details.
 */
class DeedItemClickListener implements AdapterView.OnItemClickListener {
	final PostTabFragment fragment;

	DeedItemClickListener(PostTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Deeds) {
			fragment.startActivity(HelpdetailIntents.of(fragment.activity, (Deeds) item));
		}
	}
}
