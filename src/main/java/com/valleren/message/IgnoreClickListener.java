/*
 * Handles the ignore button of a notification row by marking the row ignored, either locally or
 * after a server request. It first puts a new loading dialog in the owner's shared progressDialog,
 * and ResponseHandler dismisses that dialog on any message. In the local cases it sets response
 * state -1 and posts message 0 to the owner's handler. In the server cases it builds a GET URL
 * ending in status=-1 and leaves the reply to OrgResponseCallback or SimpleResponseCallback, which
 * post to the same handler.
 */
package com.valleren.message;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.valleren.net.NetRequest;
import com.valleren.view.LoadingDialog;

class IgnoreClickListener implements View.OnClickListener {
	final NotificationResponder owner;
	final Notification notification;

	IgnoreClickListener(final NotificationResponder responder,Notification notification) {
		owner = responder;
		this.notification = notification;
	}

	@Override
	public void onClick(View v) {
		// Stays true unless the type is 1310022, which switches the organization branch to local
		// handling instead of a request.
		boolean responseToProduceAt = true;
		 owner.progressDialog = new LoadingDialog(
		 owner.context, "正在处理");
		 owner.progressDialog.show();
		// Type 1310001 with isCanResponse 99 is ignored locally, with no request sent.
		if (notification.getType() == 1310001L
				&& notification.isCanResponse() == 99) {
			notification.setResponstate(-1);
			Message message = new Message();
			message.what = 0;
			message.obj = notification;
			owner.handler.sendMessage(message);
		} else if (notification.getTotleType() == 6301L
				|| notification.getTotleType() == 6302L) { // 关于组织的通知可以直接response
			// The request URL; for other organization types it stays empty and the request still
			// goes out.
			String requestUrl = "";
			// Each organization type picks its own endpoint, and the two account ids swap between
			// the oppAccountId, accountId and showAccountId parameters depending on the type.
			if (notification.getType() == 1310020L) {
				String urlGetParams = "?oppAccountId=" + owner.accountId
						+ "&accountId="
						+ notification.getsAccountID()
						+ "&organizationId=" + notification.getOrganizationId()
						+ "&status=-1";
				requestUrl = NotificationResponder.dealApplyUrl
						+ urlGetParams;
			} else if (notification.getType() == 1310022L) {
				String urlGetParams = "?accountId=" + owner.accountId
						+ "&organizationId="
						+ notification.getOrganizationId() + "&oppAccountId="
						+ notification.getsAccountID() + "&status=-1";
				requestUrl = NotificationResponder.addMemberUrl
						+ urlGetParams;
				// Sends this type down the local branch below, so the URL built above is not
				// requested.
				responseToProduceAt = false;
			} else if (notification.getType() == 1310023L) {
				String urlGetParams = "?accountId=" + owner.accountId
						+ "&showAccountId="
						+ notification.getsAccountID() + "&organizationId="
						+ notification.getOrganizationId() + "&status=-1";
				requestUrl = NotificationResponder.sendApplyUrl
						+ urlGetParams;
			} else if (notification.getType() == 1310024L) {
				String urlGetParams = "?accountId=" + owner.accountId
						+ "&showAccountId="
						+ notification.getsAccountID() + "&organizationId="
						+ notification.getOrganizationId() + "&status=-1";
				requestUrl = NotificationResponder.dealFriendApplyUrl
						+ urlGetParams;
			}
			if (!responseToProduceAt) {
				notification.setResponstate(-1);
				Message message = new Message();
				message.what = 0;
				message.obj = notification;
				owner.handler.sendMessage(message);
			} else {
				NetRequest.getRequest(owner.context,
						requestUrl,
						new OrgResponseCallback(this));
			}
		}else{
			String urlGetParams = "";
			// Greeting and help contact totals (3001, 8001) are ignored locally, with no request
			// sent.
			if(notification.getTotleType() == 3001L || notification.getTotleType() == 8001L) {
				Log.v("MESSAGE", "MessageType.M_HELP_CONTACT OR  MessageType.M_NEARBY_CONTACT");
				notification.setResponstate(-1);
				Message message = new Message();
				message.what = 0;
				message.obj = notification;
				owner.handler.sendMessage(message);
			} else {
				// Example: accountId 5, sender 7, type 100 and message 9 give
				// ?accountId=5&senderId=7&type=100&messageId=9&status=-1.
				urlGetParams = "?accountId="
						+ owner.accountId
						+ "&senderId="
						+ notification.getsAccountID()
						+ "&type="
						+ notification.getType()
						+ "&messageId="
						+ notification.getMessageId()
						+ "&status=-1";
				String urlString = NotificationResponder.responseNotificationUrl
						+ urlGetParams;
				NetRequest.getRequest(owner.context,
						urlString,
						new SimpleResponseCallback(this));
			}
		}
	}
	
}
