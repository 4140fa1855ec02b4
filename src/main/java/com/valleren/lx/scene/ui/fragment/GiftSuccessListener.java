/*
 * Appends each decoded page of goods to the owner's accumulated list and hands that whole list to
 * the gift adapter.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.Goods;

import java.util.List;

/**
 * A page of the user's gifts joins those shown.
 */
class GiftSuccessListener implements Response.Listener<BaseServerResponse<List<Goods>>> {

	final ScUserGiftFragment owner;
	final boolean refresh;

	GiftSuccessListener(ScUserGiftFragment owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onResponse(BaseServerResponse<List<Goods>> response) {
		if (response == null || !response.isSuccess()) {
			owner.onLoadDone(false);
			return;
		}
		// A null result adds nothing, but the adapter is still reset from the owner's list and the
		// load is still reported.
		if (response.result != null) {
			owner.goods.addAll(response.result);
		}
		owner.giftAdapter.setGoods(owner.goods);
		// The flag is true for a null page or fewer than 9 goods: 5 gives true, 9 gives false.
		owner.onRefreshDone(response.result == null || response.result.size() < 9);
	}
}
