/*
 * Builds the parameters for the two gift record endpoints and passes each request to NetRequest,
 * whose listener receives the raw reply text; neither method parses anything.
 */
package com.valleren.flower;

import android.content.Context;

import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

/**
 * Requests for the received gift (wealth) records.
 */
public class RichApi {

	/** The signed-in user's received gift log. */
	public static final String RICH_LOG_URL = AppConstants.apiBaseUrl + "mutual/flower/richLog.jsp";

	/** The wealth records that one sender brought. */
	public static final String RICH_RECORD_URL = AppConstants.apiBaseUrl + "mutual/flower/richRecord.jsp";

	/**
	 * @param giftFilter 1 for gifts only, 0 for all
	 * @param appType 50 for "女王驾到" records only, 0 for all
	 * @param loadMode 0 for the newest page, 1 for the next older one
	 */
	public static void loadRichLog(Context context, int giftFilter, int appType, int pageSize, int loadMode,
			RequestListener listener) {
		// Unlike loadRichRecords, no offset or page number is sent here; only loadMode picks the
		// page.
		RequestParams params = new RequestParams();
		params.add("gift", giftFilter);
		params.add("appType", appType);
		params.add("pageSize", pageSize);
		params.add("loadMode", loadMode);
		NetRequest.request(context, RICH_LOG_URL, params, listener);
	}

	/**
	 * Pages one sender's records, chosen by sid, and sends offset and pagenum as well as loadMode;
	 * the key pagenum is lower case while pageSize is camel case, and both must stay exactly as
	 * written.
	 */
	public static void loadRichRecords(Context context, int offset, int pageNum, int pageSize, int loadMode,
			long sid, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("offset", offset);
		params.add("pagenum", pageNum);
		params.add("pageSize", pageSize);
		params.add("loadMode", loadMode);
		// sid is the sender's account id and is sent as a long.
		params.add("sid", sid);
		NetRequest.request(context, RICH_RECORD_URL, params, listener);
	}
}
