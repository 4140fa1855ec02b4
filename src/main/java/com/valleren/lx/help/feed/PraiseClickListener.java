/*
 * Toggles a praise checkbox on a shout and sends the matching request. The box is flipped at once,
 * and any earlier praise request for the same shout is cancelled. The reply goes to a LikeCallback
 * that reports through the shared handler.
 */
package com.valleren.lx.help.feed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import com.valleren.contact.ContactUtils;
import com.valleren.feed.CShout;
import com.valleren.feed.PraiseApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.MainAct;
import com.valleren.util.LogUtil;

final class PraiseClickListener implements View.OnClickListener {
	final Context context;
	final CShout shout;
	final CheckBox checkBox;
	final long accountId;
	final Handler handler;

	PraiseClickListener(Context context, CShout shout, CheckBox checkBox,
			long accountId, Handler handler) {
		this.context = context;
		this.shout = shout;
		this.checkBox = checkBox;
		this.accountId = accountId;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		// When logged in, a shout from a non-friend is refused with a toast, and neither the box
		// nor the server is touched.
		if (MainAct.isLoggedIn()) {
			if (!ContactUtils.isFriend(context, LXApplication.getInstance().getCurrentOfficeId(),
					shout.getSenderAccid())) {
				LogUtil.showToast(context, "您不是对方好友，无法点赞");
				return;
			}
		}

		int state = 1;
		if (!checkBox.isChecked()) {
			state = 1;
			checkBox.setChecked(true);
		} else {
			state = -1;
			checkBox.setChecked(false);
		}

		// Requests are tagged with the shout id. If a first tap's request is still pending when a
		// second tap comes, it is cancelled, and only the second request, with the opposite state,
		// goes out.
		String tags = String.valueOf(shout.getId());
		LXApplication.getInstance().getRequestQueue()
				.cancelAll(tags);

		PraiseApi.setPraise(context, accountId, shout.getId(),
				80, state, tags, new LikeCallback(this, state));
	}
}
