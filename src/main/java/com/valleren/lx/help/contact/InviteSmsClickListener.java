/*
 * On click, passes the phone numbers fixed at construction to CommonHelper.startImagePager, using
 * the invite activity's context and starting at index 0.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.util.CommonHelper;

class InviteSmsClickListener implements View.OnClickListener {

	final FriendLocalContactInviteAct inviteAct;
	private final String[] phones;

	InviteSmsClickListener(FriendLocalContactInviteAct invateAct, String[] phoneNums) {
		this.inviteAct = invateAct;
		this.phones = phoneNums;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startImagePager(inviteAct.context, phones, 0);
	}
}
