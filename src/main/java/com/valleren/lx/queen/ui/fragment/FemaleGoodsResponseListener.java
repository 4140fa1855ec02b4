/*
 * Applies one page of goods to the female profile's gift adapter. A missing response or result
 * becomes an empty list. A flag for a short page goes to the fragment's refresh, the header's
 * empty view is updated, and the items either replace the adapter contents or are set on it,
 * depending on refresh.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.Goods;
import com.valleren.lx.servant.common.base.fragment.BaseAdapterViewFragment;

import java.util.ArrayList;
import java.util.List;

class FemaleGoodsResponseListener implements Response.Listener<BaseServerResponse<List<Goods>>> {

	final ProfileFemaleFragment fragment;
	final boolean refresh;

	FemaleGoodsResponseListener(ProfileFemaleFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	public void handleResponse(BaseServerResponse<List<Goods>> response) {
		List<Goods> result = new ArrayList<Goods>();
		if (response != null && response.result != null) {
			result = response.result;
		}
		// Passes true when the page has fewer than 9 items: 5 items give true and 9 give false.
		fragment.refresh(result.size() < 9);
		if (fragment.profileHeader != null) {
			// Empty only when the adapter holds nothing yet and this page brought nothing; this is
			// checked before the new items reach the adapter.
			boolean empty = fragment.giftAdapter.isEmpty() && result.isEmpty();
			fragment.profileHeader.setEmptyShown(empty);
		}
		if (refresh) {
			BaseAdapterViewFragment.replaceItems(result, fragment.giftAdapter);
		} else {
			BaseAdapterViewFragment.setItems(result, fragment.giftAdapter);
		}
	}

	@Override
	public void onResponse(BaseServerResponse<List<Goods>> response) {
		handleResponse(response);
	}
}
