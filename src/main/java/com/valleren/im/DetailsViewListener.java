/*
 * Holds the details activity for the Marker type and overrides no methods.
 */
package com.valleren.im;

class DetailsViewListener implements com.valleren.view.Marker {
	final IMConverDetailsAct activity;

	DetailsViewListener(IMConverDetailsAct act) {
		activity = act;
	}
}
