/*
 * Builds the single intent that opens HelpdetailAct for a post, so every screen that opens a post
 * sets the same extras.
 */
package com.valleren.lxanything;

import android.content.Context;
import android.content.Intent;

import com.valleren.lxanything.model.Deeds;

/**
 * The intent that opens a post's details (HelpdetailAct): the post, its id and its sender.
 */
final class HelpdetailIntents {
	private HelpdetailIntents() {
	}

	static Intent of(Context context, Deeds deed) {
		Intent intent = new Intent(context, HelpdetailAct.class);
		intent.putExtra("msgId", deed.getMshoutId());
		intent.putExtra("toaccountId", deed.getSenderUid());
		// The whole Deeds travels as an extra, which putExtra accepts only for a Serializable or
		// Parcelable type.
		intent.putExtra("deed", deed);
		return intent;
	}
}
