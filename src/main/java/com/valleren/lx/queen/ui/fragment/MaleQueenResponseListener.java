/*
 * Applies one page of the male profile's queen list. The items and the total count come from
 * MyQueens, and a flag for a short page goes to the fragment's refresh. The header gets the empty
 * state and the count, then the items either replace the adapter contents or are set on it,
 * depending on refresh.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.MyQueens;
import com.valleren.lx.servant.common.base.fragment.BaseAdapterViewFragment;

import java.util.ArrayList;
import java.util.List;

class MaleQueenResponseListener implements Response.Listener<BaseServerResponse<MyQueens>> {

	final ProfileMaleFragment fragment;
	final boolean refresh;

	MaleQueenResponseListener(ProfileMaleFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	public void handleResponse(BaseServerResponse<MyQueens> response) {
		List result = new ArrayList<>();
		int queenCount = 0;
		// With no response or no result, the list stays empty and the count stays 0, so the header
		// shows a count of 0.
		if (response != null && response.result != null) {
			result = response.result.getQueenList();
			queenCount = response.result.getNum();
		}
		// Passes true when the page has fewer than 24 items: 10 items give true and 24 give false.
		fragment.refresh(result.size() < 24);
		if (fragment.profileHeader != null) {
			// The empty state is judged before the new items reach the adapter.
			boolean empty = fragment.queenAdapter.isEmpty() && result.isEmpty();
			fragment.profileHeader.setEmptyShown(empty);
			fragment.profileHeader.setQueenCount(queenCount);
		}
		if (refresh) {
			BaseAdapterViewFragment.replaceItems(result, fragment.queenAdapter);
		} else {
			BaseAdapterViewFragment.setItems(result, fragment.queenAdapter);
		}
	}

	@Override
	public void onResponse(BaseServerResponse<MyQueens> response) {
		handleResponse(response);
	}
}
