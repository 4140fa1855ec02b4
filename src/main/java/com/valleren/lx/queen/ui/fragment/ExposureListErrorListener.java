/*
 * Volley error callback for the exposure list request. It shows the request error and tells the
 * owner loading has ended. On a refresh that leaves the adapter empty, it fills the adapter from
 * ExposureCache so the page is not blank.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.VolleyError;
import com.valleren.lx.queen.cache.ExposureCache;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.base.fragment.BaseAdapterViewFragment;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

import java.util.List;

class ExposureListErrorListener implements com.android.volley.Response.ErrorListener {
	final ExposureFragment owner;
	final boolean refresh;
	
	ExposureListErrorListener(ExposureFragment owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
		owner.onLoadFinished(refresh);
		// Only refreshes with an empty adapter use the cache; a failed load-more, or a refresh
		// with items already shown, keeps the current contents.
		if (refresh && owner.exposureAdapter.isEmpty()) {
    		List list = ProcessorRegistry.getProcessor(owner.getAppId(), ExposureCache.class).getItems();
    		// A null cache list leaves the adapter empty.
    		if (list != null) {
    			BaseAdapterViewFragment.replaceItems(list, owner.exposureAdapter);
    		}
    	}
	}
}
