/*
 * Sorts contacts newest friendship first: a larger getTimeBecomeFriend value comes earlier, e.g.
 * 200 before 100, and equal times compare as 0.
 */
package com.valleren.contact;

import com.valleren.model.Contact;

import java.util.Comparator;

/**
 * 按照成为好友的时间排序
 * 
 */
final class FriendTimeComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareContacts((Contact) o1, (Contact) o2);
	}

	public int compareContacts(Contact c1, Contact c2) {
		if (c1.getTimeBecomeFriend() > c2.getTimeBecomeFriend()) {
			return -1;
		} else if (c1.getTimeBecomeFriend() < c2.getTimeBecomeFriend()) {
			return 1;
		} else {
			return 0;
		}

	}

}
