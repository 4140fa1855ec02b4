package com.valleren.lx.servant.ui.topictask;

import android.view.View;

/**
 * Clicking anywhere on the popup's root view dismisses it.
 */
class TemplatePopupClickListener implements View.OnClickListener {
	final TopicTemplatePopup outer;

	TemplatePopupClickListener(TopicTemplatePopup TopicTemplatePopup) {
		outer=TopicTemplatePopup;
	}

	@Override
	public void onClick(View v) {
		outer.dismiss();
	}
}
