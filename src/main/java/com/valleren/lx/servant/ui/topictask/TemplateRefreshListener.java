package com.valleren.lx.servant.ui.topictask;

import android.view.View;

/**
 * Picks a new random start offset so a different window of templates is shown.
 */
class TemplateRefreshListener implements View.OnClickListener {
	final TopicTemplatePopup outer;

	TemplateRefreshListener(TopicTemplatePopup TopicTemplatePopup) {
		outer=TopicTemplatePopup;
	}

	@Override
	public void onClick(View v) {
		outer.adapter.shuffle();
		outer.adapter.notifyDataSetChanged();
	}
}
