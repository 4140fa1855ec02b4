/*
 * Per-row cache of a member list item's child views, filled once when
 * MakeFriendsPlaceMemberAdapter inflates a row and read back through the view's tag when the row
 * is reused.
 */
package com.valleren.lx.help.makefriendsplace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MemberViewHolder {
    final MakeFriendsPlaceMemberAdapter adapter;
	View container, logoFrame;
	ImageView logoImage;
	TextView nameText, ageText, distanceText, descText, flowerText, flowerTitle,
			whereText;
	ImageView flowerIcon;
	ImageView topNumberImage;
	View flowersBoard;

	MemberViewHolder(MakeFriendsPlaceMemberAdapter adapter) {
        this.adapter = adapter;
    }
}
