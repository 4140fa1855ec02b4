/*
 * Decides from the activity's SceneUser which dialog to show: either an offer to apply, which
 * opens ScApplyActivity, or a single-button notice.
 */
package com.valleren.lx.scene.ui;

import android.app.Activity;
import android.content.Intent;

import com.valleren.lx.common.base.BaseFragmentActivity;
import com.valleren.lx.scene.model.SceneUser;
import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

/**
 * Tells the user that the scene's publish limit keeps them from publishing. Where the scene lets
 * members publish once the owner approves them (limit 3), it offers to apply.
 */
class PublishPermissionPrompt {

	void show(final Activity activity) {
		SceneUser sceneUser = activity instanceof BaseFragmentActivity ? ((BaseFragmentActivity) activity).getSceneUser() : null;
		// Applying is offered only when the publish limit is 3 and the check status is not 1. For
		// example, limit 3 with status 0 offers it, and limit 2 does not.
		boolean canApply = sceneUser != null && sceneUser.getSceneDto() != null
				&& sceneUser.getSceneDto().getPublishLimit() == 3 && sceneUser.getCheckStatus() != 1;
		if (!canApply) {
			// Status 1 shows the pending-review notice. A missing SceneUser, including the case
			// where the activity is not a BaseFragmentActivity, shows the no-permission notice.
			String message = sceneUser != null && sceneUser.getCheckStatus() == 1 ? "你的申请正在审核中" : "你暂时没有在本场景发布的权限";
			new LXDialog(activity, null, message, LXDialog.MODE.SINGLE_OK).show();
			return;
		}
		LXDialog dialog = new LXDialog(activity, null, "本场景的成员经场主同意后才能发布，要申请吗？", LXDialog.MODE.NORMAL);
		dialog.setPositiveText("申请");
		dialog.setButtonListener(new TwoButtonCallback() {
			@Override
			public void onBtn1Click() {
				activity.startActivity(new Intent(activity, ScApplyActivity.class));
			}

			@Override
			public void onBtn2Click() {
			}
		});
		dialog.show();
	}
}
