/*
 * Handles a failed exposure request for ExposureFragment. It reports the error and ends the
 * loading state with the fromCache flag. When fromCache is set and the adapter holds nothing, it
 * fills the adapter with the app's ExposureCache items.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.queen.cache.ExposureCache;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.base.fragment.BaseAdapterViewFragment;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

import java.util.List;

class ExposureCacheErrorListener implements Response.ErrorListener {
    final ExposureFragment fragment;
    final boolean fromCache;

    ExposureCacheErrorListener(ExposureFragment exposureFragment, boolean fromCache) {
        this.fragment = exposureFragment;
        this.fromCache = fromCache;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseFragmentActivity.showRequestError(error);
        fragment.onLoadFinished(fromCache);
        // A non-empty adapter is left as is, so items already on screen are never replaced by
        // cached ones.
        if (fromCache && fragment.exposureAdapter.isEmpty()) {
            List items = ProcessorRegistry.getProcessor(fragment.getAppId(), ExposureCache.class).getItems();
            // A null list is skipped, leaving the adapter empty.
            if (items != null) {
                BaseAdapterViewFragment.replaceItems(items, fragment.exposureAdapter);
            }
        }
    }
}
