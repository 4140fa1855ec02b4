/*
 * On click, passes the phone numbers fixed at construction to CommonHelper.startImagePager, using
 * the detail activity's context and starting at index 0.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.util.CommonHelper;

class SearchDetailSmsClickListener implements View.OnClickListener {
	final FriendSearchDetail detailAct;
	private final String[] phones;

	SearchDetailSmsClickListener(FriendSearchDetail detail, String[] phoneNums) {
		this.phones = phoneNums;
		this.detailAct = detail;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startImagePager(detailAct.context, phones, 0);
	}
}
