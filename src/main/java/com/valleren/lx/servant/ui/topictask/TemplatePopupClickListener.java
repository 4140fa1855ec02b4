/*
 * Dismisses the template popup when its root view is clicked.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

class TemplatePopupClickListener implements View.OnClickListener {
	final TopicTemplatePopup popup;

	TemplatePopupClickListener(TopicTemplatePopup topicTemplatePopup) {
		popup=topicTemplatePopup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
