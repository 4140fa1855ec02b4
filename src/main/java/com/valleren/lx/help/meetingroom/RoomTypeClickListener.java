/*
 * Click handler that RoomTypeAdapter makes for each row; it holds the row's position and asks the
 * adapter to select it on click.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * A room type's row picks the type.
 */
final class RoomTypeClickListener implements View.OnClickListener {
	final RoomTypeAdapter adapter;
	final int position;

	RoomTypeClickListener(RoomTypeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.select(position);
	}
}
