/*
 * On every click, owner or not, starts SelectCustomTag with the current tags and request code 12.
 */
package com.valleren.lxanything.custom;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tags to choose for the custom activity (the answer comes back as 12); a member who
 * did not create it only sees them.
 */
class TagClickListener implements View.OnClickListener {
	final ActCreateCustom activity;

	TagClickListener(ActCreateCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SelectCustomTag.class);
		intent.putExtra("select_tag", activity.tagValue);
		// True for anyone but the owner, so a member opens the tag screen only to view the tags.
		intent.putExtra("member_flag", !activity.isOwner);
		activity.startActivityForResult(intent, 12);
	}
}
