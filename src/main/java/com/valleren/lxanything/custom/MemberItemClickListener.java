/*
 * Opens contact details for a tapped member; the item is taken from the parent, which accounts for
 * any list header views, and only ids above 0 pass, which leaves out group header rows.
 */
package com.valleren.lxanything.custom;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.util.CommonHelper;

/**
 * A member opens their contact details; a group header does nothing.
 */
class MemberItemClickListener implements AdapterView.OnItemClickListener {
	final ActCustomMemberList activity;

	MemberItemClickListener(ActCustomMemberList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof CustomMemberModel && ((CustomMemberModel) item).getcAccountId() > 0) {
			CommonHelper.seeContactDetail(activity, ((CustomMemberModel) item).getcAccountId());
		}
	}
}
