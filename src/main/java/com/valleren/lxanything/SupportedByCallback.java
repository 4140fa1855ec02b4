/*
 * Fixes the list type to TYPE_SUPPORT_ME; the parsing and posting come from SupportListCallback.
 */
package com.valleren.lxanything;

import com.valleren.lxanything.model.SupportPerson;

/**
 * A page of the people who support the list's person.
 */
class SupportedByCallback extends SupportListCallback {
	SupportedByCallback(SupportListAct activity) {
		super(activity, SupportPerson.TYPE_SUPPORT_ME);
	}
}
