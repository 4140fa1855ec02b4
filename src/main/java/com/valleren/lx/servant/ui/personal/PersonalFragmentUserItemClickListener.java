/*
 * Opens the profile of a tapped user in a new personal activity, passing the user as the userBrief
 * extra, then finishes the current activity. Null items and placeholder users with uid -1 are
 * ignored.
 */
package com.valleren.lx.servant.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.lx.servant.model.User;

class PersonalFragmentUserItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalFragment fragment;
	PersonalFragmentUserItemClickListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		User user = ( User ) parent.getAdapter().getItem(position);
		if (user == null || user.uid == -1) return;
		Intent intent = new Intent(fragment.activity, PersonalActivity.class);
		intent.putExtra("userBrief", user);
		fragment.startActivity(intent);
		fragment.activity.finish();
	}
}
