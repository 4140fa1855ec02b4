/*
 * Turns a list position into an index into values and opens RichPersonDetailsAct with the sender's
 * account id and name.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A record row opens the records of its sender; month header rows do nothing.
 */
class RichLogItemClickListener implements AdapterView.OnItemClickListener {
	final RichValueLogAct activity;

	RichLogItemClickListener(RichValueLogAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The ListView counts its header views in position, so they are subtracted; a click on a
		// header or on the footer falls outside values and is ignored.
		int index = position - activity.recordList.getHeaderViewsCount();
		if (index < 0 || index >= activity.values.size()) {
			return;
		}
		RichValue value = activity.values.get(index);
		// Id 0 marks a month header row, the same test the adapter uses.
		if (value.getId() == 0) {
			return;
		}
		Intent intent = new Intent(activity.context, RichPersonDetailsAct.class);
		intent.putExtra("sid", value.getSenderAccountId());
		intent.putExtra("name", value.getSenderName());
		activity.startActivity(intent);
	}
}
