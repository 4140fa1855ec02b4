/*
 * Click handler on the details screen that opens the list of the people the person shown supports;
 * it works like SupportInfoClickListener, but with TYPE_MY_SUPPORT.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;

import com.valleren.lianxi.LXApplication;
import com.valleren.lxanything.model.SupportPerson;

/**
 * Opens the list of the people whom the person supports.
 */
class SupportViewClickListener implements View.OnClickListener {
	final AnythingDetailsAct activity;

	SupportViewClickListener(AnythingDetailsAct activity) {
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
		intent.putExtra("lf_support_type", SupportPerson.TYPE_MY_SUPPORT);
		// The title reads 我支持的 on the signed-in account's own page, and Ta支持的 otherwise; the
		// account ids are compared as numbers.
		intent.putExtra("lf_support_title", (activity.leifengId == LXApplication.getInstance().getAccountId() ? "我" : "Ta") + "支持的");
		activity.startActivity(intent);
	}
}
