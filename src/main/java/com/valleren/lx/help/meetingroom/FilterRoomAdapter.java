/*
 * List adapter over a source list of rooms that shows only the subset kept by the last filter
 * call. Each row shows the room name and reuses recycled views.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.help.R;

import java.util.ArrayList;

/**
 * The rooms whose name holds the searched text (of the rooms given), one name a row.
 */
public class FilterRoomAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * This is the caller's list itself, not a copy, so rooms added to it later are found by the
	 * next filter call.
	 */
	private final ArrayList<CustomImRoom> rooms;
	/**
	 * Rebuilt by every filter call. It starts empty, so the list shows nothing until filter runs
	 * with a keyword.
	 */
	private final ArrayList<CustomImRoom> shown = new ArrayList<CustomImRoom>();

	public FilterRoomAdapter(Context context, ArrayList<CustomImRoom> rooms) {
		this.context = context;
		this.rooms = rooms;
	}

	/** Keeps the rooms whose name contains the keyword; an empty keyword keeps none. */
	public void filter(String keyword) {
		// Matching is a case-sensitive substring test: keyword "A" keeps "Room A" but not "room
		// a". A null keyword keeps none, and rooms with a null name are skipped.
		shown.clear();
		for (CustomImRoom room : rooms) {
			if (keyword != null && keyword.length() > 0 && room.getRoomName() != null
					&& room.getRoomName().contains(keyword)) {
				shown.add(room);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public Object getItem(int position) {
		return shown.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The room id serves as the row id.
		return shown.get(position).getRoomId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled one is given. The name is set every time
			// because a recycled row still holds an earlier room's text.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_meetingroom_filter, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(shown.get(position).getRoomName());
		return convertView;
	}
}
