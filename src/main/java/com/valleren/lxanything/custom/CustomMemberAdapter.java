/*
 * Shows a filtered view of the member list it was given: notifyDataSetChanged rebuilds shown from
 * members and filter, and every count, item and view reads shown. The members list is held by
 * reference, so callers change it and then call notifyDataSetChanged; until then the rows stay as
 * they were.
 */
package com.valleren.lxanything.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.lxanything.view.GenderAgeView;
import com.valleren.view.LXContactLogo;

import java.util.ArrayList;

/**
 * The rows of a custom activity's members: a group header ("创建者" or "成员", a row with id -1)
 * before the members of each group; a member shows logo, name, gender and age and words. A search
 * shows only the members whose name holds it.
 */
public class CustomMemberAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<CustomMemberModel> members;
	private final ArrayList<CustomMemberModel> shown = new ArrayList<CustomMemberModel>();
	private String filter = "";

	public CustomMemberAdapter(Context context, ArrayList<CustomMemberModel> members) {
		this.context = context;
		this.members = members;
	}

	/** The account id of the member who created the activity, or 0 before the members loaded. */
	public long getCreateAccountId() {
		for (CustomMemberModel member : members) {
			// Scans all members, not just the shown ones, so the answer ignores the search; header
			// rows fail the id test.
			if (member.getcAccountId() > 0 && member.getCreateFlag() == 1) {
				return member.getcAccountId();
			}
		}
		return 0;
	}

	/** Shows only the members whose name holds the text (all for an empty text). */
	public void setFilter(String filter) {
		this.filter = filter == null ? "" : filter.trim();
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		shown.clear();
		for (CustomMemberModel member : members) {
			// A non-empty filter drops header rows (id not above 0) and members without a name;
			// matching is a case-sensitive substring test, e.g. filter "an" keeps "Dan" but not
			// "ANN".
			if (filter.length() == 0 || (member.getcAccountId() > 0 && member.getcName() != null
					&& member.getcName().contains(filter))) {
				shown.add(member);
			}
		}
		super.notifyDataSetChanged();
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
		// Header rows report their own account id, so -1 by the class rule.
		return shown.get(position).getcAccountId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomMemberModel member = shown.get(position);
		// Headers are a new TextView each time and are never reused.
		if (member.getcAccountId() < 0) {
			TextView header = new TextView(context);
			header.setText(member.getCreateFlag() == 1 ? "创建者" : "成员");
			return header;
		}
		// A recycled header TextView cannot serve as a member row, so a fresh row is inflated in
		// that case.
		View row = convertView == null || convertView instanceof TextView
				? LayoutInflater.from(context).inflate(R.layout.listitem_anything_support, null) : convertView;
		((LXContactLogo) row.findViewById(R.id.vi_feed_logo)).bindSelfContact(member.getcAccountId(),
				member.getcLogo());
		((TextView) row.findViewById(R.id.tv_feed_name)).setText(member.getcName());
		((GenderAgeView) row.findViewById(R.id.tv_gender_age)).setGenderAge(member.getGender(), member.getAge());
		((TextView) row.findViewById(R.id.tv_description)).setText(member.getCurStatus());
		((TextView) row.findViewById(R.id.tv_feed_time)).setText("");
		return row;
	}
}
