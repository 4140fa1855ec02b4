/*
 * Sends the box's state to the server as 1 or 0; when the reply is not ok, or the request fails,
 * it reloads the user's info, so the box shows the server's state again.
 */
package com.valleren.lxanything;

import android.view.View;

import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * The "show the identity" box switches the identity on or off for those who see the user; when
 * the server refuses, the box shows the state again.
 */
class IdentityCheckListener implements View.OnClickListener {
	final MeTabFragment fragment;

	IdentityCheckListener(MeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A CheckBox has already toggled when onClick runs, so the value sent is the state after
		// the tap.
		AnythingApi.setIdentity(fragment.activity, fragment.identityCheckBox.isChecked() ? 1 : 0,
				new RequestListener() {
					@Override
					public void onComplete(String result) {
						if (!AnythingApi.isOk(result)) {
							fragment.requestMyInfo();
						}
					}

					@Override
					public void onError(LXHTTPException e) {
						fragment.requestMyInfo();
					}
				});
	}
}
