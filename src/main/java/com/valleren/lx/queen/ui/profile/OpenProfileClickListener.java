/*
 * Opens ProfileActivity for the user at the clicked view's tagged position in the header's users
 * list.
 */
package com.valleren.lx.queen.ui.profile;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.queen.ui.ProfileActivity;
import com.valleren.lx.servant.ServantIds;

import java.io.Serializable;

class OpenProfileClickListener implements View.OnClickListener {
	final ConstellationHeaderView headerView;

	OpenProfileClickListener(ConstellationHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onClick(View v) {
		// The view must carry an Integer tag under ServantIds.id_position. A null list, or a
		// position at or past the list size, makes the click do nothing.
		int position = (Integer) v.getTag(ServantIds.id_position);
		if (headerView.users != null && position < headerView.users.size()) {
			Intent intent = new Intent(headerView.getContext(), ProfileActivity.class);
			intent.putExtra("user", (Serializable) headerView.users.get(position));
			headerView.getContext().startActivity(intent);
		}
	}
}
