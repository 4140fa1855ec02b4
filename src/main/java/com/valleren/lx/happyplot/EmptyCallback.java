/*
 * A ConfirmCallback that performs no action when the user confirms.
 */
package com.valleren.lx.happyplot;

import com.valleren.model.ConfirmCallback;

class EmptyCallback implements ConfirmCallback {
	
	final PlotActivityFragment fragment;
	
	EmptyCallback(final PlotActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onConfirm() {
		// nothing to do here.
	}
}
