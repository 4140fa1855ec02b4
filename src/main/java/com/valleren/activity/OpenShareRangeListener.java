/*
 * Opens ShareRangeAct from the privacy list's set-default row with a fixed title extra; the
 * adapter's context builds the Intent while its owning activity starts it.
 */
package com.valleren.activity;

import android.content.Intent;
import android.view.View;

import com.valleren.authorization.ShareRangeAct;

class OpenShareRangeListener implements View.OnClickListener {
	final PrivacyItemAdapter owner;

	OpenShareRangeListener(PrivacyItemAdapter owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.owner.context, ShareRangeAct.class);
		intent.putExtra("title", "默认设置");
		this.owner.owner.startActivity(intent);
	}
}
