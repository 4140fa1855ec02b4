/*
 * Base for callbacks of ActCreateCustom's requests: it keeps the screen typed as ActCreateCustom
 * and gives CustomCallback that screen's loadingDialog to dismiss.
 */
package com.valleren.lxanything.custom;

import com.valleren.view.LoadingDialog;

/**
 * An answer to the custom activity screen's own requests.
 */
abstract class CreateScreenCallback extends CustomCallback {
	final ActCreateCustom screen;

	CreateScreenCallback(ActCreateCustom screen) {
		super(screen);
		this.screen = screen;
	}

	@Override
	LoadingDialog dialog() {
		return screen.loadingDialog;
	}
}
