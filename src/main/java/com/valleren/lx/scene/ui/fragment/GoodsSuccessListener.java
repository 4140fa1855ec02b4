/*
 * Fills the type-selection fragment's gift grid from the decoded goods. The adapter is created and
 * attached on the first response.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.Goods;

import java.util.List;

/**
 * The scene's gifts fill the grid.
 */
class GoodsSuccessListener implements Response.Listener<BaseServerResponse<List<Goods>>> {

	final ScSelectDynamicTypeFragment owner;

	GoodsSuccessListener(ScSelectDynamicTypeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseServerResponse<List<Goods>> response) {
		// A response arriving after the fragment has detached is dropped, since the adapter needs
		// the activity as its context.
		if (owner.getActivity() == null) {
			return;
		}
		if (owner.goodsAdapter == null) {
			owner.goodsAdapter = new GoodsAdapter(owner.getActivity());
			owner.giftGrid.setAdapter(owner.goodsAdapter);
		}
		// A failed or null response passes null, which the adapter turns into an empty grid.
		owner.goodsAdapter.setGoods(response != null && response.isSuccess() ? response.result : null);
	}
}
