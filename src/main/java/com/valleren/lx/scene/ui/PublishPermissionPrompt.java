package com.valleren.lx.scene.ui;

import android.app.Activity;

import com.valleren.view.LXDialog;

/**
 * Tells the user that the scene's publish limit keeps them from publishing.
 */
class PublishPermissionPrompt {

	void show(Activity activity) {
		new LXDialog(activity, null, "你暂时没有在本场景发布的权限", LXDialog.MODE.SINGLE_OK).show();
	}
}
