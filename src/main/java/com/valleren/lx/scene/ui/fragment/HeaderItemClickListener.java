/*
 * Records the chosen tab on the detail fragment and empties the comment adapter so old rows do not
 * linger. It then reloads the detail for the new tab.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.scene.ui.widget.DynamicHeaderView;

/**
 * A tab of the header chosen: the list below shows comments by time (0), comments in order (1) or praises (2).
 */
class HeaderItemClickListener implements DynamicHeaderView.OnHeaderItemClickListener {

	final ScDynamicDetailFragment owner;

	HeaderItemClickListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onHeaderItemClick(int tab) {
		owner.commentTab = tab;
		owner.commentAdapter.onListReady(null);
		owner.refreshDetail();
	}
}
