/*
 * Opens ProfileActivity for the preview user at the tapped avatar's position, passing that user in
 * the "user" extra.
 */
package com.valleren.lx.queen.ui.profile;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.queen.ui.ProfileActivity;
import com.valleren.lx.servant.ServantIds;

/**
 * A tap on a preview avatar opens that user's profile.
 */
class PreviewAvatarClickListener implements View.OnClickListener {
	final QueenProfileHeaderView header;

	PreviewAvatarClickListener(QueenProfileHeaderView header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		// Each avatar must carry an Integer tag under id_position. A tap is ignored when there is
		// no previewUsers list or the position is past its end.
		int position = (Integer) v.getTag(ServantIds.id_position);
		if (header.previewUsers != null && position < header.previewUsers.size()) {
			Intent intent = new Intent(header.getContext(), ProfileActivity.class);
			intent.putExtra("user", header.previewUsers.get(position));
			header.getContext().startActivity(intent);
		}
	}
}
