/*
 * Static client for the shout feed server: each request method packs its arguments into
 * RequestParams and hands them to NetRequest as a GET or POST against one of the URL constants,
 * and results come back only through the listener or callback. Several methods read the stored
 * location from LocationPrefs at call time, either in place of their arguments or as a fallback
 * for them. Shout lists are cached per account through FileUtil under names built by
 * getCloudShoutFileName, and appearance shouts are kept in files under the app's files directory;
 * each load pairs with a save that builds the same key or path. buildAppearShout makes a CShout
 * locally from stored location and app identity, with no request.
 */
package com.valleren.feed;

import android.content.Context;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.config.MessageTypeConfig;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.net.ResponseCallback;
import com.valleren.util.CommonHelper;
import com.valleren.util.FileUtil;
import com.valleren.util.LogUtil;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and keeps no state beyond the URL and file name constants, so callers
 * use it without an instance.
 */
public class ShoutApi {
	private static final String setSubscriptionUrl = AppConstants.apiBaseUrl
			+ "mutual/options/setSubscription.jsp";

	//通过发言Id 查询发言详情
	private static final String getMShoutUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/getMShout.jsp";
	//删除我的发言
	private static final String deleteMShoutUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/deleteMShout.jsp";
	//获取对外发言列表
	public static final String getMShoutListUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/getMShoutList.jsp";
	
	/**
	 * 获取对外发言列表（游客模式）
	 */
	public static final String getMShoutListByVisitorUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/getMShoutListByVisitor.jsp";
	//获取好友、访客发言列表和发言数量
	private static final String getPersonMShoutListAndNumUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/getPersonMShoutListAndNum.jsp";
	//点赞和留言
	private static final String replyMShoutUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/replyMShout.jsp";
	// 对外发送发言
	private static final String sendMShoutUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/sendMShout.jsp";
	
	//对外修改点点
	private static final String updateMShoutUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/updateMShout.jsp";
	//对内获取手机端的发言（我的消息）
	private static final String getMobileShoutUrl = AppConstants.apiBaseUrl
			+ "message/getMobileShout.jsp";
	private static final String getPersonShoutUrl = AppConstants.apiBaseUrl
			+ "message/getPersonShout.jsp";
	private static final String sendShoutUrl = AppConstants.apiBaseUrl
			+ "message/sendShout.jsp";
	public static final String deleteCommentUrl = AppConstants.apiBaseUrl
			+ "app/deleteComment.jsp";
	public static final String deleteAppVisitorUrl = AppConstants.apiBaseUrl
			+ "app/deleteAppVisitor.jsp";
	private static final String getShoutVisitorListUrl = AppConstants.apiBaseUrl
			+ "message/getShoutVisitorList.jsp";
	private static final String getCommentListUrl = AppConstants.apiBaseUrl
			+ "app/getCommentList.jsp";
	private static final String getOShoutUrl = AppConstants.apiBaseUrl
			+ "organization/oShout/getOShout.jsp";
	private static final String getPersonOShoutListUrl = AppConstants.apiBaseUrl
			+ "organization/oShout/getPersonOShoutList.jsp";
	
	private static final String getDakaListByDateUrl = AppConstants.apiBaseUrl
			+ "organization/oShout/getDakaListByDate.jsp";
	
	private static final String getOShoutListUrl = AppConstants.apiBaseUrl
			+ "organization/oShout/getOShoutList.jsp";
	private static final String sendOShoutUrl = AppConstants.apiBaseUrl
			+ "organization/oShout/sendOShout.jsp";
	private static final String replyOShoutUrl = AppConstants.apiBaseUrl
			+ "organization/oShout/replyOShout.jsp";
	private static final String deleteOShoutUrl = AppConstants.apiBaseUrl
			+ "organization/oShout/deleteOShout.jsp";
	private static final String updateOShoutUrl = AppConstants.apiBaseUrl
			+ "organization/oShout/updateOShout.jsp";
	public static String visitMShoutUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/visitMShout.jsp";

	private static final String checkInUrl = AppConstants.apiBaseUrl
			+ "mutual/near/checkIn2.jsp?";
	private static final String searchNearbyUrl = AppConstants.apiBaseUrl
			+ "mutual/near/search5.jsp?";
	/**
	 * Both saveAppearShouts and loadAppearShouts use this name, and it is a mutable public static,
	 * so changing it at run time makes later loads miss files saved under the old name.
	 */
	public static String appearShoutFileName = "appearShout_1.tx";

	/**
	 * Builds an appearance shout entirely on the device and sends nothing. It is marked
	 * CREATE_STATUS_SUCCESS with the current time as createTime, receiverId becomes the sender
	 * account and accountId the organization id.
	 */
	public static CShout buildAppearShout(Context context, long accountId,
			long receiverId, long appType) {
		String appearCity = LocationPrefs.getCity(context);
		String appearProvince = LocationPrefs.getProvince(context);
		LocationPrefs.getAddress(context);
		double lat = LocationPrefs.getLat(context);
		double lng = LocationPrefs.getLng(context);
		String userAddress = LocationPrefs.getAddress(context);

		// showCity drops the province when any entry of the R.array.date resource contains the
		// city name. With province "P", city "C" and no entry containing "C", showCity is "P"
		// followed by C after trimTrailingMarker; with a match it is the trimmed city alone.
		String dateArray[] = context.getResources().getStringArray(
				R.array.date);
		boolean isMunicipality = false;
		for (int i = 0; i < dateArray.length; i++) {
			if (dateArray[i].contains(appearCity)) {
				isMunicipality = true;
				break;
			}
		}
		String showCity = "";
		if (isMunicipality == true) {
			showCity = CommonHelper.trimTrailingMarker(appearCity);
		} else {
			showCity = appearProvince + CommonHelper.trimTrailingMarker(appearCity);
		}
		// The show-distance setting is looked up for receiverId and accountId under the sender
		// type. It decides both whether the city appears in the text and the showAddressFlag set
		// below.
		boolean isShowedAddress = AppSettings.getShowDistance(context,
				receiverId, accountId,
				MessageTypeConfig.getSenderType());
		
		// The city goes into the text only when showCity is non-blank and either the account is
		// special or the setting is on; otherwise the plain default text stays.
		String messageStr = "我想唠嗑一下";
		if (TextUtil.isNotBlank(showCity)) {
			if (CommonHelper.isSpecialAccount(accountId)) {
				messageStr = "我在" + showCity + "，想唠嗑一下";

			} else {
				if (isShowedAddress) {
					messageStr = "我在" + showCity + "，想唠嗑一下";

				} else {
					messageStr = "我想唠嗑一下";

				}
			}
		}

		CShout appearShout = new CShout();
		appearShout.setSenderAccid(receiverId);
		// Special accounts take logo, name and age from the app's nearby identity; all others take
		// them from its direct identity.
		if (CommonHelper.isSpecialAccount(accountId)) {
			appearShout.setSenderLogo(LXApplication.getInstance()
					.getNearbyLogo());
			appearShout.setSenderName(LXApplication.getInstance()
					.getNearbyName());
			appearShout.setSenderAge(LXApplication.getInstance()
					.getNearbyContact().getAge());
			appearShout.setMessage(44L);
			appearShout.setAppType(44L);
		} else {
			appearShout.setSenderLogo(LXApplication.getInstance()
					.getDirectLogo());
			appearShout.setSenderName(LXApplication.getInstance()
					.getDirectName());
			appearShout.setSenderAge(LXApplication.getInstance()
					.getDirectContact().getAge());
			appearShout.setMessage(45L);
			appearShout.setAppType(45L);
		}
		// Message and app type both end up holding the appType argument, whatever the branch above
		// assigned.
		appearShout.setMessage(appType);
		appearShout.setAppType(appType);
		appearShout.setSenderGender(LXApplication.getInstance()
				.getDirectGender());
		appearShout.setAgreeFlag(1);
		appearShout.setLat(lat);
		appearShout.setLng(lng);

		appearShout.setAppTypeDes("出现");
		appearShout.setAddress(userAddress);
		appearShout.setCanComment(1);
		appearShout.setCreateTime(System.currentTimeMillis());
		appearShout.setOrganizationId(accountId);
		appearShout.setCreateStatus(CShout.CREATE_STATUS_SUCCESS);
		appearShout.setContent(messageStr);
		appearShout.setNewContent(messageStr);
		appearShout.setDistance(0.01);
		// 1 when the show-distance setting read earlier is on, 0 when it is off.
		appearShout.setShowAddressFlag(isShowedAddress == true ? 1 : 0);
		return appearShout;
	}

	/**
	 * Cache key for a shout list: current office id, organization id and appType joined by
	 * underscores, followed by the fixed "_cloudShout_2.tx" suffix. Office 12, organization 34 and
	 * appType 5 give "12_34_5_cloudShout_2.tx", so the key differs per office.
	 */
	public static String getCloudShoutFileName(long organizationId,
			long appType) {
		String account_id = LXApplication.getInstance().getCurrentOfficeId()
				+ "";
		String fileName = account_id + "_" + organizationId + "_" + appType
				+ "_" + "cloudShout" + "_" + "2" + ".tx";
		return fileName;
	}

	/**
	 * String variant of the key. A blank subType leaves that part out, so office 12 and
	 * organization 34 give "12_34_cloudShout_2.tx", while subType "a" gives
	 * "12_34_a_cloudShout_2.tx". A subType of "5" yields the same name as the long variant with
	 * appType 5, so the two overloads then share one cache entry.
	 */
	public static String getCloudShoutFileName(long organizationId,
			String subType) {
		String account_id = LXApplication.getInstance().getCurrentOfficeId()
				+ "";
		String fileName = account_id + "_" + organizationId;

		if (TextUtil.isBlank(subType)) {
			fileName = fileName + "_cloudShout" + "_" + "2" + ".tx";
		} else {
			fileName = fileName + "_" + subType + "_cloudShout" + "_" + "2"
					+ ".tx";
		}
		LogUtil.logVerbose("file", "getMshoutFileName fileName = " + fileName);
		return fileName;
	}

	/**
	 * Reads the list cached under the long-variant key, scoped by the logged-in account id. The
	 * cast checks only for ArrayList and not the element type, so the entry must have been written
	 * as a list of CShout.
	 */
	public static ArrayList<CShout> loadCShouts(Context cxt,
			long organizationId, long appType) {
		return (ArrayList<CShout>) FileUtil.readCache(cxt,
				getCloudShoutFileName(organizationId, appType),
				LXApplication.getInstance().getAccountId());
	}

	/**
	 * Same read using the String-variant key; it pairs with saveCShouts(cxt, organizationId,
	 * subType, list).
	 */
	public static ArrayList<CShout> loadCShouts(Context cxt,
			long organizationId, String subType) {
		return (ArrayList<CShout>) FileUtil.readCache(cxt,
				getCloudShoutFileName(organizationId, subType),
				LXApplication.getInstance().getAccountId());
	}
	
	/**
	 * Keys the lookup on the shout's message and subType, the same pair that saveCShouts(cxt,
	 * shout, list) writes under. A null shout gives null without touching the cache.
	 */
	public static ArrayList<CShout> loadCShouts(Context cxt,
			CShout shout) {
		ArrayList<CShout> list = null;
		if (shout != null) {
			list = loadCShouts(cxt, shout.getMessage(), shout.getSubType());
		}
		return list;
	}

	/**
	 * 获取好友、访客发言列表和发言数量
	 */
	public static void getPersonShoutListAndNum(long accountId, Context context,
			long personId, long latestMShoutId, long minMShoutId, int num,
			long messageId, long appType, String subType, double lat,
			double lng, RequestListener requestListener) {
		// Sent by GET. personId goes out as showAccountId and messageId as mType, and the
		// coordinates are those stored in LocationPrefs when the call is made.
		RequestParams params = new RequestParams();
		params.add("accountId", accountId);
		params.add("showAccountId", personId);
		params.add("latestMShoutId", latestMShoutId);
		params.add("minMShoutId", minMShoutId);
		params.add("num", num);
		params.add("mType", messageId);
		params.add("lat", LocationPrefs.getLat(context));
		params.add("lng", LocationPrefs.getLng(context));
		params.add("appType", appType);
		params.add("subType", subType);
		NetRequest.getWithParams(context, getPersonMShoutListAndNumUrl,
				params, requestListener);
	}

	/**
	 * 删除我的发言
	 */
	public static void deleteMShout(long accountId, Context con, long mShoutId,
			ResponseCallback<String> responseCallback) {
		// POST carrying only accountId and mShoutId; the String response goes to responseCallback.
		RequestParams params = new RequestParams();
		params.add("accountId", accountId);
		params.add("mShoutId", mShoutId);
		NetRequest.postWithParams(con, deleteMShoutUrl, params, responseCallback);
	}

	public static void visitMShout(Context context, long mShoutId) {
		RequestParams params = new RequestParams();
		params.add("mShoutId", mShoutId);
		params.add("mobileId", StorageUtil.getDeviceIdentifier(context));
		// The null listener is cast so the call resolves to the RequestListener overload of
		// postWithParams; the response is not handled.
		NetRequest.postWithParams(context, visitMShoutUrl, params,
				(RequestListener) null);
	}

	public static void searchNearby(Context context, long mType, int sortFlag,
			ArrayList<Long> existAids, int gender, double lat, long appType,
			String ext, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.add("sortFlag", sortFlag);
		// existAids becomes a comma list: ids 3 and 8 build "3,8," before
		// TextUtil.removeTrailingComma is applied. A null or empty list sends an empty string.
		String existAidsStr = "";
		if (existAids != null && !existAids.isEmpty()) {
			for (int i = 0; i < existAids.size(); i++) {
				existAidsStr += String.valueOf(existAids.get(i)) + ",";
			}
			existAidsStr = TextUtil.removeTrailingComma(existAidsStr);
		}
		params.add("existAids", existAidsStr);
		params.add("gender", gender);
		// The page size for nearby search is fixed at 20 here.
		params.add("num", 20);
		// mType goes out as its absolute value, so -7 and 7 both send 7 and 0 sends 0.
		if (mType > 0) {
			params.add("mType", mType);
		} else {
			params.add("mType", -mType);
		}
		params.add("code", ext);
		NetRequest.postWithParams(context, searchNearbyUrl, params,
				requestListener);
	}

	public static void checkIn(Context context, long mType, long mShoutId,
			double lat, double lng, String address, int showDistanceFlag,
			RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// The mShoutId argument is sent as accountId, and mType is made non-negative the same way
		// as in searchNearby.
		params.add("accountId", mShoutId);
		if (mType > 0) {
			params.add("mType", mType);
		} else {
			params.add("mType", -mType);
		}
		params.add("lat", lat);
		params.add("lng", lng);
		params.add("showDistanceFlag", showDistanceFlag);
		params.add("address", address);
		NetRequest.postWithParams(context, checkInUrl, params, requestListener);
	}

	public static void getMShoutList(Context context, long mShoutId,
			long latestMShoutId, long minMShoutId, int num, long mType,
			long appType, String subType, double lat, double lng,
			double distance, String s, int newData, String areaCode,
			float pageByDistance, ArrayList<Long> existedAids, int selectGender,
			RequestListener requestListener) {
		// Pages external shouts between latestMShoutId and minMShoutId. The mShoutId argument goes
		// out as accountId and pageByDistance as maxDistance, coordinates come from LocationPrefs,
		// and existedAids is joined into a comma list as in searchNearby.
		RequestParams params = new RequestParams();
		params.add("accountId", mShoutId);

		params.add("latestMShoutId", latestMShoutId);
		params.add("minMShoutId", minMShoutId);
		params.add("num", num);
		params.add("mType", mType);
		params.add("appType", appType);
		params.add("subType", subType);
		params.add("lat", LocationPrefs.getLat(context));
		params.add("lng", LocationPrefs.getLng(context));
		params.add("distance", distance);
		params.add("keyword", s);
		params.add("newFlag", newData);
		params.add("areaCode", areaCode);
		params.add("gender", selectGender);
		String existedAidsStr = "";
		params.add("maxDistance", pageByDistance);
		if (existedAids != null && !existedAids.isEmpty()) {
			for (int i = 0; i < existedAids.size(); i++) {
				existedAidsStr += String.valueOf(existedAids.get(i)) + ",";
			}
			existedAidsStr = TextUtil.removeTrailingComma(existedAidsStr);
		}
		params.add("existAids", existedAidsStr);
		// A logged-in account id above zero uses getMShoutListUrl; zero or less sends the same
		// parameters to the visitor endpoint.
		NetRequest.postWithParams(context,LXApplication.getInstance().getAccountId() > 0?getMShoutListUrl:getMShoutListByVisitorUrl, params,
				requestListener);
	}

	public static void saveAppearShouts(Context cxt, long messageId,
			long mShoutId, long userId, ArrayList<AppearShout> list) {
		// The path is filesDir/messageId/mShoutId/userId/, so ids 3, 9 and 7 give
		// ".../3/9/7/appearShout_1.tx". loadAppearShouts rebuilds this same path, so the two must
		// change together.
		String dirPath = cxt.getFilesDir().getPath() + "/" + messageId + "/";
		dirPath = dirPath + mShoutId + "/" + userId + "/";

		FileUtil.saveToFile(dirPath, appearShoutFileName, list);
	}

	public static void replyMShout(Context context, long accountId,
			long organizationId, String content, long sourceType,
			long messageId, String subType, long appType, String fileName,
			String filePath, int fileTime, long voiceLength, Comment comment,
			RequestListener requestListener) {
		// Sends a like or comment by GET with spaceId fixed at 5. Arguments are renamed on the
		// wire: organizationId to receiverAccountId, sourceType to appId, messageId to appType,
		// subType to title, fileTime to fileType and voiceLength to fileTime.
		RequestParams params = new RequestParams();
		params.add("accountId", accountId);
		params.add("spaceId", 5);
		params.add("receiverAccountId", organizationId);
		params.add("commentContent", content);
		params.add("appId", sourceType);
		params.add("appType", messageId);
		params.add("title", subType);
		double lat = LocationPrefs.getLat(context);
		double lng = LocationPrefs.getLng(context);
		String address = LocationPrefs.getAddress(context);
		// Location is attached only when the stored point is not exactly (0, 0); otherwise lat,
		// lng and address are left out.
		if (lat != 0 || lng != 0) {
			params.add("lat", lat);
			params.add("lng", lng);
			params.add("address", address);
		}
		params.add("fileName", fileName);
		params.add("filePath", filePath);
		params.add("fileType", fileTime);
		params.add("fileTime", voiceLength);
		// A non-null comment makes this a reply to that comment by adding its id and sender uid as
		// targetId and targetUid.
		if (comment != null) {
			params.add("targetId", comment.getId());
			params.add("targetUid", comment.getSenderUid());
		}

		NetRequest.getWithParams(context, replyMShoutUrl, params,
				requestListener);
	}

	/**
	 * 发送对内发言
	 */
	public static void sendOShout(Context context, long organizationId,
			String content, String address, double lat, double lng,
			int messageId, String accountId, long sourceType,
			String fileName, String filePath, int fileTime, long topicId,
			String whiteList, String blackList, int jointype, String string,
			String paramString, RequestListener requestListener) {
		// Arguments are renamed on the wire: organizationId to accountId, accountId to rIds,
		// sourceType to organizationId, messageId to channelType, fileTime to fileType, topicId to
		// fileTime, jointype to justSelfFlag and string to topic. The sourceType parameter itself
		// is fixed at 5.
		RequestParams params = new RequestParams();
		params.add("accountId", organizationId);
		params.add("content", content);
		params.add("address", address);
		// The stored coordinates replace the arguments only when both are exactly 0, so (0, 5) is
		// sent unchanged.
		if (lat == 0 && lng == 0) {
			lat = LocationPrefs.getLat(context);
			lng = LocationPrefs.getLng(context);
		}
		params.add("lat", lat);
		params.add("lng", lng);
		params.add("rIds", accountId);
		params.add("organizationId", sourceType);
		params.add("sourceType", 5);
		params.add("channelType", messageId);
		params.add("fileName", fileName);
		params.add("filePath", filePath);
		params.add("fileType", fileTime);
		params.add("fileTime", topicId);
		params.add("justSelfFlag", jointype);
		params.add("white", whiteList);
		params.add("black", blackList);
		params.add("topic", string);
		// showDistanceFlag comes from the per-account setting for the normalized channel type.
		// showAddressFlag is 1 exactly when address is non-blank.
		boolean isShowedAddress = AppSettings.getShowDistance(context,
				LXApplication.getInstance().getAccountId(), LXApplication
						.getInstance().getCurrentOfficeId(),
				MessageTypeConfig.normalizeType(messageId));
		int isShowDistance = isShowedAddress ? 1 : 0;
		int isShowAddress = 0;
		if (TextUtil.isNotBlank(address)) {
			isShowAddress = 1;
		}
		// extJson is filled only when a display city is stored and the stored point is not (0, 0);
		// otherwise paramString is sent as given. A blank paramString starts a new object, while a
		// non-blank one is parsed and its area, address, coordinate and flag keys are overwritten,
		// keeping any other keys. The coordinates written here are the stored ones, not the lat
		// and lng arguments.
		if (TextUtil.isNotBlank(LocationPrefs.getDisplayCity(context))
				&& (LocationPrefs.getLat(context) != 0 || LocationPrefs
						.getLng(context) != 0)) {
			try {
				if (TextUtil.isBlank(paramString)) {
					JSONObject jsonObject = new JSONObject();

					String areaName = LocationPrefs.getDisplayCity(context);
					jsonObject.put("areaName_c", areaName);
					jsonObject.put("address", LocationPrefs.getAddress(context));
					double mlat = LocationPrefs.getLat(context);
					double mlng = LocationPrefs.getLng(context);
					jsonObject.put("lat", mlat);
					jsonObject.put("lng", mlng);
					jsonObject.put("showDistanceFlag", isShowDistance);
					jsonObject.put("showAddressFlag", isShowAddress);

					paramString = jsonObject.toString();
				} else {
					JSONObject jsonObject = new JSONObject(paramString);
					String areaName = LocationPrefs.getDisplayCity(context);
					jsonObject.put("areaName_c", areaName);
					jsonObject.put("address", LocationPrefs.getAddress(context));
					double mlat = LocationPrefs.getLat(context);
					double mlng = LocationPrefs.getLng(context);
					jsonObject.put("lat", mlat);
					jsonObject.put("lng", mlng);
					jsonObject.put("showDistanceFlag", isShowDistance);
					jsonObject.put("showAddressFlag", isShowAddress);

					paramString = jsonObject.toString();
				}
			} catch (JSONException e) {
				// If paramString is not valid JSON, the exception is only logged and paramString
				// is sent unchanged, without the location keys.
				e.printStackTrace();
			}
		}
		params.add("extJson", paramString);

		// The two flags go out as top-level parameters, and also inside extJson whenever it was
		// built above.
		params.add("showDistanceFlag", isShowDistance);
		params.add("showAddressFlag", isShowAddress);
		NetRequest.postWithParams(context, sendOShoutUrl, params,
				requestListener);
	}

	/**
	 * 发送对外发言
	 */
	public static void sendMShout(Context context, long mshoutid,
			String content, String address, double lat, double lng,
			String accountId, long sourceType, long messageId, String subType,
			String fileName, String filePath, int fileTime, long topicId,
			String whiteList, String blackList, int isShare, int toSeeType,
			String topic, String code, int distance, double range,
			String extJson, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// Same flow as sendOShout, with different renames: mshoutid to accountId, accountId to
		// rIds, sourceType to mType, messageId to appType, fileTime to fileType, topicId to
		// fileTime, range to distance and distance to agree. The sourceType parameter is fixed at
		// 5.
		params.add("accountId", mshoutid);
		params.add("content", content);
		params.add("address", address);
		if (lat == 0 && lng == 0) {
			lat = LocationPrefs.getLat(context);
			lng = LocationPrefs.getLng(context);
		}
		params.add("lat", lat);
		params.add("lng", lng);
		params.add("rIds", accountId);
		params.add("mType", sourceType);
		params.add("sourceType", 5);
		params.add("appType", messageId);
		params.add("subType", subType);
		params.add("fileName", fileName);
		params.add("filePath", filePath);
		params.add("fileType", fileTime);
		params.add("fileTime", topicId);
		params.add("isShare", isShare);
		params.add("toSeeType", toSeeType);
		// whiteList and blackList are both added under the key toSeeIds, in that order, next to
		// toSeeType.
		params.add("toSeeIds", whiteList);
		params.add("toSeeIds", blackList);
		params.add("topic", topic);
		params.add("code", code);
		params.add("distance", range);
		params.add("agree", distance);

		// 第一，是否显示距离，第二是否显示地址
		boolean isShowedAddress = AppSettings.getShowDistance(context,
				LXApplication.getInstance().getAccountId(), LXApplication
						.getInstance().getCurrentOfficeId(),
				MessageTypeConfig.normalizeType(messageId));
		int isShowDistance = isShowedAddress ? 1 : 0;
		int isShowAddress = 0;
		if (TextUtil.isNotBlank(address)) {
			isShowAddress = 1;
		}
		// extJson is built or merged under the same conditions and with the same keys as in
		// sendOShout, and invalid JSON is logged and sent as given.
		if (TextUtil.isNotBlank(LocationPrefs.getDisplayCity(context))
				&& (LocationPrefs.getLat(context) != 0 || LocationPrefs
						.getLng(context) != 0)) {
			try {
				if (TextUtil.isBlank(extJson)) {
					JSONObject jsonObject = new JSONObject();

					String areaName = LocationPrefs.getDisplayCity(context);
					jsonObject.put("areaName_c", areaName);
					jsonObject.put("address", LocationPrefs.getAddress(context));
					double mlat = LocationPrefs.getLat(context);
					double mlng = LocationPrefs.getLng(context);
					jsonObject.put("lat", mlat);
					jsonObject.put("lng", mlng);
					jsonObject.put("showDistanceFlag", isShowDistance);
					jsonObject.put("showAddressFlag", isShowAddress);

					extJson = jsonObject.toString();
				} else {
					JSONObject jsonObject = new JSONObject(extJson);
					String areaName = LocationPrefs.getDisplayCity(context);
					jsonObject.put("areaName_c", areaName);
					jsonObject.put("address", LocationPrefs.getAddress(context));
					double mlat = LocationPrefs.getLat(context);
					double mlng = LocationPrefs.getLng(context);
					jsonObject.put("lat", mlat);
					jsonObject.put("lng", mlng);
					jsonObject.put("showDistanceFlag", isShowDistance);
					jsonObject.put("showAddressFlag", isShowAddress);

					extJson = jsonObject.toString();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		params.add("extJson", extJson);

		params.add("showDistanceFlag", isShowDistance);
		params.add("showAddressFlag", isShowAddress);

		NetRequest.postWithParams(context, sendMShoutUrl, params,
				requestListener);
	}

	public static void saveCShouts(Context cxt, long organizationId,
			String subType, ArrayList<CShout> list) {
		// Writes under the String-variant key scoped by account id, the key that loadCShouts(cxt,
		// organizationId, subType) reads.
		FileUtil.saveCache(cxt,
				getCloudShoutFileName(organizationId, subType),
				LXApplication.getInstance().getAccountId(), list);
	}
	
	public static void saveCShouts(Context cxt, CShout shout, ArrayList<CShout> list) {
		// A null shout saves nothing.
		if (shout!=null) {
			saveCShouts(cxt, shout.getMessage(),shout.getSubType(), list);
			return;
		}
	}

	/**
	 * loadAppearShouts
	 * 加载出现发言
	 * @return ArrayList<AppearShout>
	 */
	public static ArrayList<AppearShout> loadAppearShouts(Context cxt,
			long messageId, long mShoutId, long userId) {
		// Rebuilds the directory path that saveAppearShouts wrote. The cast checks only for
		// ArrayList, so the file must hold AppearShout elements.
		String dirPath = cxt.getFilesDir().getPath() + "/" + messageId + "/";
		dirPath = dirPath + mShoutId + "/" + userId + "/";

		return (ArrayList<AppearShout>) FileUtil.readFromFile(dirPath
				+ appearShoutFileName);
	}

	/**
	 * Uses the min and max channel types as the key parts, so this cache is separate from the one
	 * loadCShouts(cxt, shout) reads; saveCShoutsByChannelTypes writes the same key.
	 */
	public static ArrayList<CShout> loadCShoutsByChannelTypes(Context cxt, CShout shout) {
		// A null shout gives null without reading the cache.
		ArrayList<CShout> list = null;
		if (shout!=null) {
			list = loadCShouts(cxt, shout.getMinChannelType(), shout.getMaxChannelType());
		}
		return list;
	}
	
	public static void saveCShoutsByChannelTypes(Context cxt, CShout shout, ArrayList<CShout> list) {
		// Does nothing for a null shout; otherwise it writes the key that
		// loadCShoutsByChannelTypes reads.
		if (shout!=null) {
			FileUtil.saveCache(cxt,
					getCloudShoutFileName(shout.getMinChannelType(), shout.getMaxChannelType()),
					LXApplication.getInstance().getAccountId(), list);
		}
	}
}
