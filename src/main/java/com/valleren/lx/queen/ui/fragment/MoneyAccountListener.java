/*
 * Handles a JSON reply with a moneyAccount object. It scales money_a by 1000, hands the result to
 * the queen adapter's mode and posts it to the profile header. Request errors and parse failures
 * are both dropped without any UI change.
 */
package com.valleren.lx.queen.ui.fragment;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

class MoneyAccountListener implements RequestListener {

	final ProfileMaleFragment fragment;

	MoneyAccountListener(ProfileMaleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(LXHTTPException e) {
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONObject CTobj = new JSONObject(response);
			// A missing money_a gives 0 through optInt, while a missing moneyAccount throws and is
			// caught below. For example, money_a 3 gives 3000.
			int money = CTobj.getJSONObject("moneyAccount").optInt("money_a") * 1000;
			if (fragment.queenAdapter != null) {
				fragment.queenAdapter.setMode(money);
			}
			// Posting through the header view queues the setMoneyCount call on the UI thread by
			// way of MoneyCountUpdater.
			fragment.profileHeader.post(new MoneyCountUpdater(this, money));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
