/*
 * Opens PraiseListAct from the praise row, using the adapter's context. It passes the adapter's
 * app id, app type and friends-only flag as extras, which the adapter holds from its setters.
 */
package com.valleren.feed;

import android.content.Intent;
import android.view.View;

class PraiseClickListener implements View.OnClickListener {

	final CommentAdapter adapter;

	PraiseClickListener(final CommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(adapter.context, PraiseListAct.class);
		i.putExtra("appId", adapter.appId);
		i.putExtra("appType", adapter.appType);
		i.putExtra("onlyFriendFlag", adapter.onlyFriendFlag);
		adapter.context.startActivity(i);
	}

}
