/*
 * Holds static helpers only, and the private constructor blocks instances. Two request builders
 * pass their arguments to NetRequest.request, and a shared snapshot of the panel's gifts is
 * guarded by the class lock.
 */
package com.valleren.flower;

import android.content.Context;

import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

import java.util.ArrayList;

/**
 * The gift calls of the gift panels: the gift list of a category (the answer of
 * FlowerApi.RICH_MANAGER_URL, gifts under "gift"), a gift sent in a room, and the gifts the panel
 * shows now.
 */
public class GiftDataManager {
	/**
	 * Starts empty, so getGifts before any saveGifts returns an empty list. The list is always
	 * replaced whole and never changed in place.
	 */
	private static ArrayList<GiftModel> gifts = new ArrayList<GiftModel>();

	private GiftDataManager() {
	}

	/** Loads the gift list of a category; the listener gets the answer on a worker thread. */
	public static void fetchGifts(Context context, int categoryId, long time, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("mType", categoryId);
		params.add("time", time);
		NetRequest.request(context, FlowerApi.RICH_MANAGER_URL, params, listener);
	}

	/** Sends a gift to an account in a room (roomId), as the sender. */
	public static void sendGift(Context context, long senderId, int num, int giftId, int mType, long roomId,
			long receiverId, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("senderId", senderId);
		params.add("receiverId", receiverId);
		params.add("num", num);
		params.add("type", giftId);
		// client is always 1, and giftId travels under the key type.
		params.add("client", 1);
		params.add("mType", mType);
		params.add("roomId", roomId);
		NetRequest.request(context, FlowerApi.SEND_GIFT_URL, params, listener);
	}

	/** Keeps the gifts a panel shows now (after its price filter). */
	public static synchronized void saveGifts(ArrayList<GiftModel> list) {
		// Copying on save and on read means that neither the caller's list nor the returned one
		// shares storage with this field. A null list throws NullPointerException.
		gifts = new ArrayList<GiftModel>(list);
	}

	public static synchronized ArrayList<GiftModel> getGifts() {
		return new ArrayList<GiftModel>(gifts);
	}
}
