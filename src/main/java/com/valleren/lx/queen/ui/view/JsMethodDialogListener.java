/*
 * Two-button dialog callback. The first button calls the JavaScript method with the name and
 * argument stored at construction; the second button does nothing.
 */
package com.valleren.lx.queen.ui.view;

import com.valleren.view.TwoButtonCallback;

class JsMethodDialogListener implements TwoButtonCallback {

	final QueenLXJSHandler handler;

	final String methodName;
	final String methodArg;

	JsMethodDialogListener(QueenLXJSHandler handler, String methodName,
			String methodArg) {
		this.handler = handler;

		this.methodName = methodName;
		this.methodArg = methodArg;
	}

	@Override
	public void onBtn1Click() {
		handler.callJsMethod(methodName, methodArg);
	}

	@Override
	public void onBtn2Click() {

	}
}
