/*
 * Caches the time, message and logo views of one received-message row.
 */
package com.valleren.contact;

import android.widget.ImageView;
import android.widget.TextView;

class ReceiveViewHolder {
	TextView timeView;
	TextView messageView;
	ImageView logoView;
	
	final SmessageAdapter adapter;	
	ReceiveViewHolder(SmessageAdapter adapter){
		this.adapter=adapter;
	}	
}
