/*
 * Opens the map screen for the task's location only when both coordinates are non-zero and the
 * address is non-empty; otherwise the click does nothing.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valleren.activity.LocationActivity;

class TaskLocationClickListener implements View.OnClickListener {
	final TaskDetailFragment fragment;

	TaskLocationClickListener(TaskDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.task.lat != 0 && fragment.task.lng != 0
				&& !TextUtils.isEmpty(fragment.task.address)) {
			Bundle bundle = new Bundle();
			bundle.putDouble(LocationActivity.KEY_LATITUDE, fragment.task.lat);
			bundle.putDouble(LocationActivity.KEY_LONGITUDE, fragment.task.lng);
			bundle.putString(LocationActivity.KEY_ADDRESS,
					fragment.task.address);// 地址信息
			bundle.putBoolean(LocationActivity.KEY_SCROLL_TO_GPS, true);
			Intent intent = new Intent(fragment.activity,
					TaskDetailLocationActivity.class);
			// The caller's class name is sent along with the coordinates, address and
			// scroll-to-GPS flag in the bundle.
			intent.putExtra(LocationActivity.KEY_CALLER_CLASS, fragment.activity
					.getClass().getName());

			intent.putExtras(bundle);
			// Started through the fragment rather than the activity, so the result for request
			// code 7017 is delivered to the fragment's onActivityResult.
			fragment.startActivityForResult(intent, 7017);

		}

	}

}
