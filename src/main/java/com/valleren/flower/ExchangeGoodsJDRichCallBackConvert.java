/*
 * Only binds the JD screen's handler to UsefulPoolCallBackConvert, which handles the reply.
 */
package com.valleren.flower;

/**
 * Loads the usable rose pool for ExchangeGoodsJDAct (see UsefulPoolCallBackConvert).
 */
class ExchangeGoodsJDRichCallBackConvert extends UsefulPoolCallBackConvert {

	ExchangeGoodsJDRichCallBackConvert(ExchangeGoodsJDAct activity) {
		super(activity.handler);
	}
}
