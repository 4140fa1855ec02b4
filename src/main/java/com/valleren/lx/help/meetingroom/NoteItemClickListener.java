/*
 * Opens the contact details of the person in the tapped row of the fan list.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.util.CommonHelper;

/**
 * A fan's row shows the person's details.
 */
final class NoteItemClickListener implements AdapterView.OnItemClickListener {
	final CustomNoteListAct activity;

	NoteItemClickListener(CustomNoteListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header views are subtracted from the position, and taps outside the adapter range, such
		// as on headers or the footer, are ignored.
		int index = position - activity.listView.getHeaderViewsCount();
		if (index >= 0 && index < activity.adapter.getCount()) {
			CommonHelper.seeContactDetail(activity, ((CustomImMember) activity.adapter.getItem(index)).getcAccountId());
		}
	}
}
