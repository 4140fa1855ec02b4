/*
 * Opens a personal activity for the visitor behind a tapped recent-visit row, passing visitUser as
 * the userBrief extra. Unlike the user grid listener, it keeps the current activity open and does
 * not check for placeholder entries.
 */
package com.valleren.lx.servant.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.lx.servant.model.NearbyUser;

class RecentVisitItemClickListener implements AdapterView.OnItemClickListener {
	final RecentVisitFragment fragment;
	RecentVisitItemClickListener(RecentVisitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NearbyUser nearbyUser = ( NearbyUser ) parent.getAdapter().getItem(position);
		if (nearbyUser == null) return;
		Intent intent = new Intent(fragment.activity, PersonalActivity.class);
		intent.putExtra("userBrief", nearbyUser.visitUser);
		fragment.startActivity(intent);
	}
}
