/*
 * Button 1 finishes the screen. Button 3 marks the owner as refreshing and calls cancelInvite for
 * the current page with 0 and 0. Button 2 does nothing.
 */
package com.valleren.lx.help.nearby;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Button 1 goes back; button 3 ("清空") cancels all greetings and empties the list.
 */
class InvitedTopBarListener implements ThreeButtonListener {
	final NearByMeInvited owner;

	InvitedTopBarListener(NearByMeInvited owner) {
		this.owner = owner;
	}

	@Override
	public void onButton1Click(View v) {
		owner.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		owner.isRefreshing = true;
		owner.cancelInvite(owner.page, 0, 0);
	}
}
