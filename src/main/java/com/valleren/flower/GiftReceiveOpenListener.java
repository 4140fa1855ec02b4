/*
 * Opens the gift-receive screen from the gift manager, passing the current gift models and the
 * pool count as extras.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;

class GiftReceiveOpenListener implements View.OnClickListener {

	final GiftManagerAct activity;

	GiftReceiveOpenListener(GiftManagerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// While giftModels is null, for example before the rich-info reply arrives, the click does
		// nothing.
		if (activity.giftModels != null) {
			Intent intent = new Intent(activity.context,
					GiftReceiveActivity.class);
			intent.putExtra("received_gift_list",
					activity.giftModels);
			// sentRoseCount holds the rich pool value read by the rich-info listener.
			intent.putExtra("all_pool_value", activity.sentRoseCount);
			activity.startActivity(intent);
		}

	}
}
