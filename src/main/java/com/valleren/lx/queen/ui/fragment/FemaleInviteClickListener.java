/*
 * Starts a share invite from the female profile. A click sends a tokenLink request for the listed
 * link types. The reply goes to FemaleInviteResponseListener, which opens the share dialog, or to
 * FemaleInviteErrorListener, which shows a toast.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.LinkMapInfo;

import java.util.HashMap;

class FemaleInviteClickListener implements View.OnClickListener {

	final ProfileFemaleFragment fragment;

	FemaleInviteClickListener(ProfileFemaleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Six type codes are sent here, one more than in the male profile's invite request.
		params.put("type", new Integer[] { 1, 2, 3, 4, 5, 6 });
		TypeToken<BaseServerResponse<LinkMapInfo>> type = new FemaleInviteLinkMapType(
				this);
		RequestHelper.send(fragment.getAppId(), ApiEndpoint.tokenLink, params,
				type, new FemaleInviteResponseListener(this),
				new FemaleInviteErrorListener(this));
	}
}
