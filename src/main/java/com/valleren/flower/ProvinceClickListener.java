/*
 * Handles a tap on the city field, which requires a province to be chosen first. For a
 * municipality the city is filled in directly with no lookup. Otherwise it records the city text
 * and type 111 and asks the city manager to resolve the province; that callback starts the query.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.Toast;

import com.valleren.util.TextUtil;
import com.valleren.view.CityManager;

class ProvinceClickListener implements View.OnClickListener {

	ProvinceClickListener(ReceiveGiftAddressInfoAct activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hideKeyboard();
		if (TextUtil.isBlank(activity.province)) {
			Toast.makeText(activity.context, "请先选择省份", Toast.LENGTH_SHORT).show();
		} else {
			if (activity.isMunicipality(activity.province)) {
				// Only a two-character name gets "市" appended and becomes the city; otherwise the
				// existing city value is shown as it is.
				if (activity.province.length() == 2) {
					activity.city = (new StringBuilder())
							.append(activity.province).append("市").toString();
				}
				activity.cityText.setText(activity.city);
			} else {
				activity.pendingText = TextUtil
						.isBlank(activity.cityText.getText().toString()) ? ""
						: activity.cityText.getText().toString();
				activity.pendingType = 111;
				CityManager.getInstance().selectCity(activity.context,
						new ProvinceSelectCallback(this), activity.province);
			}
		}
	}

	final ReceiveGiftAddressInfoAct activity;
}
