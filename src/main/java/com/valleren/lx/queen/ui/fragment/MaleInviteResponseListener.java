/*
 * Opens the share dialog with the link map returned for a male profile invite. The app id picks
 * one of two pairs of title and content strings. The fragment is reached through the click
 * listener that started the request.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.LinkMapInfo;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.core.ShareSdkInitializer;

import java.util.HashMap;

class MaleInviteResponseListener implements Response.Listener<BaseServerResponse<LinkMapInfo>> {

	final MaleInviteClickListener clickListener;

	MaleInviteResponseListener(MaleInviteClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void handleResponse(BaseServerResponse<LinkMapInfo> response) {
		// A null response or null result opens no dialog and shows nothing.
		if (response != null && response.result != null) {
			HashMap<Integer, String> linkMap = response.result.getLinkMap();
			// App id 50 uses the queen title and queen content strings. Any other app id uses the
			// king app name as the title, with the king content.
			if (clickListener.fragment.getAppId() == 50) {
				ShareSdkInitializer.showShareDialog(
						clickListener.fragment.getActivity(), clickListener.fragment.getActivity().getString(StringIds.queen_invite_title),
						clickListener.fragment.getActivity().getString(StringIds.queen_invite_content),
						linkMap);
			} else {
				ShareSdkInitializer.showShareDialog(clickListener.fragment.getActivity(),
						clickListener.fragment.getActivity().getString(StringIds.king_app_name),
						clickListener.fragment.getActivity().getString(StringIds.king_invite_content),
						linkMap);
			}
		}
	}

	@Override
	public void onResponse(BaseServerResponse<LinkMapInfo> response) {
		handleResponse(response);
	}
}
