/*
 * Handles the two buttons of an apply confirmation dialog for one shout. The first sends an apply
 * request for the current account and that shout, and ShoutApplyResultCallback receives the
 * result; the second does nothing.
 */
package com.valleren.lx.help.feed;

import com.valleren.authorization.ShoutAuthorizationApi;
import com.valleren.feed.CShout;
import com.valleren.lianxi.LXApplication;
import com.valleren.view.TwoButtonCallback;

class ShoutApplyDialogListener implements TwoButtonCallback {
	final MShoutListFrag fragment;
	final CShout shout;

	ShoutApplyDialogListener(MShoutListFrag frag, CShout shout) {
		this.fragment = frag;
		this.shout = shout;
	}

	@Override
	public void onBtn1Click() {
		// 发送确认申请
		ShoutAuthorizationApi.sendMShoutApply(fragment.activity, LXApplication
				.getInstance().getAccountId(), shout.getId(),
				new ShoutApplyResultCallback(this));

	}

	@Override
	public void onBtn2Click() {
		// 点击取消
	}

}
