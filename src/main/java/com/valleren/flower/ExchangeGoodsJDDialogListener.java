/*
 * Ties the JD card screen to CloseTopBarListener, which holds all the behaviour.
 */
package com.valleren.flower;

/**
 * Button 1 closes the screen; the other buttons do nothing.
 */
class ExchangeGoodsJDDialogListener extends CloseTopBarListener {

	ExchangeGoodsJDDialogListener(ExchangeGoodsJDAct activity) {
		super(activity);
	}
}
