/*
 * Final step of the exposure page load. It takes the optional recommend reply and tells the owner
 * whether this page came back short. The exposures are merged with manual and system recommends,
 * users are attached, and the adapter is updated. Refresh loads replace both the adapter contents
 * and ExposureCache; other loads only update the adapter.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.queen.cache.ExposureCache;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenRecomment;
import com.valleren.lx.queen.ui.presenter.AbstractUserPresenter;
import com.valleren.lx.servant.common.base.fragment.BaseAdapterViewFragment;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

import java.util.List;

class ExposureRecommendSuccessListener implements Response.Listener<BaseServerResponse<QueenRecomment>> {
	final ExposureFragment owner;
	final boolean refresh;
	
	ExposureRecommendSuccessListener(ExposureFragment owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	public void handleRecommend(BaseServerResponse<QueenRecomment> response) {
		QueenRecomment queenRecomment = null;
		if (response != null && response.result != null) {
			queenRecomment = response.result;
		}
		// Passes true when owner.exposures is null or holds fewer than 24 entries: 10 exposures
		// give true, 24 or more give false.
		owner.refresh(owner.exposures == null || owner.exposures.size() < 24);
		// queenRecomment stays null when the response or its result is null; the page is then
		// shown without recommends.
		List from = owner.mergeRecommends(owner.exposures, queenRecomment == null ? null : queenRecomment.manualRec,
				queenRecomment == null ? null : queenRecomment.sysRec, refresh);
		// Users are attached to owner.exposures, not to the merged list, so recommend entries go
		// through without this step.
		AbstractUserPresenter.attachUser(owner.getAppId(), owner.exposures);
		// The cache is written only on refresh, so it holds what the first page showed; load-more
		// results never reach it.
		if (refresh) {
			BaseAdapterViewFragment.replaceItems(from, owner.exposureAdapter);
			ProcessorRegistry.getProcessor(owner.getAppId(), ExposureCache.class).replaceAll(from);
		} else {
			BaseAdapterViewFragment.setItems(from, owner.exposureAdapter);
		}
	}

	@Override
	public void onResponse(BaseServerResponse<QueenRecomment> response) {
		handleRecommend(response);
	}

}
