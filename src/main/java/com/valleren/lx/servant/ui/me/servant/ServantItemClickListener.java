/*
 * Opens PersonalActivity for the tapped current participant, passing its userBrief under the extra
 * key userBrief. This listener is attached only to the current list, so position indexes
 * listAdapter's data.
 */
package com.valleren.lx.servant.ui.me.servant;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.lx.servant.ui.personal.PersonalActivity;

class ServantItemClickListener implements AdapterView.OnItemClickListener {
	final ServantActivity activity;

	ServantItemClickListener(ServantActivity host) {
		this.activity = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent passIntent = new Intent(activity, PersonalActivity.class);
		passIntent.putExtra("userBrief", activity.listAdapter.getData().get(position).userBrief);
		activity.startActivity(passIntent);
	}
}
