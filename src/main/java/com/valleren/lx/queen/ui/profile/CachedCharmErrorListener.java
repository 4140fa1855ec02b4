/*
 * On a failed charm request, shows the last charm value stored in the app's QueenFocusCache, if
 * there is one, in the header's charm text, then reports the error. CharmValueListener is what
 * stores that value after a success.
 */
package com.valleren.lx.queen.ui.profile;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.queen.cache.QueenFocusCache;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

class CachedCharmErrorListener implements Response.ErrorListener {
	final ConstellationHeaderView headerView;

	CachedCharmErrorListener(ConstellationHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		String cachedValue = ProcessorRegistry.getProcessor(headerView.getAppId(), QueenFocusCache.class).getCharmCount();
		if (!TextUtils.isEmpty(cachedValue)) {
			headerView.charmText.setText(cachedValue);
		}
		BaseFragmentActivity.showRequestError(error);
	}
}
