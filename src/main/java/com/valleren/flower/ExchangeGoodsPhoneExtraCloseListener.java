/*
 * Ties the phone credit screen to CloseTopBarListener, which holds all the behaviour.
 */
package com.valleren.flower;

/**
 * Button 1 closes the screen; the other buttons do nothing.
 */
class ExchangeGoodsPhoneExtraCloseListener extends CloseTopBarListener {

	ExchangeGoodsPhoneExtraCloseListener(ExchangeGoodsPhoneExtraAct activity) {
		super(activity);
	}
}
