/*
 * Opens the profile of the tapped new user. The account id is looked up by grid position in the
 * activity's contacts list, which must still match what the adapter showed.
 */
package com.valleren.lx.help.bangperson;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.util.CommonHelper;

class NewComerItemClickListener implements AdapterView.OnItemClickListener {
	final NewComerAct activity;

	NewComerItemClickListener(NewComerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		long accountId = activity.contacts.get(position).getAccountId();
		CommonHelper.seeContactDetail(activity.activity, accountId);
	}
}
