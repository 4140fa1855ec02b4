/*
 * Adapts the kick screen's member list into list rows, reusing recycled row views and marking at
 * most one row as checked. The list is held by reference, not copied, so changes the caller makes
 * to it show once notifyDataSetChanged runs. Selection works the same way: the caller sets the
 * index, then asks for a redraw so getView compares each row against it.
 */
package com.valleren.lx.help.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

import java.util.ArrayList;

/**
 * Rows of the kick list: avatar, name and a check mark on the one selected row.
 */
class ChatRoomKickAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final ArrayList<ChatRoomMember> members;
	/**
	 * -1 matches no row, so no box is checked; any index outside 0..count-1 has the same effect.
	 */
	private int selectedPosition = -1;

	ChatRoomKickAdapter(Context context, ArrayList<ChatRoomMember> members) {
		this.inflater = LayoutInflater.from(context);
		this.members = members;
	}

	/**
	 * Only stores the index; the caller must call notifyDataSetChanged for the check marks to
	 * redraw.
	 */
	void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old content, so every field below is set again on each call,
		// including clearing the box.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_chatroom_kick, parent, false);
		}
		ChatRoomMember member = members.get(position);
		ImageView logoView = (ImageView) convertView.findViewById(R.id.iv_kick_logo);
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_kick_name);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_kick_check);
		// The gender placeholder is set before displayImage gets the logo, so a recycled row does
		// not start with the previous member's picture; gender 2 gives the girl icon, any other
		// value, including a missing 0, the boy icon.
		logoView.setImageResource(member.getGender() == 2 ? CommonHelper.getDefaultGirlIcon()
				: CommonHelper.getDefaultBoyIcon());
		CommonHelper.displayImage(logoView, member.getLogo());
		nameView.setText(member.getName());
		// With selectedPosition 3, only row 3 is checked and every other row is cleared.
		checkBox.setChecked(position == selectedPosition);
		return convertView;
	}
}
