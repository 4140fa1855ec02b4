/*
 * On a click of a contact logo, runs the logo's clickListener if one is set. Otherwise it calls
 * CommonHelper.seeContactDetail with the logo's context and contactId.
 */
package com.valleren.view;

import android.view.View;

import com.valleren.util.CommonHelper;

class LogoClickListener implements android.view.View.OnClickListener {
    final LXContactLogo logo;
	final long contactId;
	
	LogoClickListener(LXContactLogo contactlogo, long contactId) {
	    logo = contactlogo;
	    this.contactId = contactId;
	}

	public void onClick(View view) {
	    try {
	        if (logo.clickListener != null) {
	            logo.clickListener.onAction();
	        } else {
	            CommonHelper.seeContactDetail(logo.context, contactId);
	        }
	    } catch (Exception exception) {
	        exception.printStackTrace();
	    }
	}
}
