/*
 * On click, reads how many flowers the user can still send to the shown contact, defaulting to 0
 * when getSelfFlower returns null. When the activity's logoUrl equals "1", ignoring case, it opens
 * the greeting-gift screen with that count and request code 101; otherwise it opens the plain
 * send-gift screen.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.model.Flower;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

class FlowerClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;

	FlowerClickListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		int flowerCount = 0;
		Flower flower = activity.contact.getSelfFlower();
		if (flower != null) {
			flowerCount = flower.getNumLeftCanSend();
		}
		if (TextUtil.isNotBlank("gff") && activity.logoUrl.equalsIgnoreCase("1")) {
			CommonHelper.startSayHelloGift(activity.activity, flowerCount, activity.accountId, 101);
		} else {
			CommonHelper.startSendGift(activity.activity, activity.accountId, true);
		}

	}
}
