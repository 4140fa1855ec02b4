/*
 * Turns a tapped comment into the reply target. The reply group hides and the comment bar shows
 * with a reply hint, ready for input.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.lx.scene.model.TrendComment;

/**
 * A comment tapped: the comment bar opens to reply to its author.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	final ScDynamicDetailFragment owner;

	ItemClickListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows that are not comments are ignored and leave any previous reply target unchanged.
		if (item instanceof TrendComment) {
			owner.replyTarget = (TrendComment) item;
			owner.replyGroup.setVisibility(View.GONE);
			owner.commentBar.setVisibility(View.VISIBLE);
			owner.commentBar.setHint("回复：");
		}
	}
}
