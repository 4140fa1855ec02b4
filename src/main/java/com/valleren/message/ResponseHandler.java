/*
 * Receives every result of the response flow on the thread that created it. It first dismisses the
 * current loading dialog, then picks a toast and callback by message code: 0 and 1001 mean
 * success, -2 and 1002 failure, and 1003 and 10018 network errors. On success, a positive arg1
 * shows the gift value; otherwise a greeting row may show a one-time note.
 */
package com.valleren.message;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.flower.GiftValueDialog;
import com.valleren.lx.help.R;
import com.valleren.view.LXDialog;

class ResponseHandler extends Handler {
	
	final NotificationResponder owner;

	ResponseHandler(NotificationResponder responder) {
		owner = responder;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		switch (msg.what) {
		// 处理失败，通知回调
		case -2:
			// The callbacks here send -2 as an empty message, so n is null on that path.
			Notification n = (Notification)msg.obj;
			Toast.makeText(owner.context, "处理失败", Toast.LENGTH_SHORT).show();
			if(owner.callback != null){
				owner.callback.onResponseFailed(n);
			}
			break;
		case 0:
			Notification notification = (Notification) msg.obj;
			Toast.makeText(owner.context, "处理成功", Toast.LENGTH_SHORT).show();
			// arg1 carries a coin amount; for example, 30 builds the text for a gift worth 30
			// coins.
			if (msg.arg1 > 0) {
				String coinNum = "获得礼物价值 " + msg.arg1 + "金币";
				new GiftValueDialog(owner.context, coinNum);
			} else {
				if(notification != null && notification.getTotleType() == 8001L && !owner.isNoteShown("sp_agree_no_notes_again")) {
					LXDialog dialog = new LXDialog(owner.context, "提示", "收到的“打招呼”，已超过48小时对方赠送的礼物已自动返还");
					dialog.setPositiveText("我知道了");
					dialog.setNegativeText("不再提示");
					dialog.setButtonListener(new AgreeNoteDialogListener(this));
					dialog.show();
				}
			}

			if(owner.callback != null){
				owner.callback.onResponseSucceeded(notification);
			}

			break;
		case 1001:
			Notification handled = (Notification) msg.obj;
			if(owner.callback != null){
				owner.callback.onResponseSucceeded(handled);
			}
			Toast.makeText(owner.context, "处理成功", Toast.LENGTH_SHORT).show();
			break;
		case 1002:
			Toast.makeText(owner.context, "处理失败", Toast.LENGTH_SHORT).show();
			break;
		case 1003:
			Toast.makeText(owner.context, "网络异常", Toast.LENGTH_SHORT).show();
			break;
		case 10018:
			Toast.makeText(owner.context,
					owner.context.getString(R.string.net_error),
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
