/*
 * Sends an invite for whatever contact the invite activity holds in its contact field at the
 * moment of the click.
 */
package com.valleren.lx.help.contact;

import android.view.View;

class InviteSubmitClickListener implements View.OnClickListener {

	final FriendLocalContactInviteAct inviteAct;

	InviteSubmitClickListener(FriendLocalContactInviteAct invateAct) {
		this.inviteAct = invateAct;
	}

	@Override
	public void onClick(View v) {
		inviteAct.sendInvite(inviteAct.contact);
	}
}
