/*
 * A single-fragment screen that shows GreetFrag; EXTRA_TASK_KEY names the intent extra from which
 * GreetFrag reads its DailyTask.
 */
package com.valleren.lx.servant.ui.daily;

import android.support.v4.app.Fragment;

import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class GreetActivity extends SingleFragmentBaseActtivity {
	
	public static String EXTRA_TASK_KEY = "daily_task";

	@Override
	protected Fragment createContentFragment() {
		return new GreetFrag();
	}

}
