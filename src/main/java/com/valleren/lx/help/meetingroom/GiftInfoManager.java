/*
 * Process-wide singleton that caches gift models by id from the current user's gift fetch.
 * loadGiftInfo answers at once when the cache holds gifts; otherwise it queues the question in
 * pending and starts a fetch. onSuccess fills the cache and runs every queued question. onError
 * drops the queue, so those callbacks get no answer. All reads and writes of gifts and pending
 * hold the instance lock.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.flower.FlowerApi;
import com.valleren.flower.GiftModel;
import com.valleren.flower.RichInfoListener;
import com.valleren.lianxi.LXApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The gifts there are (the list the gift screens load), kept by id once loaded, and the default
 * gift of a room: the cheapest one that meets the room's minimum value.
 */
public class GiftInfoManager implements RichInfoListener {
	private static final GiftInfoManager instance = new GiftInfoManager();
	private final HashMap<Integer, GiftModel> gifts = new HashMap<Integer, GiftModel>();
	private final ArrayList<Runnable> pending = new ArrayList<Runnable>();

	public static GiftInfoManager getInstance() {
		return instance;
	}

	/** Loads the gift list (once it is in, again only when empty). */
	public void load() {
		if (isEmpty()) {
			FlowerApi.fetchRichManagerForCurrentUser(LXApplication.getInstance(), this);
		}
	}

	private synchronized boolean isEmpty() {
		return gifts.isEmpty();
	}

	public synchronized GiftModel getGift(int type) {
		return gifts.get(type);
	}

	/** Finds the room's default gift for the minimum value, loading the list first when needed. */
	public void loadGiftInfo(final int minValue, final GiftInfoCallback callback) {
		Runnable pick = new Runnable() {
			@Override
			public void run() {
				callback.onGift(cheapestFrom(minValue));
			}
		};
		synchronized (this) {
			// Checking for emptiness and queueing happen under one lock, so a reply arriving
			// between them cannot leave the question unanswered.
			if (gifts.isEmpty()) {
				pending.add(pick);
				load();
				return;
			}
		}
		// Runs outside the lock; cheapestFrom takes the lock itself.
		pick.run();
	}

	/**
	 * Returns null when the cache is empty or no gift reaches minValue. Example: with prices 500,
	 * 1200 and 3000 and minValue 1000, the 1200 gift is returned; minValue -1 gives the cheapest
	 * of all. On equal prices the first one met in map order is kept.
	 */
	synchronized GiftModel cheapestFrom(int minValue) {
		GiftModel best = null;
		for (GiftModel gift : gifts.values()) {
			if (gift.getPrice() >= minValue && (best == null || gift.getPrice() < best.getPrice())) {
				best = gift;
			}
		}
		return best;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map, String response) {
		ArrayList<Runnable> ready;
		synchronized (this) {
			try {
				// Every entry under the gift object except the rich key becomes a GiftModel; a
				// gift whose id is already cached replaces the older one.
				JSONObject all = new JSONObject(response).optJSONObject("gift");
				Iterator<String> keys = all == null ? null : all.keys();
				while (keys != null && keys.hasNext()) {
					String key = keys.next();
					if (!"rich".equals(key)) {
						GiftModel gift = new GiftModel(all.optJSONObject(key));
						gifts.put(gift.getId(), gift);
					}
				}
			} catch (Exception e) {
				// A parse failure keeps the gifts added before it, and the queued questions still
				// run below.
				e.printStackTrace();
			}
			// The queue is copied and cleared under the lock and then run after the lock is
			// released. A callback that queues a new question therefore adds to a fresh list
			// rather than the one being run.
			ready = new ArrayList<Runnable>(pending);
			pending.clear();
		}
		for (Runnable r : ready) {
			r.run();
		}
	}

	@Override
	public void onError() {
		synchronized (this) {
			pending.clear();
		}
	}
}
