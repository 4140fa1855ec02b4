/*
 * Receives the loaded country-code list on the main thread and installs it in Reg_CountryCode. A
 * non-empty list replaces the activity's list, gets a new adapter, is wired to the side bar and is
 * then saved to the cache. An empty or null list only shows a short failure toast.
 */
package com.valleren.register;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class CountryCodeHandler extends Handler {

	final Reg_CountryCode activity;

	CountryCodeHandler(Reg_CountryCode activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// This is an unchecked cast; CountryCodeLoadTask sends what 0 with an
			// ArrayList<RegCountryCode> or null as obj.
			ArrayList<RegCountryCode> countryCodes = (ArrayList<RegCountryCode>) msg.obj;
			if (countryCodes != null && countryCodes.size() > 0) {
				activity.countryCodes = countryCodes;
				activity.adapter = new CountryCodeAdapter(activity.context,
						activity.countryCodes);
				activity.listView.setAdapter(activity.adapter);
				activity.sideBar.setListView(activity.listView);
				// The side bar stays hidden until this point, when the list it indexes has its
				// adapter.
				activity.sideBar.setDialogText(activity.fastPositionText);
				activity.sideBar.invalidate();
				activity.sideBar.setVisibility(View.VISIBLE);

				activity.saveCountryCodes();
			} else {
				Toast.makeText(activity.context, "获取失败", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}


}
