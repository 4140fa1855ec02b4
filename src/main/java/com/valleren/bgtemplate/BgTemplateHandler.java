/*
 * Turns result codes from the background callbacks into dialog updates on the activity. Code 1
 * shows a non-cancelable success message whose dismissal closes the page. Codes 99 and 98 show
 * network and server error messages and leave the page open; other codes are ignored.
 */
package com.valleren.bgtemplate;

import android.os.Handler;
import android.os.Message;

import com.valleren.lx.res.StringIds;
import com.valleren.util.CommonHelper;

class BgTemplateHandler extends Handler {

	final BgTemplateAct activity;

	BgTemplateHandler(BgTemplateAct a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 服务器数据修改成功
			String msg_ok = activity.getResources().getString(
					StringIds.common_msg_dealing_success);
			CommonHelper.showDialogNoCancel(msg_ok, activity.loadingDialog);
			// Back cannot cancel the dialog, and its dismissal finishes the activity through
			// DialogDismissListener.
			activity.loadingDialog.setCancelable(false);
			activity.loadingDialog
					.setOnDismissListener(new DialogDismissListener(this));
			break;
		case 99: {
			// 网络错误
			String networkErrorMsg = activity.getResources().getString(
					StringIds.common_msg_network_error);
			CommonHelper.showDialogCentered(networkErrorMsg, activity.loadingDialog);
			break;
		}
		// 服务器返回的错误
		case 98: {
			String dealingErrorMsg = activity.getResources().getString(
					StringIds.common_msg_dealing_error);
			CommonHelper.showDialogCentered(dealingErrorMsg, activity.loadingDialog);
			break;
		}
		}
	}

}
