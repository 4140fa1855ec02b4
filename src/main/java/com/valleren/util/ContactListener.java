/*
 * Gets a server-loaded contact, or a placeholder built when loading fails.
 */
package com.valleren.util;

import com.valleren.model.Contact;

public interface ContactListener {
	public void onContactLoaded(Contact contact);

	public void onContactFallback(Contact contact);
 
}
