/*
 * Only binds the JD screen's handler to ExchangeTypesCallBackConvert, which does all the parsing
 * and posting.
 */
package com.valleren.flower;

/**
 * Loads the JD card kinds for ExchangeGoodsJDAct (see ExchangeTypesCallBackConvert).
 */
class ExchangeGoodsJDLoadCallBackConvert extends ExchangeTypesCallBackConvert {

	ExchangeGoodsJDLoadCallBackConvert(ExchangeGoodsJDAct activity) {
		super(activity.handler);
	}
}
