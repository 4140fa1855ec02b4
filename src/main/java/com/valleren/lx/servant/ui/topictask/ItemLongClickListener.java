package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.lx.servant.ServantIds;

/**
 * Opens the per-item menu on long-press of a topic row. It maps the pressed row back to its list
 * item through the position tag that the adapter's getView sets on every bind.
 */
class ItemLongClickListener implements View.OnLongClickListener {
	final TopicTaskListAdapter adapter;

	ItemLongClickListener(TopicTaskListAdapter topicTaskListAdapter) {
		adapter=topicTaskListAdapter;
	}

	@Override
	public boolean onLongClick(View v) {
		// The tag is rewritten on each bind, so a recycled row reports its current position rather
		// than the one it was first created for.
		int position = (Integer) v.getTag(ServantIds.position);
		adapter.showItemMenu(adapter.getItem(position));
		// Returning true consumes the long-press, so no ordinary click fires after the menu opens.
		return true;
	}
}
