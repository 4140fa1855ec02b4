/*
 * Callback that fills a conversation row once its contact is available. The loaded and fallback
 * outcomes render the same way: the contact's logo as a medium thumbnail into the logo view and
 * the contact's name into the name view.
 */
package com.valleren.im;

import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.ContactListener;

class ContactLoadCallback implements ContactListener{
	final ConverViewHolder holder;
	final ConverListAdapter adapter;
	
	ContactLoadCallback(ConverListAdapter adapter, ConverViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onContactLoaded(Contact contact){
		CommonHelper.displayImage(holder.logoView, CommonHelper.getMediumThumb(contact.getcLogo()));
		holder.nameView.setText(contact.getName());
	}

	@Override
	public void onContactFallback(Contact contact) {
		CommonHelper.displayImage(holder.logoView, CommonHelper.getMediumThumb(contact.getcLogo()));
		holder.nameView.setText(contact.getName());
	}
	
}
