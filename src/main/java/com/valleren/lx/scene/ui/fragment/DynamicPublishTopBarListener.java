/*
 * Guards leaving and publishing in the editor's top bar.
 */
package com.valleren.lx.scene.ui.fragment;

import android.text.TextUtils;
import android.view.View;

/**
 * Back asks before throwing away what was written; the right button goes on to publish.
 */
class DynamicPublishTopBarListener implements com.valleren.lx.servant.common.view.TopBarListener {

	final ScDynamicPublishFragment owner;

	DynamicPublishTopBarListener(ScDynamicPublishFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick(View view) {
		// Leaves at once only when there is no text, no media and no recording; anything else asks
		// first through the exit dialog.
		if (TextUtils.isEmpty(owner.contentEdit.getInputText()) && owner.mediaList.isEmpty() && owner.voiceRecordView == null) {
			owner.finishActivity();
		} else {
			owner.showExitEditDialog();
		}
	}

	@Override
	public void onRightClick(View view) {
		// Text is trimmed here but not on leaving, so spaces alone can't be published yet still
		// prompt on exit. A recording alone doesn't count as content here.
		if (TextUtils.isEmpty(owner.contentEdit.getInputText().trim()) && owner.mediaList.isEmpty()) {
			owner.showToast("说点什么吧");
			return;
		}
		owner.publish();
	}

	@Override
	public void onTitleClick(View view) {
	}
}
