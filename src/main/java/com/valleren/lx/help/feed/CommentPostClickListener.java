/*
 * Checks and posts a comment on the ReplyShout screen. Outside special rooms the user must be a
 * friend of the shout's sender, and blank input is rejected with a toast. Only after both checks
 * pass does it call ReplyShout.sendComment.
 */
package com.valleren.lx.help.feed;

import android.view.View;
import android.widget.Toast;

import com.valleren.contact.ContactUtils;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.ViewActionListener;

// 点击发表评论按钮
class CommentPostClickListener implements ViewActionListener {
	final ReplyShout shout;

	CommentPostClickListener(ReplyShout replyShout) {
		this.shout = replyShout;
	}

	@Override
	public void onViewAction(View v) {
		// 是好友才能评论
		if (!CommonHelper.isSpecialRoomId(shout.officeId)) {
			// Friendship is looked up for the shout's sender account within the office given by
			// officeId.
			if (!ContactUtils.isFriend(shout.hostActivity, shout.officeId, shout.shout.getSenderAccid())) {
				LogUtil.showToast(shout.hostActivity, "您不是对方好友，无法评论");
				return;
			}
		}
		//评论字符验证
		if(TextUtil.isBlank(shout.getInputText())){
			Toast.makeText(shout.hostActivity, "说点什么吧！~", Toast.LENGTH_SHORT).show();
			return;
		}
		
		shout.sendComment(shout.shout, shout.getSelectedComment());
	}
}
