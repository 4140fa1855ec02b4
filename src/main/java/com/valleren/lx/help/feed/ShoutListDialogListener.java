/*
 * Handles a two-button dialog on the shout list. The first button shows a waiting dialog, requests
 * a location update and sets pendingFlag, which ShoutStatusReceiver checks when location results
 * arrive. The second button only ends the refresh state and redraws the list.
 */
package com.valleren.lx.help.feed;

import com.valleren.lx.help.R;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TwoButtonCallback;

class ShoutListDialogListener implements TwoButtonCallback {
	final MShoutListFrag fragment;

	ShoutListDialogListener(MShoutListFrag frag) {
		this.fragment = frag;
	}

	@Override
	public void onBtn1Click() {
		fragment.loadingDialog = new LoadingDialog(fragment.activity,
				fragment.getString(R.string.waiting_1));
		fragment.loadingDialog.show();
		fragment.requestLocationUpdate();

		fragment.pendingFlag = true;
	}

	@Override
	public void onBtn2Click() {
		fragment.listView.onRefreshComplete();
		fragment.adapter.notifyDataSetChanged();

	}

}
