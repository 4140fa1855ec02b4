/*
 * Adapter that reads the activity's members and kickList directly on every call, so the activity
 * must call notifyDataSetChanged after changing either list, on the main thread.
 */
package com.valleren.lx.help.meetingroom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.ViewUtils;

/**
 * The members that can be kicked out, each checked while picked.
 */
public class KickMemberAdapter extends BaseAdapter {
	private final MeetingRoomKickMemberAct activity;

	public KickMemberAdapter(MeetingRoomKickMemberAct activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.members.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.members.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The member's account id serves as the row id.
		return activity.members.get(position).getcAccountId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when given; logo, name and check are all set again below, so
		// nothing from the row's previous member remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_meetingroom_kick_member, parent, false);
		}
		CustomImMember member = activity.members.get(position);
		// The checkbox state comes from kickList.contains, which depends on CustomImMember's
		// equality; the box only mirrors that list and is never read back.
		ViewUtils.loadImage((ImageView) convertView.findViewById(R.id.iv_logo), member.getcLogo());
		((TextView) convertView.findViewById(R.id.tv_name)).setText(member.getcName());
		((CheckBox) convertView.findViewById(R.id.cb_kick)).setChecked(activity.kickList.contains(member));
		return convertView;
	}
}
