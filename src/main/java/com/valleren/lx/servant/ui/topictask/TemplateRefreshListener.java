/*
 * Refresh button handler for the template popup: it picks a new random start offset and redraws
 * the rows, which shows a different window of templates.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

class TemplateRefreshListener implements View.OnClickListener {
	final TopicTemplatePopup popup;

	TemplateRefreshListener(TopicTemplatePopup topicTemplatePopup) {
		popup=topicTemplatePopup;
	}

	@Override
	public void onClick(View v) {
		popup.adapter.shuffle();
		// Without this notify the ListView would keep the rows drawn for the old offset.
		popup.adapter.notifyDataSetChanged();
	}
}
