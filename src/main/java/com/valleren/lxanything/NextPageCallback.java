/*
 * Passes 2 to VisitorPageCallback, where FirstPageCallback passes 1.
 */
package com.valleren.lxanything;

/**
 * A later page of the visitors.
 */
class NextPageCallback extends VisitorPageCallback {
	NextPageCallback(VisitorListAct activity) {
		super(activity, 2);
	}
}
