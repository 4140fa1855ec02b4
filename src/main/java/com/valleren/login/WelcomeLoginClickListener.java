/*
 * Records a login-entry statistics event, with statistics_login_enter as both ID and label, then
 * opens login even if recording fails.
 */
package com.valleren.login;

import android.view.View;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lx.help.R;

/** 引导界面监听器。 */
class WelcomeLoginClickListener implements View.OnClickListener {
	final FirstWelcome welcome;
	
	WelcomeLoginClickListener(FirstWelcome act) {
		welcome = act;
	}
	
	@Override
	public void onClick(View v) {
		try {
			StatisticsUtils.onEventStatistics(welcome.context, welcome
					.getString(R.string.statistics_login_enter),
					welcome.getString(R.string.statistics_login_enter),
					1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		welcome.openLogin();
	}
}
