/*
 * Click handler on the details screen that opens the supporter list for the person shown.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;

import com.valleren.lianxi.LXApplication;
import com.valleren.lxanything.model.SupportPerson;

/**
 * Opens the list of the people who support the person.
 */
class SupportInfoClickListener implements View.OnClickListener {
	final AnythingDetailsAct activity;

	SupportInfoClickListener(AnythingDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The click is ignored until the details have loaded.
		if (activity.anything == null) {
			return;
		}
		Intent intent = new Intent(activity, SupportListAct.class);
		intent.putExtra("lf_support_accountid", activity.leifengId);
		intent.putExtra("lf_support_type", SupportPerson.TYPE_SUPPORT_ME);
		// The title reads 我的支持者 when the person shown is the signed-in account, and Ta的支持者
		// otherwise; the two account ids are compared as numbers.
		intent.putExtra("lf_support_title", (activity.leifengId == LXApplication.getInstance().getAccountId() ? "我" : "Ta") + "的支持者");
		activity.startActivity(intent);
	}
}
