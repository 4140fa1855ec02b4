/*
 * Base for callbacks of ActCustomMemberList's requests: it keeps the screen typed and gives
 * CustomCallback its progressDialog to dismiss.
 */
package com.valleren.lxanything.custom;

import com.valleren.view.LoadingDialog;

/**
 * An answer to the member list's own requests.
 */
abstract class MemberScreenCallback extends CustomCallback {
	final ActCustomMemberList screen;

	MemberScreenCallback(ActCustomMemberList screen) {
		super(screen);
		this.screen = screen;
	}

	@Override
	LoadingDialog dialog() {
		return screen.progressDialog;
	}
}
