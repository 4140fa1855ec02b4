/*
 * Passes 1 to VisitorPageCallback together with the given activity.
 */
package com.valleren.lxanything;

/**
 * The first page of the visitors.
 */
class FirstPageCallback extends VisitorPageCallback {
	FirstPageCallback(VisitorListAct activity) {
		super(activity, 1);
	}
}
