/*
 * Handles a tap on the area field, which requires a city to be chosen first. It remembers the
 * current area text and type 112 for the later picker, then asks the city manager to resolve the
 * city; that callback starts the region query.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.Toast;

import com.valleren.util.TextUtil;
import com.valleren.view.CityManager;

class CityClickListener implements View.OnClickListener {

	CityClickListener(ReceiveGiftAddressInfoAct activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hideKeyboard();
		if (TextUtil.isBlank(activity.city)) {
			Toast.makeText(activity.context, "请先选择城市", Toast.LENGTH_SHORT).show();
		} else {
			activity.pendingText = TextUtil
					.isBlank(activity.areaText.getText().toString()) ? ""
					: activity.areaText.getText().toString();
			activity.pendingType = 112;
			CityManager.getInstance().selectCity(activity.context,
					new CitySelectCallback(this), activity.city);
		}
	}

	final ReceiveGiftAddressInfoAct activity;
}
