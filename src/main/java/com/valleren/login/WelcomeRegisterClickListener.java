/*
 * Records a registration-entry statistics event with statistics_reg_enter as both ID and label,
 * then opens registration; a statistics failure is only logged.
 */
package com.valleren.login;

import android.view.View;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lx.help.R;

/** 引导界面的监听器。 */
class WelcomeRegisterClickListener implements View.OnClickListener {
	final FirstWelcome welcome;
	
	WelcomeRegisterClickListener(FirstWelcome act) {
		welcome = act;
	}
	
	@Override
	public void onClick(View view) {
		try {
			StatisticsUtils.onEventStatistics(welcome.context, welcome
					.getString(R.string.statistics_reg_enter),
					welcome.getString(R.string.statistics_reg_enter),
					1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		welcome.openRegistration();
	}
}
