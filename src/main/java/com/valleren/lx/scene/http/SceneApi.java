/*
 * Fixed set of scene endpoints, each a SceneApi holding one relative path. The private constructor
 * means only the static instances below ever exist. Because equals is not overridden, two calls
 * match only when they are the same instance. Some endpoints answer to two getter names, and
 * getUrl joins the api root, scene/ and the path each time it is called.
 */
package com.valleren.lx.scene.http;

import com.valleren.lx.config.AppConstants;

/**
 * The scene app's server calls, one instance each, under the app server's api root
 * (e.g. http://host/api/scene/dynamic/detail). A result names the call it answers
 * (ScHttpResponseResult.getUrlSceneConstant), so callers compare these instances.
 */
public class SceneApi {

	/**
	 * Paths are relative and have no leading slash. getUrl puts scene/ before them, so app/info
	 * becomes the api root followed by scene/app/info.
	 */
	private static final SceneApi appInfo = new SceneApi("app/info");
	/**
	 * Paths carry no query parameters; parameters travel in the POST form that SceneHttpClient
	 * builds.
	 */
	private static final SceneApi createScene = new SceneApi("create");
	private static final SceneApi apply = new SceneApi("apply/post");
	private static final SceneApi checkApply = new SceneApi("apply/check");
	private static final SceneApi settings = new SceneApi("settings/save");
	private static final SceneApi publishLimit = new SceneApi("settings/publishLimit");
	private static final SceneApi recommend = new SceneApi("recommend/list");
	private static final SceneApi ranking = new SceneApi("ranking/list");
	private static final SceneApi newestDynamics = new SceneApi("dynamic/newest");
	/**
	 * Shared by getFollowedDynamicsUrl and getFollowedDynamicListUrl, so requests made through
	 * either getter compare equal.
	 */
	private static final SceneApi followedDynamics = new SceneApi("dynamic/followed");
	/**
	 * Likewise shared by getUserDynamicsUrl and userDynamicList.
	 */
	private static final SceneApi userDynamics = new SceneApi("dynamic/user");
	private static final SceneApi dynamicDetail = new SceneApi("dynamic/detail");
	/**
	 * Shared by getPublishDynamicApi and addDynamic.
	 */
	private static final SceneApi publishDynamic = new SceneApi("dynamic/post");
	private static final SceneApi voteCast = new SceneApi("vote/cast");
	private static final SceneApi voteAppend = new SceneApi("vote/append");
	private static final SceneApi upload = new SceneApi("upload");
	/**
	 * A field and a static method both named deleteDynamic can coexist, because Java keeps fields
	 * and methods apart. The same holds for exposureList, nearbyExposures, batch and the profile,
	 * card and count entries.
	 */
	private static final SceneApi deleteDynamic = new SceneApi("dynamic/delete");
	private static final SceneApi praise = new SceneApi("dynamic/praise");
	private static final SceneApi praiseList = new SceneApi("dynamic/praise/list");
	private static final SceneApi publishComment = new SceneApi("comment/post");
	private static final SceneApi report = new SceneApi("dynamic/report");
	private static final SceneApi deleteComment = new SceneApi("comment/delete");
	private static final SceneApi commentList = new SceneApi("comment/list");
	private static final SceneApi hotCommentList = new SceneApi("comment/hot");
	private static final SceneApi previewCommentList = new SceneApi("comment/preview");
	private static final SceneApi orderedCommentList = new SceneApi("comment/ordered");
	private static final SceneApi myVotes = new SceneApi("vote/mine");
	private static final SceneApi otherVotes = new SceneApi("vote/others");
	private static final SceneApi goodsList = new SceneApi("goods/list");
	private static final SceneApi giftList = new SceneApi("gift/list");
	private static final SceneApi giftCount = new SceneApi("gift/count");
	private static final SceneApi giftHistory = new SceneApi("gift/history");
	private static final SceneApi notificationCount = new SceneApi("notification/count");
	private static final SceneApi exposureList = new SceneApi("exposure/list");
	private static final SceneApi nearbyExposures = new SceneApi("exposure/nearby");
	/**
	 * One instance serves both batch() and batchRequest().
	 */
	private static final SceneApi batch = new SceneApi("batch");
	private static final SceneApi profilePage = new SceneApi("profile/page");
	private static final SceneApi profileBaseInfo = new SceneApi("profile/baseInfo");
	private static final SceneApi profileSearchList = new SceneApi("profile/searchList");
	private static final SceneApi profileRelation = new SceneApi("profile/relation");
	private static final SceneApi profileSummary = new SceneApi("profile/summary");
	private static final SceneApi followedList = new SceneApi("focus/list");
	private static final SceneApi updateStateName = new SceneApi("profile/stateName");
	private static final SceneApi cardTypes = new SceneApi("card/types");
	private static final SceneApi searchUserCards = new SceneApi("card/search");
	private static final SceneApi userStatistics = new SceneApi("user/statistics");
	private static final SceneApi sceneCost = new SceneApi("cost");
	private static final SceneApi focusCount = new SceneApi("focus/count");
	private static final SceneApi commentCount = new SceneApi("comment/count");

	/**
	 * The path is final, so getUrl's result can change only through AppConstants.apiBaseUrl, which
	 * is read on each call.
	 */
	private final String path;

	private SceneApi(String path) {
		this.path = path;
	}

	/**
	 * No separator is added before scene/, so apiBaseUrl must end with a slash. Example: a root
	 * ending in api/ with the path dynamic/detail gives api/scene/dynamic/detail.
	 */
	public String getUrl() {
		return AppConstants.apiBaseUrl + "scene/" + path;
	}

	/**
	 * Printing an instance, as the HTTP client's debug log does, shows the full URL instead of an
	 * object id.
	 */
	@Override
	public String toString() {
		return getUrl();
	}

	/**
	 * Getters return the shared instance, never a new one, so results can be compared with ==.
	 */
	public static SceneApi getAppInfoUrl() { return appInfo; }
	public static SceneApi getCreateSceneUrl() { return createScene; }
	public static SceneApi getApplyUrl() { return apply; }
	public static SceneApi getCheckApplyUrl() { return checkApply; }
	public static SceneApi getSettingsApi() { return settings; }
	public static SceneApi getPublishLimitApi() { return publishLimit; }
	public static SceneApi getRecommendUrl() { return recommend; }
	public static SceneApi getRankingUrl() { return ranking; }
	/**
	 * Getter names mix styles (getXUrl, getXApi and bare names), and the style says nothing about
	 * the endpoint.
	 */
	public static SceneApi newestDynamicList() { return newestDynamics; }
	public static SceneApi getFollowedDynamicsUrl() { return followedDynamics; }
	/**
	 * Second name for followedDynamics.
	 */
	public static SceneApi getFollowedDynamicListUrl() { return followedDynamics; }
	public static SceneApi getUserDynamicsUrl() { return userDynamics; }
	/**
	 * Second name for userDynamics.
	 */
	public static SceneApi userDynamicList() { return userDynamics; }
	public static SceneApi getDynamicDetailUrl() { return dynamicDetail; }
	public static SceneApi getPublishDynamicApi() { return publishDynamic; }
	/**
	 * Second name for publishDynamic.
	 */
	public static SceneApi addDynamic() { return publishDynamic; }
	public static SceneApi deleteDynamic() { return deleteDynamic; }
	public static SceneApi getVoteCastApi() { return voteCast; }
	public static SceneApi getVoteAppendApi() { return voteAppend; }
	public static SceneApi getUploadApi() { return upload; }
	public static SceneApi getPraiseUrl() { return praise; }
	public static SceneApi getPraiseListUrl() { return praiseList; }
	public static SceneApi getPublishCommentUrl() { return publishComment; }
	public static SceneApi getReportUrl() { return report; }
	public static SceneApi getDeleteCommentUrl() { return deleteComment; }
	public static SceneApi getCommentListUrl() { return commentList; }
	public static SceneApi getHotCommentListUrl() { return hotCommentList; }
	public static SceneApi getPreviewCommentListUrl() { return previewCommentList; }
	public static SceneApi getOrderedCommentListUrl() { return orderedCommentList; }
	public static SceneApi getMyVotesApi() { return myVotes; }
	public static SceneApi getOtherVotesApi() { return otherVotes; }
	public static SceneApi getGoodsListUrl() { return goodsList; }
	public static SceneApi getGiftListApi() { return giftList; }
	public static SceneApi getGiftCountApi() { return giftCount; }
	public static SceneApi getGiftHistoryUrl() { return giftHistory; }
	public static SceneApi getNotificationCountUrl() { return notificationCount; }
	/**
	 * From here on, getters are named after their fields without a get prefix.
	 */
	public static SceneApi exposureList() { return exposureList; }
	public static SceneApi nearbyExposures() { return nearbyExposures; }
	public static SceneApi batch() { return batch; }
	/**
	 * Second name for batch.
	 */
	public static SceneApi batchRequest() { return batch; }
	public static SceneApi profilePage() { return profilePage; }
	public static SceneApi profileBaseInfo() { return profileBaseInfo; }
	public static SceneApi profileSearchList() { return profileSearchList; }
	public static SceneApi profileRelation() { return profileRelation; }
	public static SceneApi profileSummary() { return profileSummary; }
	public static SceneApi followedList() { return followedList; }
	public static SceneApi updateStateName() { return updateStateName; }
	public static SceneApi cardTypes() { return cardTypes; }
	public static SceneApi searchUserCards() { return searchUserCards; }
	public static SceneApi userStatistics() { return userStatistics; }
	public static SceneApi sceneCost() { return sceneCost; }
	public static SceneApi focusCount() { return focusCount; }
	public static SceneApi commentCount() { return commentCount; }
}
