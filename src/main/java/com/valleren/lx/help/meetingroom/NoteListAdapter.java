/*
 * Feeds a list view with people, each row showing avatar, name and status. The list given to the
 * constructor is stored as it is, not copied, so the caller's later changes show up after
 * notifyDataSetChanged. Every getter goes through shown(), which returns the whole list with no
 * search text and otherwise a filtered copy, so the count, items and views always agree.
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
 * Rows of people (a room's fans, its members): avatar, name and status line; a search keeps
 * those whose name holds the text.
 */
public class NoteListAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<CustomImMember> members;
	/**
	 * Never null, because filter turns null into an empty string.
	 */
	private String keyword = "";

	public NoteListAdapter(Context context, ArrayList<CustomImMember> members) {
		this.context = context;
		this.members = members;
	}

	public void filter(String keyword) {
		this.keyword = keyword == null ? "" : keyword;
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the filtered copy on every call with a case-sensitive substring test, and people
	 * with no name never match. For example, "an" keeps "Dan" but not "Andy".
	 */
	private ArrayList<CustomImMember> shown() {
		if (keyword.length() == 0) {
			return members;
		}
		ArrayList<CustomImMember> shown = new ArrayList<CustomImMember>();
		for (CustomImMember member : members) {
			if (member.getcName() != null && member.getcName().contains(keyword)) {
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
			// Reused rows are refilled in full below, so no state from an earlier person carries
			// over.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_meetingroom_member, parent, false);
		}
		CustomImMember member = shown().get(position);
		ViewUtils.loadImage((ImageView) convertView.findViewById(R.id.iv_logo), member.getcLogo());
		((TextView) convertView.findViewById(R.id.tv_name)).setText(member.getcName());
		((TextView) convertView.findViewById(R.id.tv_desc)).setText(member.getCurStatus());
		return convertView;
	}
}
