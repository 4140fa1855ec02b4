/*
 * Backs the member grid on the group settings screen from the activity's members list, followed by
 * trailing add and remove tiles. Rows read the activity's shared state (members, group,
 * deleteMode, isImGroup, isOwner), so calling notifyDataSetChanged after changing that state
 * redraws the grid.
 */
package com.valleren.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.R;
import com.valleren.model.GroupMember;
import com.valleren.util.CommonHelper;
import com.valleren.view.CircularImage;

class GroupMemberAdapter extends BaseAdapter {
	final IMConverGroupSettingAct activity;
	private LayoutInflater inflater;

	public GroupMemberAdapter(IMConverGroupSettingAct act) {
		activity = act;
		inflater = (LayoutInflater) act.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public GroupMember getMember(int position) {
		return activity.members.get(position);
	}

	/**
	 * Example: with 5 members, the owner of an IM group gets 7 cells (members at 0 to 4, add at 5,
	 * remove at 6); every other case gets 6, with only the add tile.
	 */
	@Override
	public int getCount() {
		if (activity.isImGroup()) {
			if (activity.isOwner()) {
				return activity.members.size() + 2;
			} else {
				return activity.members.size() + 1;
			}
		} else {
			return activity.members.size() + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return getMember(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MemberViewHolder holder;
		// Recycled views carry state from earlier rows, which is why the tile branches hide the
		// delete button and border again.
		if (convertView == null) {
			holder = new MemberViewHolder(this);
			convertView = inflater.inflate(R.layout.im_chat_group_member, null);
			holder.logo = (CircularImage) convertView.findViewById(R.id.chat_logo);
			holder.border = (ImageView) convertView.findViewById(R.id.memberBorder);
			holder.logoFrame = (FrameLayout) convertView.findViewById(R.id.chat_logo_frame);
			holder.name = (TextView) convertView.findViewById(R.id.memberName);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.itemDel);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}

		if (position == activity.members.size()) {
			holder.logo.setImageResource(R.drawable.feed_icon_add);
			holder.deleteButton.setVisibility(View.GONE);
			holder.border.setVisibility(View.GONE);
			holder.name.setText("");
		} else if (position == activity.members.size() + 1) {
			holder.logo.setImageResource(R.drawable.feed_icon_del);
			holder.deleteButton.setVisibility(View.GONE);
			holder.name.setText("");
			holder.border.setVisibility(View.GONE);
		} else if (position < activity.members.size()) {
			final GroupMember item = getMember(position);
			CommonHelper.displayImage(holder.logo, CommonHelper.getMediumThumb(item.logo));
			holder.name.setText(item.name);
			if (activity.deleteMode) {
				// The group's sender account (getSenderAccid) gets no delete button, even in
				// delete mode.
				if (item.accountId == activity.group.getSenderAccid()) {
					holder.deleteButton.setVisibility(View.GONE);
				} else {
					holder.deleteButton.setVisibility(View.VISIBLE);
				}
			} else {
				holder.deleteButton.setVisibility(View.GONE);
			}
			// The listener is rebuilt on every bind so that a recycled view points at its current
			// member and position.
			holder.deleteButton.setOnClickListener(new DeleteMemberClickListener(this, item, position));
		}

		return convertView;
	}
}
