/*
 * Extends MediaPickCallback with two contact results: a plain picked list, and a pair of white and
 * black lists with an int flag.
 */
package com.valleren.feed;

import com.valleren.model.Contact;

import java.util.ArrayList;

public interface ContactPickCallback extends MediaPickCallback {

    void onContactsPicked(ArrayList<Contact> contacts);

    void onContactsSelected(ArrayList<Contact> contacts, ArrayList<Contact> blackList, int saved);
}
