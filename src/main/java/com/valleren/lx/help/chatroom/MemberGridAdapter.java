/*
 * Feeds the member grid from whichever member list the activity hands it through setData. The list
 * may be null before the first load, and getCount turns that into an empty grid. The reference is
 * held, not copied.
 */
package com.valleren.lx.help.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

import java.util.ArrayList;

/**
 * Grid cells of the member list: the member's avatar and name.
 */
class MemberGridAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	/**
	 * Not final, because setData replaces it.
	 */
	private ArrayList<ChatRoomMember> members;

	MemberGridAdapter(Context context, ArrayList<ChatRoomMember> members) {
		this.inflater = LayoutInflater.from(context);
		this.members = members;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged afterwards.
	 */
	void setData(ArrayList<ChatRoomMember> members) {
		this.members = members;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid asks for no row while members is null.
		return members == null ? 0 : members.size();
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
		// A recycled cell is reused, so both fields below are set again on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_chatroom_member, parent, false);
		}
		ChatRoomMember member = members.get(position);
		ImageView logoView = (ImageView) convertView.findViewById(R.id.iv_member_logo);
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_member_name);
		// Gender 2 takes the girl placeholder and any other value the boy one, set before the logo
		// goes to displayImage.
		logoView.setImageResource(member.getGender() == 2 ? CommonHelper.getDefaultGirlIcon()
				: CommonHelper.getDefaultBoyIcon());
		CommonHelper.displayImage(logoView, member.getLogo());
		nameView.setText(member.getName());
		return convertView;
	}
}
