/*
 * Handles a tap on the province field by starting a query with the fixed code "02" and an empty
 * parent. It also records the current province text and type 110 for the later picker.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.util.TextUtil;

class FieldEditClickListener implements View.OnClickListener {

	FieldEditClickListener(ReceiveGiftAddressInfoAct activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hideKeyboard();
		activity.queryCities("02", "");
		activity.pendingText = TextUtil
				.isBlank(activity.provinceText.getText().toString()) ? ""
				: activity.provinceText.getText().toString();
		activity.pendingType = 110;
	}

	final ReceiveGiftAddressInfoAct activity;
}
