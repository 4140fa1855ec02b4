package com.valleren.flower;

import android.content.Context;
import android.content.Intent;

/**
 * Any received intent triggers a reload; its contents are not read.
 */
class ExchangeRefreshReceiver implements IntentLauncher {
	final ExchangeGoodsAct activity;

	ExchangeRefreshReceiver(ExchangeGoodsAct exchangegoodsact) {
		activity = exchangegoodsact;
	}

	@Override
	public void launch(Context context, Intent intent) {
		activity.loadRoseInfo();
	}
}
