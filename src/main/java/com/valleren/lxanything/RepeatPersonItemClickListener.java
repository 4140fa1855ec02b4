/*
 * Opens AnythingDetailsAct for the tapped person's account id, using the same leifengId extra that
 * LogoClickListener uses for the user's own details.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A person of those at one point opens their details.
 */
class RepeatPersonItemClickListener implements AdapterView.OnItemClickListener {
	final RepeatPersonList activity;

	RepeatPersonItemClickListener(RepeatPersonList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows whose item is not an Anything, including null, are ignored.
		if (item instanceof Anything) {
			Intent intent = new Intent(activity, AnythingDetailsAct.class);
			intent.putExtra("leifengId", ((Anything) item).getAccountId());
			activity.startActivity(intent);
		}
	}
}
