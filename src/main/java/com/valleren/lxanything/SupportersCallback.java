/*
 * Fixes the list type to TYPE_MY_SUPPORT; the parsing and posting come from SupportListCallback.
 */
package com.valleren.lxanything;

import com.valleren.lxanything.model.SupportPerson;

/**
 * A page of the people whom the list's person supports.
 */
class SupportersCallback extends SupportListCallback {
	SupportersCallback(SupportListAct activity) {
		super(activity, SupportPerson.TYPE_MY_SUPPORT);
	}
}
