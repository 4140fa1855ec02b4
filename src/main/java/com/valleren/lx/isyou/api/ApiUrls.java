/*
 * Endpoint URLs for this module, each built by appending a path to AppConstants.apiBaseUrl; the
 * activities post to them through NetRequest.postWithParams.
 */
package com.valleren.lx.isyou.api;

import com.valleren.lx.config.AppConstants;

/**
 * 简述：接口地址
 */
public class ApiUrls {
	public static final String appToken = AppConstants.apiBaseUrl+"appmanagement/getAppToken.jsp";//生成业务平台token
	public static final String setProfileFate = AppConstants.apiBaseUrl+"fate/setProfileFate.jsp";//设置或编辑命数信息
	public static final String profileFate = AppConstants.apiBaseUrl+"fate/getProfileFate.jsp";//获取是谁模块个人命数信息
	public static final String todayRecommend = AppConstants.apiBaseUrl+"fate/getTodayRecommend.jsp";//获取今日推荐
	public static final String fateScoreList = AppConstants.apiBaseUrl+"fate/getFateScoreList.jsp";//获取是谁信息和得分详情
}
