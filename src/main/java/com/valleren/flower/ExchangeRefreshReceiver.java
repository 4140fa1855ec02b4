/*
 * When an exchange is reported as successful, reloads the rose balance on the exchange screen
 * through loadRoseInfo.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.Intent;

class ExchangeRefreshReceiver implements ExchangeSuccessCallback {
	final ExchangeGoodsAct activity;

	ExchangeRefreshReceiver(ExchangeGoodsAct act) {
		activity = act;
	}

	@Override
	public void onExchangeSuccess(Context context, Intent intent) {
		activity.loadRoseInfo();
	}
}
