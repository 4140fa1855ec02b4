/*
 * Orders contacts for display, first by a rank drawn from getType, then online before offline,
 * then by getTopChar with A to Z letters ahead of any other character.
 */
package com.valleren.contact;

import com.valleren.model.Contact;

import java.util.Comparator;

final class ContactOrderComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareContacts((Contact) o1, (Contact) o2);
	}

	public int compareContacts(Contact c1, Contact c2) {
		int rank1 = 0;
		int rank2 = 0;
		// Types 1, 2 and 5 rank 110, type 11 ranks 109 and all others 108; the higher rank sorts
		// first, so a type-2 contact comes before a type-11 one.
		if (c1.getType() == 1 || c1.getType() == 2 || c1.getType() == 5) {
			rank1 = 110;
		} else if (c1.getType() == 11) {
			rank1 = 109;
		} else {
			rank1 = 108;
		}

		if (c2.getType() == 1 || c2.getType() == 2 || c2.getType() == 5) {
			rank2 = 110;
		} else if (c2.getType() == 11) {
			rank2 = 109;
		} else {
			rank2 = 108;
		}

		if (rank1 > rank2) {
			return -1;
		} else if (rank1 < rank2) {
			return 1;
		} else {

			if (!c1.isOnline() && c2.isOnline()) {
				return 1;
			} else if (c1.isOnline() && !c2.isOnline()) {
				return -1;
			}
			if ((c1.getTopChar() >= 'A' && c1.getTopChar() <= 'Z') && (c2.getTopChar() >= 'A' && c2.getTopChar() <= 'Z')) {
				if (c1.getTopChar() > c2.getTopChar()) {
					return 1;
				} else if (c1.getTopChar() < c2.getTopChar()) {
					return -1;
				} else {
					return 0;
				}
			} else if (c1.getTopChar() >= 'A' && c1.getTopChar() <= 'Z') {
				return -1;
			} else if (c2.getTopChar() >= 'A' && c2.getTopChar() <= 'Z') {
				return 1;
			} else {
				if (c1.getTopChar() > c2.getTopChar()) {
					return 1;
				} else if (c1.getTopChar() < c2.getTopChar()) {
					return -1;
				} else {
					return 0;
				}
			}

		}
	}

}
