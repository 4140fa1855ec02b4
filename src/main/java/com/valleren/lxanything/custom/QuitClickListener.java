/*
 * Asks for confirmation, worded for owner or member, then removes the session's account from the
 * activity's app type through DeleteMemberRequest behind a loading dialog. On success
 * FinishManager closes every screen it tracks, and then this screen finishes.
 */
package com.valleren.lxanything.custom;

import android.view.View;

import com.valleren.lianxi.LXApplication;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TwoButtonCallback;

import org.json.JSONObject;

/**
 * Leaves the custom activity after asking (its creator ends it for all); then the screen and the
 * anything app running as it close.
 */
class QuitClickListener implements View.OnClickListener {
	final ActCreateCustom activity;

	QuitClickListener(ActCreateCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Without a loaded model there is no app type to leave, so no dialog appears.
		if (activity.customModel == null) {
			return;
		}
		LXDialog dialog = new LXDialog(activity, "提示", activity.isOwner ? "确定删除这个情景吗？" : "确定退出这个情景吗？");
		dialog.setButtonListener(new TwoButtonCallback() {
			@Override
			public void onBtn1Click() {
				activity.loadingDialog = new LoadingDialog(activity, "处理中...");
				activity.loadingDialog.show();
				// The session's account id becomes a string by concatenation, so 42 gives "42".
				MemberRequest request = new DeleteMemberRequest(activity, ""
						+ LXApplication.getInstance().getAccountId());
				request.setRemoveAppType(activity.customModel.getAppType());
				request.execute(new CreateScreenCallback(activity) {
					@Override
					void onOk(JSONObject json) {
						FinishManager.getInstance().finishAll();
						activity.finish();
					}
				});
			}

			@Override
			public void onBtn2Click() {
			}
		});
		dialog.show();
	}
}
