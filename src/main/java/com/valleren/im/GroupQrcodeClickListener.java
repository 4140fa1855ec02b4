/*
 * Opens the group QR code screen, passing the settings activity's current group object as the
 * "group" extra.
 */
package com.valleren.im;

import android.content.Intent;
import android.view.View;

class GroupQrcodeClickListener implements View.OnClickListener {
	final IMConverGroupSettingAct activity;

	GroupQrcodeClickListener(IMConverGroupSettingAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, IMConverGroupQrcodeAct.class);
		intent.putExtra("group", activity.group);
		activity.startActivity(intent);
	}
}
