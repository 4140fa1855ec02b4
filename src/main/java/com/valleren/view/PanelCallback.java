/*
 * Single-method callback for the dismissal of a panel.
 */
package com.valleren.view;

public abstract interface PanelCallback {
	public abstract void onPanelDismiss();
}
