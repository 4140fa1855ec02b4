/*
 * Two-button dialog callback tied to an exchange option click listener; both button handlers are
 * empty, so neither button does anything here.
 */
package com.valleren.flower;

import com.valleren.view.TwoButtonCallback;

class ExchangeDialogButtonListener implements TwoButtonCallback {
	
	final ExchangeOptionClickListener clickListener;
	
	ExchangeDialogButtonListener(ExchangeOptionClickListener optionClickListener) {
		clickListener = optionClickListener;
	}

	@Override
	public void onBtn1Click() {
	}

	@Override
	public void onBtn2Click() {
	}
}
