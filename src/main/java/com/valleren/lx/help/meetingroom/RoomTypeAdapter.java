/*
 * Adapter over the type list that CreateNewRoomTypeListAct owns, remembering one picked position.
 * Each bound row gets a click listener that calls select, which redraws the list so that only the
 * picked row shows its check.
 */
package com.valleren.lx.help.meetingroom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.help.R;

/**
 * The room types to pick from, the picked one checked; a row click picks its type.
 */
public class RoomTypeAdapter extends BaseAdapter {
	private final CreateNewRoomTypeListAct activity;
	/**
	 * -1 means nothing is picked; getSelected also returns null for a position no longer in the
	 * list, e.g. after a reload shrinks it.
	 */
	private int selected = -1;

	public RoomTypeAdapter(CreateNewRoomTypeListAct activity) {
		this.activity = activity;
	}

	/** The type picked, or null. */
	public AppEntry getSelected() {
		return selected >= 0 && selected < activity.appEntries.size() ? activity.appEntries.get(selected) : null;
	}

	void select(int position) {
		selected = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return activity.appEntries.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.appEntries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The app type serves as the row id.
		return activity.appEntries.get(position).getAppType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_meetingroom_room_type, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(activity.appEntries.get(position).getAppName());
		// INVISIBLE, not GONE, so the check keeps its space in unpicked rows as well.
		convertView.findViewById(R.id.iv_check).setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
		convertView.setOnClickListener(new RoomTypeClickListener(this, position));
		return convertView;
	}
}
