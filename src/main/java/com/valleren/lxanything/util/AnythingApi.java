/*
 * Builds and sends the anything app's server requests. Each public method fills a RequestParams
 * with its fields and hands it to post, which gives a TXHttpHandler listener its start notice and
 * then posts to BASE_URL plus the page. Most calls begin from params, which adds the app type
 * stored by AnythingUtil; the custom-activity calls instead start empty and send the app type they
 * are given, or none. Three calls wrap their listener so that, when isOk sees status 1, the
 * identity screens are told through StatusNotifier (and, for the status switch, also by
 * broadcast).
 */
package com.valleren.lxanything.util;

import android.content.Context;
import android.content.Intent;

import com.valleren.lx.config.AppConstants;
import com.valleren.lxanything.custom.StatusNotifier;
import com.valleren.net.LXHTTPException;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.net.TXHttpHandler;

import org.json.JSONObject;

/**
 * The anything app's server calls. Each goes to BASE_URL + its page with the app type the app runs
 * as; the answer goes to the listener (a TXHttpHandler is told first that the request starts). The
 * account that asks is the session's; a person asked about is sent as showAccountId.
 */
public class AnythingApi {

	/**
	 * Every page is appended to this, so "nearby.jsp" becomes apiBaseUrl followed by
	 * "anything/nearby.jsp", and "custom/detail.jsp" lands under the same anything path.
	 */
	public static final String BASE_URL = AppConstants.apiBaseUrl + "anything/";

	/** Sent after the identity's status changed, for the screens that show it. */
	public static final String ACTION_STATUS_CHANGED = "com.valleren.lxleifeng.action_change_leifeng_status";

	/**
	 * Each request gets fresh params whose app type is read from preferences at call time, so a
	 * later setAppType affects the next request but not one already sent.
	 */
	private static RequestParams params(Context context) {
		RequestParams params = new RequestParams();
		params.add("appType", AnythingUtil.getAppType(context));
		return params;
	}

	/**
	 * The start notice fires on the caller's thread before the request is handed to NetRequest. A
	 * plain RequestListener gets no start notice, and a null listener, as from supportDeeds, fails
	 * the instanceof test and is passed on as it is.
	 */
	private static void post(Context context, String page, RequestParams params, RequestListener listener) {
		if (listener instanceof TXHttpHandler) {
			((TXHttpHandler) listener).onHttpStart();
		}
		NetRequest.postWithParams(context, BASE_URL + page, params, listener);
	}

	/**
	 * Both coordinates go as "lat" and "lng" whatever order the caller received them in;
	 * loadAchieveList takes lng first but still passes them here as lat, lng.
	 */
	private static void addPosition(RequestParams params, double lat, double lng) {
		params.add("lat", lat);
		params.add("lng", lng);
	}

	/** People near a point, nearest first. */
	public static void getNearby(Context context, long userId, double lat, double lng, String keyword,
			double distance, int nearbyFilter, int pageSize, int gender, int age, int latestGender,
			int distanceOption, int timeFilter, String latestKeyword, String searchText, RequestListener listener) {
		// Like the other list calls, this starts from params(context), so the app type sent is the
		// stored one, not a parameter.
		RequestParams params = params(context);
		addPosition(params, lat, lng);
		params.add("keyword", keyword);
		params.add("distance", distance);
		params.add("filter", nearbyFilter);
		params.add("num", pageSize);
		params.add("gender", gender);
		params.add("age", age);
		params.add("timeFilter", timeFilter);
		params.add("searchText", searchText);
		// The answer goes straight to listener whatever its status, so the caller must check it
		// itself, for example with isOk.
		post(context, "nearby.jsp", params, listener);
	}

	/** The people who updated their identity last, newest first. */
	public static void getLatest(Context context, long userId, double lat, double lng, String keyword,
			int latestFilter, int pageSize, int gender, int score, int content, int latestScore, String city,
			String service, int serviceMode, String searchText, RequestListener listener) {
		RequestParams params = params(context);
		addPosition(params, lat, lng);
		params.add("keyword", keyword);
		params.add("num", pageSize);
		params.add("gender", gender);
		params.add("score", latestScore);
		params.add("city", city);
		params.add("service", service);
		params.add("searchText", searchText);
		// The page size travels as "num", the same key every paged call here uses.
		post(context, "latest.jsp", params, listener);
	}

	/**
	 * Switches the user's identity on (1) or off (0); once the server took it, the screens that
	 * show the status are told.
	 */
	public static void setLeifengStatus(final Context context, long userId, int status) {
		// The only listener is the wrapper built below, whose onError is empty, so a caller sees
		// the outcome only through the broadcast and the refresh.
		RequestParams params = params(context);
		params.add("status", status);
		post(context, "setStatus.jsp", params, new RequestListener() {
			@Override
			public void onComplete(String result) {
				// The broadcast goes out first and notifyRefresh follows, both only when s is 1
				// and both on the thread that delivers onComplete.
				if (isOk(result)) {
					context.sendBroadcast(new Intent(ACTION_STATUS_CHANGED));
					StatusNotifier.getInstance().notifyRefresh();
				}
			}

			@Override
			public void onError(LXHTTPException e) {
			}
		});
	}

	/**
	 * Switches the identity on (1) or off (0) for the people who see the user; once the server
	 * took it, the screens that show it are told.
	 */
	public static void setIdentity(Context context, int flag, final RequestListener listener) {
		// listener must not be null, because both the success path and the error path call it.
		RequestParams params = params(context);
		params.add("flag", flag);
		post(context, "setIdentity.jsp", params, new RequestListener() {
			@Override
			public void onComplete(String result) {
				// The identity screens are told before the caller's onComplete runs, and the
				// caller still gets every answer, ok or not, and every error.
				if (isOk(result)) {
					StatusNotifier.getInstance().notifyRefresh();
				}
				listener.onComplete(result);
			}

			@Override
			public void onError(LXHTTPException e) {
				listener.onError(e);
			}
		});
	}

	/** Saves the identity's introduction and city (type 1: the user's own identity). */
	public static void saveIdentity(final Context context, long userId, double lat, double lng, String address,
			final String city, final String content, int type, final TXHttpHandler handler) {
		// handler must not be null: the wrapper forwards all four callbacks to it, and because the
		// wrapper is a TXHttpHandler, post's start notice also reaches handler through
		// onHttpStart.
		RequestParams params = params(context);
		addPosition(params, lat, lng);
		params.add("address", address);
		params.add("city", city);
		params.add("content", content);
		params.add("type", type);
		post(context, "saveIdentity.jsp", params, new TXHttpHandler() {
			@Override
			public void onHttpStart() {
				handler.onHttpStart();
			}

			@Override
			public void onHttpSuccess(String result) {
				if (isOk(result)) {
					// The name is passed as null, so the cached identity name stays as it was
					// while city and content change. The cache is written before notifyRefresh, so
					// screens that reload from AnythingUtil see the new values.
					AnythingUtil.saveIdentity(context, null, city, content);
					StatusNotifier.getInstance().notifyRefresh();
				}
				// handler hears every answer after the cache work, whether or not the status was
				// ok.
				handler.onHttpSuccess(result);
			}

			@Override
			public void onHttpFailure(LXHTTPException e) {
				handler.onHttpFailure(e);
			}

			@Override
			public void onHttpFinished() {
				handler.onHttpFinished();
			}
		});
	}

	/** The user's own identity, counts and settings. */
	public static void loadMyInfo(Context context, long appType, double lat, double lng, RequestListener listener) {
		RequestParams params = params(context);
		addPosition(params, lat, lng);
		// Sends only the stored app type and the position, because params(context) already
		// supplies the app type.
		post(context, "myInfo.jsp", params, listener);
	}

	/** A page of the user's own lists: 1 the help asked of me, 2 my requests for help. */
	public static void loadInfoPage(Context context, long appType, int type, RequestListener listener) {
		RequestParams params = params(context);
		params.add("type", type);
		post(context, "infoPage.jsp", params, listener);
	}

	/** A person's identity, counts and posts, seen by the user (the visit is counted). */
	public static void getLeifengDetails(Context context, long userId, long leifengId, double lat, double lng,
			RequestListener listener) {
		RequestParams params = params(context);
		// The person looked at goes as showAccountId; the account asking is the session's, not
		// this argument.
		params.add("showAccountId", leifengId);
		addPosition(params, lat, lng);
		post(context, "details.jsp", params, listener);
	}

	/** A page of one person's posts: 0 those they sent, 1 those they collected. */
	public static void getDeeds(Context context, long userId, long toAccountId, double lat, double lng, int pageSize,
			long lastId, int type, RequestListener listener) {
		RequestParams params = params(context);
		params.add("showAccountId", toAccountId);
		addPosition(params, lat, lng);
		params.add("num", pageSize);
		// lastId and num together select the page, so a caller paging on keeps sending the id it
		// last received along with the same page size.
		params.add("lastId", lastId);
		params.add("type", type);
		post(context, "deeds.jsp", params, listener);
	}

	/** A page of everybody's "please help" posts, newest first, filtered by place and time. */
	public static void getDeedList(Context context, long accountId, int locationFilter, String keyword,
			int timeFilter, int pageSize, double lat, double lng, long lastId, RequestListener listener) {
		RequestParams params = params(context);
		// The filters go in as plain integers and keyword text, with no checking here, so the
		// caller must use values the server accepts.
		params.add("location", locationFilter);
		params.add("keyword", keyword);
		params.add("timeFilter", timeFilter);
		params.add("num", pageSize);
		addPosition(params, lat, lng);
		params.add("lastId", lastId);
		post(context, "deedList.jsp", params, listener);
	}

	/** Collects (1) or drops (-1) a post from the user's collection. */
	public static void collect(Context context, long accountId, long msgId, int collect, RequestListener listener) {
		RequestParams params = params(context);
		params.add("msgId", msgId);
		// collect is sent exactly as given, so a caller must pass 1 or -1 itself; no other value
		// is mapped here.
		params.add("collect", collect);
		post(context, "collect.jsp", params, listener);
	}

	/** Posts a "please help". */
	public static void publishHelp(Context context, long accountId, double lat, double lng, String subject,
			String content, String address, String category, String type, String picUrls, RequestListener listener) {
		RequestParams params = params(context);
		addPosition(params, lat, lng);
		params.add("subject", subject);
		params.add("content", content);
		params.add("address", address);
		params.add("category", category);
		params.add("type", type);
		params.add("pics", picUrls);
		post(context, "publishHelp.jsp", params, listener);
	}

	/** A page of help requests: 1 those asked of the user, 2 those the user asked. */
	public static void requestHelpList(Context context, int type, int pageSize, double lat, double lng,
			long lastMsgId, RequestListener listener) {
		RequestParams params = params(context);
		params.add("type", type);
		params.add("num", pageSize);
		addPosition(params, lat, lng);
		params.add("lastId", lastMsgId);
		post(context, "helpList.jsp", params, listener);
	}

	/** Supports (or stops supporting) the one who helped with a post; the answer is not awaited. */
	public static void supportDeeds(Context context, long msgId, boolean isSupport) {
		RequestParams params = params(context);
		params.add("msgId", msgId);
		// The boolean becomes flag 1 or 0, the same mapping that evaluate uses for deedFlag.
		params.add("flag", isSupport ? 1 : 0);
		// With a null listener there is no start notice, and nothing here observes the answer.
		post(context, "supportDeeds.jsp", params, null);
	}

	/** Evaluates the help given with a post: success, stars, words, pictures, shown as a deed. */
	public static void evaluate(Context context, long msgId, int successFlag, int score, String content,
			String picUrls, boolean asDeed, RequestListener listener) {
		RequestParams params = params(context);
		params.add("msgId", msgId);
		params.add("success", successFlag);
		params.add("score", score);
		params.add("content", content);
		params.add("pics", picUrls);
		// asDeed becomes deedFlag 1 or 0, while successFlag and score pass through unchanged.
		params.add("deedFlag", asDeed ? 1 : 0);
		post(context, "evaluate.jsp", params, listener);
	}

	/** The people who support the given person. */
	public static void getSupportedByList(Context context, long accountId, double lat, double lng, int pageSize,
			long lastId, RequestListener listener) {
		// The two support lists differ only in their page, so a field added to getSupportList goes
		// to both.
		getSupportList(context, "supporters.jsp", accountId, lat, lng, pageSize, lastId, listener);
	}

	/** The people whom the given person supports. */
	public static void getSupporterList(Context context, long accountId, double lat, double lng, int pageSize,
			long lastId, RequestListener listener) {
		getSupportList(context, "supporting.jsp", accountId, lat, lng, pageSize, lastId, listener);
	}

	/**
	 * Sends the person as showAccountId together with the position and the paging pair; the page
	 * argument picks which list comes back.
	 */
	private static void getSupportList(Context context, String page, long accountId, double lat, double lng,
			int pageSize, long lastId, RequestListener listener) {
		RequestParams params = params(context);
		params.add("showAccountId", accountId);
		addPosition(params, lat, lng);
		params.add("num", pageSize);
		params.add("lastId", lastId);
		post(context, page, params, listener);
	}

	/** Supports a person (flag 1) with a word, or stops supporting them (flag 0). */
	public static void support(Context context, long accountId, int flag, String content, RequestListener listener) {
		RequestParams params = params(context);
		params.add("showAccountId", accountId);
		params.add("flag", flag);
		// content is sent even when flag is 0, so a caller stopping support may pass any text or
		// an empty one.
		params.add("content", content);
		post(context, "support.jsp", params, listener);
	}

	/** The comments on a post, oldest first. */
	public static void loadComments(Context context, long msgId, int pageSize, double lat, double lng,
			RequestListener listener) {
		RequestParams params = params(context);
		params.add("msgId", msgId);
		params.add("num", pageSize);
		addPosition(params, lat, lng);
		post(context, "comments.jsp", params, listener);
	}

	/** Comments on a post, or answers the comment replyTo. */
	public static void sendComment(Context context, long accountId, double lat, double lng, long msgId,
			String content, long replyTo, RequestListener listener) {
		RequestParams params = params(context);
		addPosition(params, lat, lng);
		params.add("msgId", msgId);
		params.add("content", content);
		// replyTo travels under the key "replyId"; a plain comment on the post uses the same call
		// with whatever replyTo value the caller chooses for none.
		params.add("replyId", replyTo);
		post(context, "sendComment.jsp", params, listener);
	}

	/** Reports a post for the reason chosen. */
	public static void report(Context context, long msgId, String reason, RequestListener listener) {
		RequestParams params = params(context);
		params.add("msgId", msgId);
		params.add("reason", reason);
		// The reason goes as free text; the caller chooses it from its own list.
		post(context, "report.jsp", params, listener);
	}

	/** A page of the user's achievements: the deeds that those they helped evaluated. */
	public static void loadAchieveList(Context context, long appType, long accountId, double lng, double lat,
			int pageSize, long lastId, int type, RequestListener listener) {
		RequestParams params = params(context);
		addPosition(params, lat, lng);
		params.add("num", pageSize);
		params.add("lastId", lastId);
		params.add("type", type);
		post(context, "achieve.jsp", params, listener);
	}

	/** The custom activity (its app type) with its settings: {s, data: the custom}. */
	public static void getCustom(Context context, long appType, RequestListener listener) {
		// Unlike params(context), this starts empty and sends the appType argument, so it can ask
		// about a custom activity other than the one the app runs as.
		RequestParams params = new RequestParams();
		params.add("appType", appType);
		post(context, "custom/detail.jsp", params, listener);
	}

	/**
	 * Creates a custom activity ("我是..."): its office type, the kind (2: made by a user), logo,
	 * name, words, tags and the contacts invited to it; the answer carries the new app type.
	 */
	public static void createCustom(Context context, long mType, int type, String logo, String name,
			String content, String tag, String inviteIds, RequestListener listener) {
		// No app type is sent at all, because the new activity's app type comes back in the
		// answer.
		RequestParams params = new RequestParams();
		params.add("mType", mType);
		params.add("type", type);
		params.add("logo", logo);
		params.add("name", name);
		params.add("content", content);
		params.add("tag", tag);
		params.add("inviteIds", inviteIds);
		post(context, "custom/create.jsp", params, listener);
	}

	/** Saves a custom activity's logo, name, words, tags and privacy (1 private, 2 open). */
	public static void modifyCustom(Context context, long appType, String logo, String name, String content,
			String tag, int limitType, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("appType", appType);
		params.add("logo", logo);
		params.add("name", name);
		params.add("content", content);
		params.add("tag", tag);
		// limitType goes under the key "isPrivate" as a number, 1 or 2, not as a boolean.
		params.add("isPrivate", limitType);
		post(context, "custom/modify.jsp", params, listener);
	}

	/** The members of a custom activity: {s, data: {list}}. */
	public static void getCustomMembers(Context context, long appType, long groupId, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("appType", appType);
		params.add("groupId", groupId);
		post(context, "custom/members.jsp", params, listener);
	}

	/** Adds (add true) or removes the accounts (ids joined with commas) to or from a custom activity. */
	public static void changeCustomMembers(Context context, long appType, String ids, boolean add,
			RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("appType", appType);
		params.add("ids", ids);
		// The flag picks the page rather than adding a parameter: true posts to
		// custom/addMembers.jsp and false to custom/removeMembers.jsp, with ids as one string such
		// as "12,34".
		post(context, add ? "custom/addMembers.jsp" : "custom/removeMembers.jsp", params, listener);
	}

	/** The user's contacts that may be invited to a custom activity: {s, data: {list}}. */
	public static void getInviteContacts(Context context, long appType, int pageSize, long groupId,
			RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("appType", appType);
		params.add("num", pageSize);
		params.add("groupId", groupId);
		// Both appType and groupId are sent as given, along with the page size as "num".
		post(context, "custom/inviteContacts.jsp", params, listener);
	}

	/** True for an answer whose status "s" is 1 (as a number or a string). */
	public static boolean isOk(String result) {
		try {
			// optInt returns 0 when "s" is missing or not numeric and parses a numeric string, so
			// {"s":1} and {"s":"1"} pass, while {"s":2} or a missing "s" fail.
			return new JSONObject(result).optInt("s") == 1;
		} catch (Exception e) {
			// Any failure to parse the answer counts as not ok instead of reaching the caller as
			// an exception.
			return false;
		}
	}
}
