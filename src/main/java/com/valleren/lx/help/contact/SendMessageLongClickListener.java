/*
 * Long-click listener for the message list. It records the pressed position and opens the
 * single-message menu.
 */
package com.valleren.lx.help.contact;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long click listener to process messages
 */
class SendMessageLongClickListener implements AdapterView.OnItemLongClickListener {
	final ContactSendMessageAct activity;
	SendMessageLongClickListener(ContactSendMessageAct act){
		this.activity = act;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.clearMode = false;
		// The raw list position is stored, with header views included.
		activity.selectedIndex = position;
		activity.showMenu();
		// Returning true consumes the long click, so no ordinary click follows it.
		return true;
	}

}
