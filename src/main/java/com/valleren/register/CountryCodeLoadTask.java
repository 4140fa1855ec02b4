/*
 * Loads the country-code list on a background thread. It prefers the copy from AccountLoginUtils
 * and falls back to the bundled country_code.txt asset when that copy is null or empty. It then
 * hands the list to the activity's handler as message 0.
 */
package com.valleren.register;

import android.os.Message;

import com.valleren.login.AccountLoginUtils;

import java.util.ArrayList;

class CountryCodeLoadTask implements Runnable {

	final Reg_CountryCode activity;

	CountryCodeLoadTask(Reg_CountryCode activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList<RegCountryCode> countryCodes = AccountLoginUtils.loadCountryCodes(activity.context);
		if (countryCodes == null || countryCodes.size() <= 0) {
			countryCodes = activity.readCountryCodeAsset("country_code.txt");
		}
		Message msg = new Message();
		msg.what = 0;
		msg.obj = countryCodes;
		activity.handler.sendMessage(msg);
	}

}
