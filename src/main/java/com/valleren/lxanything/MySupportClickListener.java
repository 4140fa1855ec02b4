/*
 * Opens SupportListAct for the signed-in account, passing the my-support type constant and a fixed
 * title. It is started through the host activity with request code 1, so the return goes to the
 * activity's onActivityResult.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;

import com.valleren.lianxi.LXApplication;
import com.valleren.lxanything.model.SupportPerson;

/**
 * Opens the people whom the user supports.
 */
class MySupportClickListener implements View.OnClickListener {
	final MeTabFragment fragment;

	MySupportClickListener(MeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, SupportListAct.class);
		intent.putExtra("lf_support_accountid", LXApplication.getInstance().getAccountId());
		intent.putExtra("lf_support_type", SupportPerson.TYPE_MY_SUPPORT);
		intent.putExtra("lf_support_title", "我支持的");
		fragment.activity.startActivityForResult(intent, 1);
	}
}
