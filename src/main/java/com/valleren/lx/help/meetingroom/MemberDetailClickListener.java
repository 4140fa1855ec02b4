/*
 * When the member card's detail button is tapped, this listener hands the tap to the card's
 * openDetail.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The member card's button shows the member's details.
 */
final class MemberDetailClickListener implements View.OnClickListener {
	final MemberPopup popup;

	MemberDetailClickListener(MemberPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.openDetail();
	}
}
