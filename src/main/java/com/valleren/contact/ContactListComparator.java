package com.valleren.contact;

import com.valleren.model.Contact;

import java.util.Comparator;

/**
 * Order of the contact list: contacts with a become-friend time ("新的联系人") come first, newest
 * first; then by top character, A to Z ahead of every other character.
 */
final class ContactListComparator implements Comparator<Contact> {

	@Override
	public int compare(Contact c1, Contact c2) {
		boolean new1 = c1.getTimeBecomeFriend() > 0;
		boolean new2 = c2.getTimeBecomeFriend() > 0;
		if (new1 != new2) {
			return new1 ? -1 : 1;
		}
		if (new1 && c1.getTimeBecomeFriend() != c2.getTimeBecomeFriend()) {
			return c1.getTimeBecomeFriend() > c2.getTimeBecomeFriend() ? -1 : 1;
		}
		boolean letter1 = c1.getTopChar() >= 'A' && c1.getTopChar() <= 'Z';
		boolean letter2 = c2.getTopChar() >= 'A' && c2.getTopChar() <= 'Z';
		if (letter1 != letter2) {
			return letter1 ? -1 : 1;
		}
		return c1.getTopChar() - c2.getTopChar();
	}
}
