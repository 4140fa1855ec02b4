/*
 * Parses the loaded profile JSON, stores the parsed Contact on the detail screen, then sends the
 * screen the cloud entities built from the same JSON; any failure sends message 7.
 */
package com.valleren.contact;

import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class LoadContactCallback implements RequestListener {
	final BaseContactDetail detail;
	
	LoadContactCallback(BaseContactDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onComplete(String response) {
		List<?> cloudData = new ArrayList<Object>();
		try {
			JSONObject profile = new JSONObject(response);
			detail.contact = Contact.parseContactEntryToContact(detail.officeId, detail.accountId, null, profile);
			// Message 9 goes out as soon as the contact is set, before the entity list is built,
			// so a later failure while building can still follow it with message 7.
			detail.sendHandlerMessage(detail.handler, 9, null);
			cloudData = ContactHelper.buildCloudEntities(detail.activity, profile, true, true, detail.permissionChecker);
			LogUtil.logVerbose("contact", "cloudData = " + cloudData.size());
			detail.sendHandlerMessage(detail.handler, 6, cloudData);
		} catch (Exception e) {
			detail.sendHandlerMessage(detail.handler, 7, null);
			e.printStackTrace();
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		detail.sendHandlerMessage(detail.handler, 7, null);
	}
}
