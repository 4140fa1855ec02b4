/*
 * Only binds the phone credit screen's handler to ExchangeTypesCallBackConvert, which does the
 * parsing and posting.
 */
package com.valleren.flower;

/**
 * Loads the phone credit amounts for ExchangeGoodsPhoneExtraAct (see ExchangeTypesCallBackConvert).
 */
class ExchangeGoodsPhoneExtraLoadCallBackConvert extends ExchangeTypesCallBackConvert {

	ExchangeGoodsPhoneExtraLoadCallBackConvert(ExchangeGoodsPhoneExtraAct activity) {
		super(activity.handler);
	}
}
