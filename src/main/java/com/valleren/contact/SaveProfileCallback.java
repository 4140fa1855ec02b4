/*
 * Finishes a profile save: result codes and network errors go to the detail screen's handler, and
 * a successful save broadcasts the change and refreshes the contact's mask. It then closes the
 * screen or posts a follow-up message.
 */
package com.valleren.contact;

import android.content.Intent;

import com.valleren.lianxi.LXApplication;
import com.valleren.net.LXHTTPException;

import org.json.JSONObject;

class SaveProfileCallback implements MaskResultListener {
	final BaseContactDetail detail;
	final String signatureText;
	final boolean finishAfterSave;
	final boolean finishOnly;
	
	SaveProfileCallback(
			BaseContactDetail detail,
			String signatureText,
			boolean finishAfterSave,
			boolean finishOnly) {
		this.detail = detail;
		this.signatureText = signatureText;
		this.finishAfterSave = finishAfterSave;
		this.finishOnly = finishOnly;
	}

	@Override
	public void onResultCode(int resultCode) {
		detail.sendHandlerMessage(detail.handler, 3, resultCode);
	}

	@Override
	public void onNetworkError(LXHTTPException e) {
		detail.sendHandlerMessage(detail.handler, 2, e);
	}

	@Override
	public void onResult(Object resultCode, String returnedData) {
		// Only when the last request code is 18 does the new value at index 18 go out with the
		// signature-change broadcast.
		if (detail.lastRequestCode == 18) {
			// notify the signature change
			Intent intent = new Intent("com.valleren.contact.user.signature.change");
			intent.putExtra("signature", detail.values[18]);
			detail.sendBroadcast(intent);
		}
		try {
			// The mask is rebuilt from signatureText parsed as JSON; a parse failure skips the
			// contact refresh and the profile-update broadcast, but not the broadcast after this
			// block.
			ContactMask mask = new ContactMask(detail.accountId, detail.officeId, new JSONObject(signatureText));
			detail.contact.setContactMask(mask);
			// update contact
			LXApplication.getInstance().updateNearbyContact(detail.contact);
			// notify that the own profile was updated
			detail.sendBroadcast(new Intent("com.valleren.action.update.my.profile"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		detail.sendBroadcast(new Intent("com.valleren.help.title.channel.change.updata"));
		// The negated check holds when officeId is -1; only then, with finishAfterSave, does
		// message 11 replace the finishOnly choice.
		if (finishAfterSave && -detail.officeId == 1L) {
			detail.sendHandlerMessage(detail.handler, 11, null);
		} else {
			if (finishOnly) {
				detail.finish();
			} else {
				detail.sendHandlerMessage(detail.handler, 4, detail.values[0]);
			}
		}
	}
}
