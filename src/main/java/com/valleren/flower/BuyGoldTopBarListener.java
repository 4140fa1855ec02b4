/*
 * Adds nothing; all behavior comes from CloseTopBarListener with BuyGoldAct as the screen.
 */
package com.valleren.flower;

/**
 * Button 1 closes the gold shop; the other buttons do nothing.
 */
class BuyGoldTopBarListener extends CloseTopBarListener {

	BuyGoldTopBarListener(BuyGoldAct activity) {
		super(activity);
	}
}
