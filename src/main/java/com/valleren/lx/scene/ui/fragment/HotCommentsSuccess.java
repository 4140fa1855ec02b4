/*
 * Merges the hot comments with the page of ordinary comments handed in when the request was built.
 * It then replaces or extends the comment list and toggles the header's empty view.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.help.R;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.TrendComment;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot comments head the given page of comments.
 */
class HotCommentsSuccess implements Response.Listener<BaseServerResponse<List<TrendComment>>> {

	final ScDynamicDetailFragment owner;
	final boolean refresh;
	final List<TrendComment> comments;

	HotCommentsSuccess(ScDynamicDetailFragment owner, boolean refresh, List<TrendComment> comments) {
		this.owner = owner;
		this.refresh = refresh;
		this.comments = comments;
	}

	@Override
	public void onResponse(BaseServerResponse<List<TrendComment>> response) {
		List<Object> rows = new ArrayList<Object>();
		if (response != null && response.isSuccess() && response.result != null) {
			rows.addAll(response.result);
		}
		if (comments != null) {
			for (TrendComment comment : comments) {
				// Uses TrendComment equality, so a comment already among the hot ones is not
				// listed twice. For example, hot [A,B] with page [B,C] gives [A,B,C].
				if (!rows.contains(comment)) {
					rows.add(comment);
				}
			}
		}
		if (refresh) {
			owner.commentAdapter.onListReady(rows);
		} else {
			owner.commentAdapter.onListUpdated(rows);
		}
		// Checked after the adapter update, so the empty view reflects the new rows.
		owner.dynamicHeaderView.showEmptyView(owner.commentAdapter.isEmpty(), R.drawable.sc_emptyview_comment);
	}
}
