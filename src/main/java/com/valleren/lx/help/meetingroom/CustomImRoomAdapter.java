/*
 * Renders each CustomImRoom of a list owned by the caller into one recycled row, taking category
 * fields or room fields according to NowRoomType. The list is shared by reference, so the owner
 * changes it and then calls notifyDataSetChanged. Each bind attaches a fresh enter listener for
 * that row's room.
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
 * Rows of rooms of a list (a template's rooms): logo, name, topic and the number of people; a
 * category tile shows its picture and the people of the category. While editable, a row's enter
 * button opens its room.
 */
public class CustomImRoomAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Held by reference, so release also empties the owner's list.
	 */
	private final ArrayList<CustomImRoom> rooms;
	/**
	 * Starts as true, so enter buttons show until setEditable(false) is called and the rows
	 * redraw.
	 */
	private boolean editable = true;

	public CustomImRoomAdapter(Context context, ArrayList<CustomImRoom> rooms) {
		this.context = context;
		this.rooms = rooms;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/** The screen is gone: the adapter lets go of its rooms. */
	public void release() {
		rooms.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives a count of 0.
		return rooms == null ? 0 : rooms.size();
	}

	@Override
	public Object getItem(int position) {
		return rooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are room ids, unlike ChatMessageAdapter, which uses positions.
		return rooms.get(position).getRoomId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_meetingroom_room, parent, false);
		}
		CustomImRoom room = rooms.get(position);
		ImageView logo = (ImageView) convertView.findViewById(R.id.iv_logo);
		TextView name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView topic = (TextView) convertView.findViewById(R.id.tv_topic);
		TextView online = (TextView) convertView.findViewById(R.id.tv_online);
		if (room.getNowRoomType() == CustomImRoom.NowRoomType.classify) {
			// Only a positive resource id is applied to the logo.
			if (room.getClassifyImgRes() > 0) {
				logo.setImageResource(room.getClassifyImgRes());
			}
			name.setText(room.getRoomClassifyStr());
			// For a category, the topic line shows the category's online-count string and the
			// count line shows the number followed by 人, for example 12人.
			topic.setText(room.getClassifyOnLineNumStr());
			online.setText(room.getClassifyOnLineNum() + "人");
		} else {
			ViewUtils.loadImage(logo, room.getLogo());
			name.setText(room.getRoomName());
			topic.setText(room.getSubject());
			online.setText(room.getOnLineNum() + "人");
		}
		// The unread badge is always hidden in these rows.
		convertView.findViewById(R.id.tv_unread).setVisibility(View.GONE);
		View enter = convertView.findViewById(R.id.btn_enter);
		enter.setVisibility(editable ? View.VISIBLE : View.GONE);
		// A new listener is made on every bind, so a recycled row's button opens the room now at
		// that position.
		enter.setOnClickListener(new RoomEnterClickListener(context, room));
		return convertView;
	}
}
