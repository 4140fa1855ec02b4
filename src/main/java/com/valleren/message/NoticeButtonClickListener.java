/*
 * Sends the server request that accepts one notification, picking the endpoint and reply handler
 * from the notification's kind. Each click shows a loading dialog stored on the owning
 * NotificationResponder, then takes one of four paths: invite reply, organization action, gift
 * collection, or a generic response. The reply callbacks read owner and notification from this
 * object and report through the owner's handler.
 */
package com.valleren.message;

import android.util.Log;
import android.view.View;

import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;
import com.valleren.view.LoadingDialog;

/** 单个按钮点击事件的持有者 */
class NoticeButtonClickListener implements View.OnClickListener{
	
	/**
	 * The responder whose context, account id, handler and dialog this click and its callbacks
	 * use.
	 */
	final NotificationResponder owner;
	
	/** 相应的消息 */
	final Notification notification;
	
	/**
	 * 构造函数
	 * @param owner	按钮持有者
	 * @param notification 相应的消息
	 */
	NoticeButtonClickListener(NotificationResponder owner, Notification notification) {
		this.owner = owner;
		this.notification = notification;
	}

	@Override
	public void onClick(View v) {
		// A new dialog is created for each click and stored on the owner, replacing any earlier
		// one in that field.
		owner.progressDialog = new LoadingDialog(owner.context, "正在处理");
		owner.progressDialog.show();
		// Invite type 1310001 takes this path only when isCanResponse returns 99; other notices of
		// that type go on to the later checks.
		if(notification.getType() == 1310001L && notification.isCanResponse() == 99) {
			// apiCode carries owner.sourceTag next to the account and invite ids.
			String url = NotificationResponder.inviteReceiveUrl
				+ "?accountId=" + owner.accountId
				+ "&inviteIDs=" + notification.getMessageId()
				+"&apiCode="+owner.sourceTag;
			NetRequest.getRequest(owner.context, url, new RespondSuccessCallback(this));
		}else if(notification.getTotleType() == 6301L || notification.getTotleType() == 6302L) {
			String url = "";
			Log.v("MESSAGE", "getButtonClickLisentner organizationId = "+notification.getOrganizationId());
			// Each organization type puts the ids into different parameters: 1310020 sends the
			// current account as oppAccountId and the sender as accountId, while 1310022 to
			// 1310024 send the current account as accountId and the sender as inviteAid,
			// showAccountId or both; all add status=1.
			if(notification.getType() == 1310020L){
				url = NotificationResponder.dealApplyUrl + "?oppAccountId=" + owner.accountId
					+ "&accountId=" + notification.getsAccountID()
					+ "&inviteAid=" + notification.getInviteAid()
					+ "&organizationId=" + notification.getOrganizationId()+"&status=1";
			}else if(notification.getType() == 1310022L){
				url = NotificationResponder.addMemberUrl + "?accountId=" + owner.accountId
						+ "&organizationId=" + notification.getOrganizationId()
						+ "&inviteAid=" + notification.getsAccountID()
						+ "&oppAccountId=" + notification.getsAccountID()+"&status=1";
			}else if(notification.getType() == 1310023L){
				url = NotificationResponder.sendApplyUrl + "?accountId=" + owner.accountId
						+ "&showAccountId=" + notification.getsAccountID()
						+ "&inviteAid=" + notification.getsAccountID()
						+ "&organizationId=" + notification.getOrganizationId()+"&status=1";
			}else if(notification.getType() == 1310024L){
				url = NotificationResponder.dealFriendApplyUrl + "?accountId=" + owner.accountId
						+ "&showAccountId=" + notification.getsAccountID()
						+ "&organizationId=" + notification.getOrganizationId()+"&status=1";
			}
			
			// On success OrganizationJoinCallback also broadcasts an office-list update.
			NetRequest.getRequest(owner.context, url, new OrganizationJoinCallback(this));
		} else if (notification.getTotleType() == 8001l) {
			RequestParams params = new RequestParams();
			// senderId is added only for type 1310026, so other gift notices send an empty
			// parameter set.
			if(notification.getType() == 1310026l) {
				params.add("senderId", notification.getsAccountID());
			}
			NetRequest.getWithParams(owner.context, NotificationResponder.receiveGiftUrl,params,new InviteAddValueCallback(this));
		}
		else{
			// Any other notification is answered through the generic endpoint with its sender,
			// type and message id and status=1.
			String url = NotificationResponder.responseNotificationUrl
					+ "?accountId=" + owner.accountId
					+ "&senderId=" + notification.getSenderId()
					+ "&type=" + notification.getType()
					+ "&messageId=" + notification.getMessageId()
					+"&status=1";
			NetRequest.getRequest(owner.context, url, new InviteCallback(this));
		}
		
	}
}
