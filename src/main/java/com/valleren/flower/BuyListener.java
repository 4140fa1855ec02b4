/*
 * Callback that reports the list position of a goods row whose buy button was tapped.
 */
package com.valleren.flower;

interface BuyListener {
	void onItemBuy(int position);
}
