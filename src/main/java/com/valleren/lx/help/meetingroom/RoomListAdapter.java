/*
 * List adapter over the room list passed in, which inflates one row layout or reuses an old row
 * and fills in the logo, name, topic, online count and unread badge. When clickable is set and a
 * callback is given, each row gets its own click listener that hands the room to the callback;
 * otherwise clicks are left to the list.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.ViewUtils;

import java.util.ArrayList;

/**
 * Rows of rooms: logo, name, topic and the number of people in the room (with unread messages for
 * the user's own rooms).
 */
public class RoomListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Kept as passed in, so the owner's changes show after notifyDataSetChanged; a null list
	 * counts as empty.
	 */
	private final ArrayList<CustomImRoom> rooms;
	/** Whether the row's own views take clicks (else the list's item click does). */
	boolean clickable = true;
	/** The order the rooms were sorted in by their number of people. */
	boolean descending;
	private RoomAdapterCallback callback;

	public RoomListAdapter(Context context, ArrayList<CustomImRoom> rooms) {
		this.context = context;
		this.rooms = rooms;
	}

	public void setCallback(RoomAdapterCallback callback) {
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return rooms == null ? 0 : rooms.size();
	}

	@Override
	public Object getItem(int position) {
		return rooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The room id serves as the row id.
		return rooms.get(position).getRoomId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_meetingroom_room, parent, false);
		}
		CustomImRoom room = rooms.get(position);
		ViewUtils.loadImage((ImageView) convertView.findViewById(R.id.iv_logo), room.getLogo());
		((TextView) convertView.findViewById(R.id.tv_name)).setText(room.getRoomName());
		((TextView) convertView.findViewById(R.id.tv_topic)).setText(room.getSubject());
		((TextView) convertView.findViewById(R.id.tv_online)).setText(room.getOnLineNum() + "人");
		TextView unread = (TextView) convertView.findViewById(R.id.tv_unread);
		// The badge hides at zero or below, but its text is set either way, so a reused row does
		// not keep another room's count.
		unread.setVisibility(room.getUnReadMsgNum() > 0 ? View.VISIBLE : View.GONE);
		unread.setText(String.valueOf(room.getUnReadMsgNum()));
		if (clickable && callback != null) {
			// A new listener is made on each bind, which ties the row to the room now at this
			// position.
			convertView.setOnClickListener(new RoomRowClickListener(callback, room));
		}
		return convertView;
	}
}
