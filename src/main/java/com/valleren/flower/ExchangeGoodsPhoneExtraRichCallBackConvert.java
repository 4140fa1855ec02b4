package com.valleren.flower;

import java.util.HashMap;

/**
 * Posts the usable rose pool (pool less what was exchanged) as 13 with a Long in obj, or 10 when
 * it cannot be loaded.
 */
class ExchangeGoodsPhoneExtraRichCallBackConvert implements RichInfoListener {
	final ExchangeGoodsPhoneExtraAct activity;

	ExchangeGoodsPhoneExtraRichCallBackConvert(ExchangeGoodsPhoneExtraAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map, String response) {
		activity.handler.sendMessage(activity.handler.obtainMessage(13, map.get("useful_pool")));
	}

	@Override
	public void onError() {
		activity.handler.sendEmptyMessage(10);
	}
}
