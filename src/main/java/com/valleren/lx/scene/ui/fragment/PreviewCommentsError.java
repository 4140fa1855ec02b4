/*
 * A failed preview request is only logged under the detail fragment's tag; no toast is shown and
 * no list or count changes.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.core.LogUtil;

/**
 * The first comments could not be loaded; the page keeps what it shows.
 */
class PreviewCommentsError implements Response.ErrorListener {

	final ScDynamicDetailFragment owner;

	PreviewCommentsError(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.warn(ScDynamicDetailFragment.TAG, "preview comments: " + error);
	}
}
