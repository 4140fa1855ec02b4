/*
 * Click listener that only records a statistics event whose ID is the reg_event_id string followed
 * by 3 and the phone-number label; any failure is logged.
 */
package com.valleren.login;

import android.view.View;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lx.help.R;

/** 手机号注册点击事件监听器 */
class PhoneRegisterClickListener implements View.OnClickListener {
	final FindPwdAlienAct1 activity;
	
	PhoneRegisterClickListener(FindPwdAlienAct1 act) {
		activity = act;
	}
	
	@Override
	public void onClick(View view) {
		try {
			StatisticsUtils.onEventStatistics(activity.activity, activity.activity
					.getResources().getString(R.string.reg_event_id) + "3" + "电话号码",
					"注册3电话号码", 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
