/*
 * Counts a click on the verification-code input as one statistics event, using the same string
 * resource for event id and label. Any failure from the statistics call is printed and otherwise
 * ignored.
 */
package com.valleren.register;

import android.view.View;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lx.help.R;

class VerifyCodeInputStatListener implements View.OnClickListener {

	final RegAlienAct1 activity;

	VerifyCodeInputStatListener(RegAlienAct1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			StatisticsUtils.onEventStatistics(activity.context,
				activity.getString(R.string.statistics_reg_input_verifycode),
				activity.getString(R.string.statistics_reg_input_verifycode), 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
