/*
 * Top-bar buttons for the comment list of one shout: button 1 closes the screen, button 3 may open
 * CommentAct for that shout, and button 2 does nothing.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

class CommentButtonListener implements ThreeButtonListener {

	final PlotCommentListAct activity;
	
	CommentButtonListener(final PlotCommentListAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onButton1Click(View v) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
		// no implements for btn 2.
	}

	@Override
	public void onButton3Click(View v) {
		// CommentAct opens only when the current user is not the sender, isMale holds for the
		// joined value, and dafenFlag is 1; any other flag shows a toast, and failing either outer
		// test does nothing at all.
		if (activity.currentUserId != activity.shout.getSenderAccId()) {
			if (PlotDataUtil.isMale(activity.shout.getJoined())) {
				if (activity.shout.getDafenFlag() == 1) {
					Intent intent = new Intent(activity.context, CommentAct.class);
					intent.putExtra("plotShout", activity.shout);
					activity.startActivity(intent);
				} else {
					PlotDataUtil.showToast(activity.context, "您已经打过分了哦！");
				}

			}
		}

	}
}
