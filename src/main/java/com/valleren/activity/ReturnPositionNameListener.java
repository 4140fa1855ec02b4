/*
 * Returns SelectPosition's current latitude and longitude with the owner's cityName as the name,
 * as an OK result, then closes; the extras keys lat, lng and name match those of place-row taps.
 */
package com.valleren.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valleren.feed.CreatNewView;

class ReturnPositionNameListener implements View.OnClickListener {
	final SelectPosition owner;

	ReturnPositionNameListener(SelectPosition owner) {
		this.owner=owner;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.owner, CreatNewView.class);
		intent.putExtra("lat", this.owner.latitude);
		intent.putExtra("lng", this.owner.longitude);
		intent.putExtra("name", this.owner.cityName);
		this.owner.setResult(Activity.RESULT_OK, intent);
		this.owner.finish();
	}
}
