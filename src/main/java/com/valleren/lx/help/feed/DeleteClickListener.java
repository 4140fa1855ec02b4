/*
 * Shows a delete confirmation dialog when a feed item is tapped for deletion. It keeps the
 * adapter, shout, account, handler and list position that the dialog's answer needs.
 */
package com.valleren.lx.help.feed;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.valleren.feed.CShout;
import com.valleren.view.LXDialog;

class DeleteClickListener implements View.OnClickListener {
	final ShoutFeedAdapter owner;
	final Context context;
	final CShout shout;
	final long accountId;
	final Handler handler;
	final int position;

	DeleteClickListener(ShoutFeedAdapter owner, Context context, CShout shout,
			long accountId, Handler handler, int position) {
		this.owner = owner;
		this.context = context;
		this.shout = shout;
		this.accountId = accountId;
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		LXDialog dialog = new LXDialog(context, "删除", "确定要删除吗?");
		// The button listener is given this object and reads these final fields once the user
		// answers.
		dialog.setButtonListener(new FeedItemButtonListener(this));
		dialog.show();

	}
}
