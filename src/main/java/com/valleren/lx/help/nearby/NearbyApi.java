/*
 * Static request builders for the nearby feature; nothing is kept between calls. checkIn and
 * uploadLocation share postPosition and the check-in address, and differ only in sending the place
 * as address or as areaCode. loadNearbyPersons posts the paging state and the optional filter to
 * the search address. requestRankList posts to the rich-rank search address through a different
 * NetRequest method, and it is the only one that sends no mType.
 */
package com.valleren.lx.help.nearby;

import android.content.Context;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.NamedItem;
import com.valleren.lx.help.richrank.RichRankApi;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

/**
 * Requests of the nearby-people screen: checking in at a position, reporting the position, and
 * loading a page of people around it. The office type is sent as a non-negative mType.
 */
public class NearbyApi {

	private static final String checkInUrl = AppConstants.apiBaseUrl + "mutual/near/checkIn2.jsp";
	private static final String searchNearbyUrl = AppConstants.apiBaseUrl + "mutual/near/search5.jsp";

	/**
	 * Takes the magnitude of the office id, so -7 and 7 both send 7, and 0 sends 0.
	 */
	private static long currentMType() {
		long officeId = LXApplication.getInstance().getCurrentOfficeId();
		return officeId > 0 ? officeId : -officeId;
	}

	public static void checkIn(Context context, long accountId, double lat, double lng,
			String address, RequestListener listener) {
		postPosition(context, accountId, lat, lng, "address", address, listener);
	}

	/**
	 * Reports the position without waiting for the check-in result; a null listener is allowed.
	 */
	public static void uploadLocation(Context context, long accountId, double lat, double lng,
			String regionCode, RequestListener listener) {
		postPosition(context, accountId, lat, lng, "areaCode", regionCode, listener);
	}

	/** Posts the position to the check-in address with one place field (address or area code). */
	private static void postPosition(Context context, long accountId, double lat, double lng,
			String placeKey, String place, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("accountId", accountId);
		params.add("mType", currentMType());
		params.add("lat", lat);
		params.add("lng", lng);
		// A null place is sent as an empty string, so the place field is always present.
		params.add(placeKey, place == null ? "" : place);
		NetRequest.postAsync(context, checkInUrl, params, listener);
	}

	/**
	 * existAids holds the ids already shown, joined with commas; distance is that of the last
	 * row, from which the next page goes on.
	 */
	public static void loadNearbyPersons(Context context, long accountId, String existAids,
			int start, double distance, NearbyFilterModule filter, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("accountId", accountId);
		params.add("mType", currentMType());
		// A null existAids likewise goes out as an empty string.
		params.add("existAids", existAids == null ? "" : existAids);
		params.add("start", start);
		params.add("distance", distance);
		// Without a filter, no filter fields are sent at all. With one, an unset gender,
		// constellation or industry goes out as an empty name through nameOf, while the ages and
		// the mode are always sent.
		if (filter != null) {
			params.add("gender", nameOf(filter.getGender()));
			params.add("minAge", filter.getMinAge());
			params.add("maxAge", filter.getMaxAge());
			params.add("ageStrictMode", filter.getAgeStrictMode());
			params.add("constellation", nameOf(filter.getConstellation()));
			params.add("occupation", nameOf(filter.getOccupation()));
		}
		NetRequest.postAsync(context, searchNearbyUrl, params, listener);
	}

	/**
	 * A page of the week's wealth ranking of one gender (the bang-person lists): all of them, or
	 * only those near (all false), without the ids already shown.
	 */
	public static void requestRankList(Context context, long accountId, boolean all, int gender,
			String existAids, int num, double minDistance, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("accountId", accountId);
		// searchType is always 4; the all flag maps true to 0 and false to 1.
		params.add("searchType", 4);
		params.add("flag", all ? 0 : 1);
		params.add("gender", gender);
		params.add("existAids", existAids == null ? "" : existAids);
		params.add("num", num);
		// minDistance is sent only when it is positive, so 0 or a negative value leaves it out.
		if (minDistance > 0.0d) {
			params.add("minDistance", minDistance);
		}
		// Sent with postWithParams to the ranking address from RichRankApi, not with postAsync
		// like the other requests.
		NetRequest.postWithParams(context, RichRankApi.SEARCH_URL, params, listener);
	}

	private static String nameOf(NamedItem<?> item) {
		return item == null ? "" : item.getName();
	}
}
