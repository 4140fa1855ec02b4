/*
 * Uses the preview comments only to correct the dynamic's comment count shown in the bar.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.TrendComment;

import java.util.List;

/**
 * The first comments tell whether the dynamic has any: the comment count in the bar follows them.
 */
class PreviewCommentsSuccess implements Response.Listener<BaseServerResponse<List<TrendComment>>> {

	final ScDynamicDetailFragment owner;

	PreviewCommentsSuccess(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseServerResponse<List<TrendComment>> response) {
		// The count only grows: a commentNum of 2 with 5 preview comments becomes 5 and the info
		// is rebound, while 5 with 3 leaves everything untouched.
		if (response != null && response.isSuccess() && response.result != null && owner.dynamic != null
				&& owner.dynamic.getCommentNum() < response.result.size()) {
			owner.dynamic.setCommentNum(response.result.size());
			owner.bindDynamicInfo();
		}
	}
}
