/*
 * Starts a share invite from the male profile. A click sends a tokenLink request for the listed
 * link types. The reply goes to MaleInviteResponseListener, which opens the share dialog, or to
 * MaleInviteErrorListener, which shows a toast.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.LinkMapInfo;

import java.util.HashMap;

class MaleInviteClickListener implements View.OnClickListener {

	final ProfileMaleFragment fragment;

	MaleInviteClickListener(ProfileMaleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Five type codes are sent here, one fewer than in the female profile's invite request.
		params.put("type", new Integer[] { 1, 2, 3, 4, 5 });
		TypeToken<BaseServerResponse<LinkMapInfo>> type = new MaleInviteLinkMapType(
				this);
		RequestHelper.send(fragment.getAppId(), ApiEndpoint.tokenLink, params,
				type, new MaleInviteResponseListener(this),
				new MaleInviteErrorListener(this));
	}
}
