/*
 * Handles scan lookup outcomes on the capture activity's thread. It first dismisses any visible
 * progress dialog, then shows a toast for failures, opens a contact search for a found user whose
 * self flag is 0, or prepares a group chat thread and opens the conversation screen. Message codes
 * not listed only cause the dismissal.
 */
package com.valleren.qrcode;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valleren.im.ChatThreadHelper;
import com.valleren.im.IM;
import com.valleren.im.IMConverDetailsAct;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;

import java.util.Date;

class QrResultHandler extends Handler {
	final CaptureActivity captureActivity;
	QrResultHandler(CaptureActivity activity) {
		this.captureActivity = activity;
	}

	public void handleMessage(Message message) {
		// Dismissing before the switch means every message, including unknown codes, closes a
		// showing dialog.
		if ((this.captureActivity.progressDialog != null) && (this.captureActivity.progressDialog.isShowing()))
			this.captureActivity.progressDialog.dismiss();

		Intent intent;
		switch (message.what) {
		default:
			return;

		case 10015:
			Toast.makeText(this.captureActivity.context, "用户不存在", Toast.LENGTH_SHORT).show();
			return;

		case 10013:
			Toast.makeText(this.captureActivity.context, "查找失败", Toast.LENGTH_SHORT).show();
			return;

		case 10018:
			Toast.makeText(this.captureActivity.context, "网络异常", Toast.LENGTH_SHORT).show();
			return;

		case 10014:
			Log.i("lx", "QUERY_OK");
			// Code 10014 carries the Contact in obj, and a null obj is reported with the same
			// missing-user toast as 10015.
			Contact contact = (Contact) message.obj;
			if (contact != null) {
				Log.i("lx", "tempData.getSelfFlag():" + contact.getSelfFlag());
				// A self flag of 0 opens the contact search; any other value shows the toast
				// saying the user is oneself.
				if (contact.getSelfFlag() == 0) {
					CommonHelper.searchContact(this.captureActivity.context, contact);
					return;
				}
				Toast.makeText(this.captureActivity.context, "用户是自己", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(this.captureActivity.context, "用户不存在", Toast.LENGTH_SHORT).show();
			return;

		case 3001:
		  // obj must hold a Long here, because unboxing a null would throw a NullPointerException.
		  long groupId = (Long) message.obj;
		  IM im = new IM();
			im.setAccountId(this.captureActivity.accountId);
			im.setImGroupId(groupId);
			im.setToAccount(0L);
			im.setDate(new Date().getTime());
			// The chat thread for this group is fetched or created before the conversation screen
			// starts, using the current account, the group id, target account 0 and the current
			// time.
			ChatThreadHelper.getOrCreateThreadId(this.captureActivity.context, im, 0);
			
			intent = new Intent(this.captureActivity.context, IMConverDetailsAct.class);
			// toAccountId is put as an int, imGroupId as a long and dispatchType as an int, so the
			// receiving screen must read each with the matching type.
			intent.putExtra("toAccountId", 0);
			intent.putExtra("imGroupId", groupId);
			intent.putExtra("dispatchType", 1);
			this.captureActivity.startActivity(intent);
			break;

		// Codes 3002 and 3004 show the same join failure toast, and the extra dismiss call here
		// runs even if the dialog was already hidden above.
		case 3002:
			if (this.captureActivity.progressDialog != null)
				this.captureActivity.progressDialog.dismiss();
			  Toast.makeText(this.captureActivity.context, "请求加入群失败", Toast.LENGTH_SHORT).show();
			  break;
		case 3003:
			if (this.captureActivity.progressDialog != null)
				this.captureActivity.progressDialog.dismiss();
			// Code 3003 follows the same thread-and-open steps as 3001, with its group id taken
			// from obj as a Long.
			long groupIdNew = (Long) message.obj;
			IM groupIm = new IM();
			groupIm.setAccountId(this.captureActivity.accountId);
			groupIm.setImGroupId(groupIdNew);
			groupIm.setToAccount(0L);
			groupIm.setDate(new Date().getTime());
			ChatThreadHelper.getOrCreateThreadId(this.captureActivity.context, groupIm, 0);

			intent = new Intent(this.captureActivity.context, IMConverDetailsAct.class);
			intent.putExtra("toAccountId", 0);
			intent.putExtra("imGroupId", groupIdNew);
			intent.putExtra("dispatchType", 1);
			this.captureActivity.startActivity(intent);
			break;

		case 3004:
			if (this.captureActivity.progressDialog != null)
				this.captureActivity.progressDialog.dismiss();
			Toast.makeText(this.captureActivity.context, "请求加入群失败", Toast.LENGTH_SHORT).show();
		}
	}
}
