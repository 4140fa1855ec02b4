/*
 * Sends one invite for a single target string on behalf of InvitePersonList. run() builds the
 * parameters from the owner's fields, issues a GET to owner.inviteUrl and reports back through
 * owner.handler: message 101 carries the reply text, and an empty 100 signals an error.
 */
package com.valleren.contact;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

class InviteRequestTask implements Runnable {

	final InvitePersonList owner;

	InviteRequestTask(InvitePersonList owner, String target) {
		this.owner = owner;
		this.target = target;
	}

	final String target;

	@Override
	public void run() {

		RequestParams params = new RequestParams();

		// inviteType picks the key for the target: 1 sends it as emails, 2 as mobiles, any other
		// value as mobileOrEmails. All three branches add the same curAccountID, spaceId and
		// expireTime values taken from the owner.
		if (owner.inviteType == 1) {
			// 邮箱邀请入参：curAccountID、emails、spaceId、expireTime
			params.add("curAccountID", owner.userId);
			params.add("emails", target);
			// 空间id
			params.add("spaceId", owner.pollIntervalMs);
			// 邀请过期时间。
			params.add("expireTime", owner.maxInvites);
		} else if (owner.inviteType == 2) {
			// 手机号邀请入参：curAccountID、mobiles、spaceId、expireTime
			params.add("curAccountID", owner.userId);
			params.add("mobiles", target);
			// 空间id
			params.add("spaceId", owner.pollIntervalMs);
			// 邀请过期时间。
			params.add("expireTime", owner.maxInvites);
		} else {
			// 手机号或邮箱邀请入参：curAccountID、mobileOrEmails、spaceId、expireTime
			params.add("curAccountID", owner.userId);
			params.add("mobileOrEmails", target);
			// 空间id
			params.add("spaceId", owner.pollIntervalMs);
			// 邀请过期时间。
			params.add("expireTime", owner.maxInvites);
		}

		// The owner's fields are read when run() executes, not when the task is built; only target
		// is fixed at construction.
		NetRequest.getWithParams(owner.context, owner.inviteUrl, params, new RequestListener() {

			@Override
			public void onComplete(String result) {
				// 请求结果ok。
				Message msg = new Message();
				msg.what = 101;
				msg.obj = result;
				owner.handler.sendMessage(msg);

			}

			@Override
			public void onError(LXHTTPException e) {
				// 请求结果错误。
				owner.handler.sendEmptyMessage(100);
			}
		});
	}
}
