/*
 * Links the exchange-success broadcast to the phone credit screen. It ignores the broadcast's
 * context and intent and only reloads the pool through loadPool.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.Intent;

/**
 * After an exchange succeeded, the usable pool is loaded again.
 */
class ExchangeGoodsPhoneExtraReceiver implements ExchangeSuccessCallback {
	final ExchangeGoodsPhoneExtraAct activity;

	ExchangeGoodsPhoneExtraReceiver(ExchangeGoodsPhoneExtraAct activity) {
		this.activity = activity;
	}

	@Override
	public void onExchangeSuccess(Context context, Intent intent) {
		activity.loadPool();
	}
}
