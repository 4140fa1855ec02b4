/*
 * Records a statistics event when the phone input is clicked. The same string resource serves as
 * event id and label, with a count of 1, and any failure is only printed.
 */
package com.valleren.register;

import android.view.View;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lx.help.R;

class PhoneInputStatListener implements View.OnClickListener {

	final RegAlienAct1 activity;

	PhoneInputStatListener(RegAlienAct1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			StatisticsUtils.onEventStatistics(activity.context,
				activity.getString(R.string.statistics_reg_input_phone),
				activity.getString(R.string.statistics_reg_input_phone), 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
