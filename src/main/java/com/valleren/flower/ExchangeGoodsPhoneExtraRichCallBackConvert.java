/*
 * Only binds the phone credit screen's handler to UsefulPoolCallBackConvert, which handles the
 * reply.
 */
package com.valleren.flower;

/**
 * Loads the usable rose pool for ExchangeGoodsPhoneExtraAct (see UsefulPoolCallBackConvert).
 */
class ExchangeGoodsPhoneExtraRichCallBackConvert extends UsefulPoolCallBackConvert {

	ExchangeGoodsPhoneExtraRichCallBackConvert(ExchangeGoodsPhoneExtraAct activity) {
		super(activity.handler);
	}
}
