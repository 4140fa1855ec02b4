/*
 * Feeds a list view with a room's members, with group header rows mixed into the same list. The
 * list given to the constructor is stored as it is, so the caller's later changes show up after
 * notifyDataSetChanged. Every getter works on shown(), which returns the whole list when there is
 * no search text and otherwise builds a filtered copy. That means getCount, getItem and getView
 * always agree on which rows are shown.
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
 * A room's members under group headers (rows with account id -1: the owner, then the members); a
 * search keeps the members whose name holds the text.
 */
public class MemberListAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<CustomImMember> members;
	/**
	 * Never null, because filter turns null into an empty string; an empty keyword means no
	 * filtering.
	 */
	private String keyword = "";

	public MemberListAdapter(Context context, ArrayList<CustomImMember> members) {
		this.context = context;
		this.members = members;
	}

	/** The account of the room's creator among the members, or 0. */
	public long getMasterAccountId() {
		for (CustomImMember member : members) {
			// Group header rows are skipped because their ids are negative, even though the
			// owner's header row also has createFlag 1.
			if (member.getcAccountId() > 0 && member.getCreateFlag() == 1) {
				return member.getcAccountId();
			}
		}
		return 0;
	}

	public void filter(String keyword) {
		this.keyword = keyword == null ? "" : keyword;
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the filtered list on every call, so each getCount, getItem or getView call walks
	 * all members. The match is a case-sensitive substring test, and header rows never match. For
	 * example, the keyword "Bo" over [owner header, Ann, members header, Bob] gives [Bob].
	 */
	private ArrayList<CustomImMember> shown() {
		if (keyword.length() == 0) {
			return members;
		}
		ArrayList<CustomImMember> shown = new ArrayList<CustomImMember>();
		for (CustomImMember member : members) {
			if (member.getcAccountId() > 0 && member.getcName() != null && member.getcName().contains(keyword)) {
				shown.add(member);
			}
		}
		return shown;
	}

	@Override
	public int getCount() {
		return shown().size();
	}

	@Override
	public Object getItem(int position) {
		return shown().get(position);
	}

	@Override
	public long getItemId(int position) {
		return shown().get(position).getcAccountId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent without attaching it keeps the parent's layout params
			// for the row.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_meetingroom_member, parent, false);
		}
		CustomImMember member = shown().get(position);
		ImageView logo = (ImageView) convertView.findViewById(R.id.iv_logo);
		TextView name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView desc = (TextView) convertView.findViewById(R.id.tv_desc);
		// Header rows are recognised by a negative account id. They show a group label chosen by
		// createFlag: the owner label for 1, the member label otherwise.
		if (member.getcAccountId() < 0) {
			// Visibility is set in both branches because a recycled view may come from the other
			// kind of row.
			logo.setVisibility(View.GONE);
			name.setText(member.getCreateFlag() == 1 ? "房主" : "成员");
			desc.setText("");
		} else {
			logo.setVisibility(View.VISIBLE);
			ViewUtils.loadImage(logo, member.getcLogo());
			name.setText(member.getcName());
			desc.setText(member.getCurStatus());
		}
		return convertView;
	}
}
