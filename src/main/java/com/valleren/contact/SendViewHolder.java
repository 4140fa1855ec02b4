/*
 * Caches the time, message and logo views of one sent-message row.
 */
package com.valleren.contact;

import android.widget.ImageView;
import android.widget.TextView;

class SendViewHolder {	
	TextView timeView;
	TextView messageView;
	ImageView logoView;
	
	final SmessageAdapter adapter;	
	SendViewHolder(SmessageAdapter adapter){
		this.adapter=adapter;
	}
}
