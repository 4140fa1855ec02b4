/*
 * Lists each server call of the app as a shared static endpoint with its path, its HTTP method and
 * whether it needs a token. Every endpoint here uses POST, and all except tokenGet need a token.
 * Each endpoint starts with app id 50. getUrl adds the "/lianxi-queen" prefix to the stored path,
 * while getBasePath returns the path without it. Callers pass an endpoint through
 * AppHelper.pickByApp with an app id before building a request. newEndpointBuilder wraps an
 * endpoint in a KingRequest.
 */
package com.valleren.lx.queen.api;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.king.request.KingRequest;
import com.valleren.lx.servant.common.http.RequestInfo;
import com.valleren.lx.servant.common.http.client.HttpMethod;

public class ApiEndpoint extends RequestInfo implements HasAppId {

	/**
	 * The one endpoint without a token, since it is the call that obtains one; AccountManager
	 * posts it with the guest header.
	 */
	public static final ApiEndpoint tokenGet = new ApiEndpoint("/token/get", HttpMethod.POST, false);

	//动态发布
	public static final ApiEndpoint dynamicPost = new ApiEndpoint("/dynamic/post", HttpMethod.POST, true);
	//动态列表
	public static final ApiEndpoint dynamicPage = new ApiEndpoint("/dynamic/page", HttpMethod.POST, true);
	//动态详情
	public static final ApiEndpoint dynamicGet = new ApiEndpoint("/dynamic/get", HttpMethod.POST, true);
	//动态删除
	public static final ApiEndpoint dynamicDelete = new ApiEndpoint("/dynamic/delete", HttpMethod.POST, true);
	//动态统计
	public static final ApiEndpoint dynamicCount = new ApiEndpoint("/dynamic/count", HttpMethod.POST, true);
	//动态发表评论
	public static final ApiEndpoint dynamicCommentPost = new ApiEndpoint("/dynamic/comment/post", HttpMethod.POST, true);
	//动态评论列表
	public static final ApiEndpoint dynamicCommentPage = new ApiEndpoint("/dynamic/comment/page", HttpMethod.POST, true);
	//动态评论回复
	public static final ApiEndpoint dynamicCommentReplyPost = new ApiEndpoint("/dynamic/comment/reply/post", HttpMethod.POST, true);
	//动态评论删除
	public static final ApiEndpoint dynamicCommentDelete = new ApiEndpoint("/dynamic/comment/delete", HttpMethod.POST, true);
	//动态点赞
	public static final ApiEndpoint dynamicPraisePost = new ApiEndpoint("/dynamic/praise/post", HttpMethod.POST, true);

	//关注用户
	public static final ApiEndpoint focusPeople = new ApiEndpoint("/focus/people", HttpMethod.POST, true);
	//关注皇后
	public static final ApiEndpoint focusQueen = new ApiEndpoint("/focus/queen", HttpMethod.POST, true);
	/**
	 * The unlabelled exposure and focus paths that follow are POST and need a token, like the
	 * labelled ones.
	 */
	public static final ApiEndpoint exposureLocation = new ApiEndpoint("/exposure/location", HttpMethod.POST, true);
	public static final ApiEndpoint exposurePage = new ApiEndpoint("/exposure/page", HttpMethod.POST, true);
	public static final ApiEndpoint exposureRecommendPage = new ApiEndpoint("/exposure/recommend/page", HttpMethod.POST, true);
	public static final ApiEndpoint exposureQueenRecommend = new ApiEndpoint("/exposure/queenRecommend", HttpMethod.POST, true);
	public static final ApiEndpoint focusMultiple = new ApiEndpoint("/focus/multiple", HttpMethod.POST, true);
	public static final ApiEndpoint focusDelete = new ApiEndpoint("/focus/delete", HttpMethod.POST, true);
	public static final ApiEndpoint focusPeopleMain = new ApiEndpoint("/focus/page/peopleMain", HttpMethod.POST, true);
	public static final ApiEndpoint focusPeopleHome = new ApiEndpoint("/focus/page/peopleHome", HttpMethod.POST, true);
	public static final ApiEndpoint exposurePost = new ApiEndpoint("/exposure/post", HttpMethod.POST, true);
	//获取用户的星座
	public static final ApiEndpoint tokenConstellation = new ApiEndpoint("/token/constellation", HttpMethod.POST, true);
	//排行
	public static final ApiEndpoint rankConstellation = new ApiEndpoint("/rank/constellation", HttpMethod.POST, true);
	public static final ApiEndpoint rankPage = new ApiEndpoint("/rank/page", HttpMethod.POST, true);
	//发送礼物
	public static final ApiEndpoint consumeGiftPost = new ApiEndpoint("/consume/gift/post", HttpMethod.POST, true);
	//解锁礼物
	public static final ApiEndpoint consumeGiftUnlock = new ApiEndpoint("/consume/gift/unlock", HttpMethod.POST, true);
	/**
	 * The consume paths below are POST and need a token, like the gift endpoints above them.
	 */
	public static final ApiEndpoint consumeGoodsPage = new ApiEndpoint("/consume/goods/page", HttpMethod.POST, true);
	public static final ApiEndpoint consumeGoodsReceivedNum = new ApiEndpoint("/consume/goods/receivedNum", HttpMethod.POST, true);
	public static final ApiEndpoint consumeGoodsTodayReceivedNum = new ApiEndpoint("/consume/goods/todayReceivedNum", HttpMethod.POST, true);
	public static final ApiEndpoint consumePeopleSummary = new ApiEndpoint("/consume/people/summary", HttpMethod.POST, true);
	public static final ApiEndpoint consumeQueenSummary = new ApiEndpoint("/consume/queen/summary", HttpMethod.POST, true);
	//女王等级
	public static final ApiEndpoint focusLevelInfo = new ApiEndpoint("/focus/levelInfo", HttpMethod.POST, true);
	//下一等级
	public static final ApiEndpoint dynamicNextVisitLevel = new ApiEndpoint("/dynamic/next/visitLevel", HttpMethod.POST, true);
	public static final ApiEndpoint tokenLink = new ApiEndpoint("/token/link", HttpMethod.POST, true);
	//女王今日魅力值
	public static final ApiEndpoint consumeTodayGlamour = new ApiEndpoint("/consume/todayGlamour", HttpMethod.POST, true);
	//3k女王列表
	public static final ApiEndpoint consume3ksList = new ApiEndpoint("/consume/3ksList", HttpMethod.POST, true);
	//人气排行
	public static final ApiEndpoint consumeRankPeopleList = new ApiEndpoint("/consume/rank/peopleList", HttpMethod.POST, true);
	public static final ApiEndpoint consumeDynamicPeopleList = new ApiEndpoint("/consume/dynamicPeopleList", HttpMethod.POST, true);

	/**
	 * Shared by every holder of a given static endpoint, because each endpoint is a single
	 * instance.
	 */
	private int appId;

	public ApiEndpoint(String url, HttpMethod methodCode, boolean needToken) {
		// Passes the path, method and token flag on to RequestInfo, along with a constant true
		// argument.
		super(url, methodCode, true, needToken);
		// Each endpoint starts as app 50, the same id AccountManager's default constructor uses.
		setAppId(50);
	}

	@Override
	public String getUrl() {
		// For dynamicPost this gives "/lianxi-queen/dynamic/post"; AuthRequest and AccountManager
		// put the web server URL in front of it.
		return "/lianxi-queen" + super.getUrl();
	}

	public void setAppId(int appId) {
		// Changing this on one of the static constants changes it for every part of the code that
		// uses that constant.
		this.appId = appId;
	}

	public String getBasePath() {
		// Returns the path without the "/lianxi-queen" prefix, e.g. "/dynamic/post".
		return super.getUrl();
	}

	public KingRequest newEndpointBuilder() {
		return new KingRequest(this);
	}

	@Override
	public int getAppId() {
		// AuthRequest reads this id to choose which service supplies the token header and clears
		// the token on a 401.
		return appId;
	}
}
