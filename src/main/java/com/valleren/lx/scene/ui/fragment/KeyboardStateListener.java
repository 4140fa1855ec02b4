package com.valleren.lx.scene.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.valleren.view.OnIndexChangedListener;

/**
 * When the soft keyboard closes with nothing typed, the comment bar gives way to the counts bar again.
 */
class KeyboardStateListener implements OnIndexChangedListener {

	final ScDynamicDetailFragment owner;

	KeyboardStateListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onIndexChanged(int index) {
		if (index == -2 && TextUtils.isEmpty(owner.commentBar.getText())) {
			owner.commentBar.setVisibility(View.GONE);
			owner.replyGroup.setVisibility(View.VISIBLE);
		}
	}
}
