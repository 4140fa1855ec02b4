/*
 * Turns the codes posted by the load, save and delete callbacks into UI steps on the settings
 * screen, dismissing the current progress dialog first for every code. Codes it does not list,
 * such as 10007, only get that dismissal.
 */
package com.valleren.friendsetting;

import android.os.Handler;
import android.os.Message;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

class SettingHandler extends Handler {
	SettingHandler(FriendSettingAct owner) {
		this.owner = owner;
	}
	final FriendSettingAct owner;

	@Override
	public void handleMessage(Message msg) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		switch (msg.what) {
		// Code 1 follows a successful load; any error while refreshing is swallowed.
		case 1:
			try {
				owner.refreshViews();
				owner.progressDialog.setOnCancelListener(null);
				CommonHelper.dismissDialog(owner.progressDialog);
			} catch (Exception e) {
			}
			break;
		case 2:
			// After a successful save the remark is broadcast before the screen closes.
			owner.saveRemark(owner.setting.getRemark());
			owner.finish();
			break;
		case 999:
			CommonHelper.showDialogCentered(owner.activity.getString(R.string.common_msg_network_error), owner.progressDialog);
			break;
		case 3:
			owner.finish();
			break;
		case 4:
			CommonHelper.showDialogCentered("删除失败", owner.progressDialog);
			break;
		default:
			break;
		}
	};
}
