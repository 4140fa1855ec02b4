/*
 * Handles a tap on a row's praise area. It flips the checkbox at once, then sends a praise (action
 * 1) or unpraise (action -1) request for the shout. The result comes back through PraiseCallback
 * to the given handler.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import com.valleren.feed.PraiseApi;
import com.valleren.lianxi.LXApplication;

final class PraiseClickListener implements View.OnClickListener {
	final CheckBox checkBox;
	final PlotShout shout;
	final Context context;
	final long userId;
	final Handler handler;

	PraiseClickListener(CheckBox cb, PlotShout shout,
			Context context, long userId, Handler handler) {
		this.checkBox = cb;
		this.shout = shout;
		this.context = context;
		this.userId = userId;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		int action = -1;
		if (!checkBox.isChecked()) {
			checkBox.setChecked(true);
			action = 1;
		} else {
			checkBox.setChecked(false);
			action = -1;
		}

		// Requests are tagged with the shout id, and any pending request with that tag is
		// cancelled first. Quick repeated taps therefore leave only the latest request running.
		String reqTag = String.valueOf(shout.getId());
		LXApplication.getInstance().getRequestQueue().cancelAll(reqTag);
		PraiseApi.setPraise(context, userId, shout.getId(), (int) PlotDetailAct.appType, action,
				reqTag, new PraiseCallback(this, action));

	}

}
