/*
 * Parses on the calling thread, then posts the swap of the activity's gift list and the redraw to
 * the UI thread, so the adapter never sees a half-filled list.
 */
package com.valleren.flower;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Reads the gift list (the gifts under "gift" of the rich-manager answer, "rich" left out), sorted
 * by price, into the gift grid.
 */
class SelectGiftLoadCallback implements RichInfoListener {
	final SelectGiftAct activity;

	SelectGiftLoadCallback(SelectGiftAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map, String response) {
		final ArrayList<GiftModel> loaded = new ArrayList<GiftModel>();
		try {
			JSONObject all = new JSONObject(response).optJSONObject("gift");
			// A missing "gift" object leaves keys null, so the loop is skipped and the grid stays
			// empty.
			Iterator<String> keys = all == null ? null : all.keys();
			while (keys != null && keys.hasNext()) {
				String key = keys.next();
				if (!"rich".equals(key)) {
					loaded.add(new GiftModel(all.optJSONObject(key)));
				}
			}
		} catch (Exception e) {
			// After a parse failure, the gifts read so far are still sorted and shown.
			e.printStackTrace();
		}
		FlowerApi.sortGiftsByPrice(loaded);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.gifts = loaded;
				activity.refreshAdapter();
			}
		});
	}

	@Override
	public void onError() {
	}
}
