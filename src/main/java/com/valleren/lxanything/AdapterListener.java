/*
 * Starts the evaluation or support screen from a row of the help list. Both actions first store
 * the row's Deeds in the static HelpList.currentDeeds, which is shared across instances, and then
 * start a screen for a result.
 */
package com.valleren.lxanything;

import android.content.Intent;

import com.valleren.lxanything.adapter.DeedsAdapter;
import com.valleren.lxanything.model.Deeds;

/**
 * The offers of the help list's rows: evaluating the help given with a request (the answer comes
 * back as request 11), or supporting its helper with words (request 12).
 */
class AdapterListener implements DeedsAdapter.Listener {
	final HelpList activity;

	AdapterListener(HelpList activity) {
		this.activity = activity;
	}

	@Override
	public void onEvaluate(Deeds deeds, boolean success) {
		HelpList.currentDeeds = deeds;
		Intent intent = new Intent(activity, EvaluateScoreAct.class);
		// The evaluation screen gets the post id under lf_msgid and the outcome flag under
		// lf_over_isSuccess.
		intent.putExtra("lf_msgid", deeds.getMshoutId());
		intent.putExtra("lf_over_isSuccess", success);
		activity.startActivityForResult(intent, 11);
	}

	@Override
	public void onSupport(Deeds deeds) {
		HelpList.currentDeeds = deeds;
		// Unlike onEvaluate, this passes no extras in the intent.
		activity.startActivityForResult(new Intent(activity, SupportAnythingAct.class), 12);
	}
}
