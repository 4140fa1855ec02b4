/*
 * Keeps two in-memory maps of Contact keyed by account id, primary and secondary, behind a lazily
 * created static instance that reset() replaces with an empty one. Every method reads and writes
 * the maps of the current static instance rather than of the object it is called on, so a
 * reference kept from before reset() acts on the new maps.
 */
package com.valleren.contact;

import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContactCache {

	private static ContactCache instance;

	private ConcurrentHashMap<Long, Contact> primaryContacts = new ConcurrentHashMap<Long, Contact>();
	private ConcurrentHashMap<Long, Contact> secondaryContacts = new ConcurrentHashMap<Long, Contact>();

	public static void reset() {
		instance = new ContactCache();
	}

	public static ContactCache getInstance() {

		if (instance == null) {
			instance = new ContactCache();
		}
		return instance;
	}

	public Contact removePrimaryContact(long id) {
		if (instance.primaryContacts.get(id) != null) {
			return instance.primaryContacts.remove(id);
		} else {
			return null;
		}
	}

	/**
	 * Picks the map by testing curAid: isSpecialAccount is checked first and leads to the
	 * secondary map. If curAid passes neither test, null is returned without looking in either
	 * map.
	 */
	public Contact getContact(long curAid, long otherAid) {

		if (CommonHelper.isSpecialAccount(curAid)) {
			// 二级通讯录
			return getSecondaryContact(otherAid);
		} else if (CommonHelper.isSpecialRoomId(curAid)) {
			// 主通讯录
			return getPrimaryContact(otherAid);
		}
		return null;
	}

	public void addPrimaryContact(Contact contact) {
		// Contacts with an account id of 0 or less are dropped silently; a repeated id replaces
		// the earlier entry.
		if (contact != null && contact.getcAccountId() > 0) {
			instance.primaryContacts.put(contact.getcAccountId(), contact);
		}
	}

	public void setPrimaryContacts(Map<Long, Contact> map) {
		if (map != null) {
			// The map is copied, so later changes to the caller's map are not seen;
			// ConcurrentHashMap rejects null keys and values, and a null argument keeps the
			// current map.
			instance.primaryContacts = new ConcurrentHashMap<Long, Contact>(map);
		}
	}

	public Contact removeSecondaryContact(long id) {
		if (instance.secondaryContacts.get(id) != null) {
			return instance.secondaryContacts.remove(id);
		} else {
			return null;
		}
	}

	public void addSecondaryContact(Contact contact) {
		// Unlike addPrimaryContact, any account id is accepted here, including 0 and negatives.
		if (contact != null) {
			instance.secondaryContacts.put(contact.getcAccountId(), contact);
		}
	}

	public Contact getPrimaryContact(long id) {
		if (instance.primaryContacts.containsKey(id)) {
			return instance.primaryContacts.get(id);
		}
		return null;
	}

	public Contact getSecondaryContact(long id) {
		if (instance.secondaryContacts.containsKey(id)) {
			return instance.secondaryContacts.get(id);
		}
		return null;
	}

}
