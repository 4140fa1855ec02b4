/*
 * Builds the query for a comment-list request and hands it to NetRequest, so the outcome reaches
 * the caller only through the given RequestListener. Each endpoint address is the configured API
 * base plus a fixed path, joined once when the class loads.
 */
package com.valleren.message;

import android.content.Context;

import com.valleren.lx.config.AppConstants;
import com.valleren.net.RequestListener;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;

public class CommentListApi {

	private static final String sendCommentListUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/getSendCommentList.jsp";
	
	private static final String receiveCommentListUrl = AppConstants.apiBaseUrl
			+ "app/getReceiveCommentList.jsp";
	
	private static final String sendAndReceiveCommentListUrl = AppConstants.apiBaseUrl
			+ "app/getSendAndReceiveCommentList.jsp";
	
	private static final String personShoutListUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/getPersonMShoutList.jsp";
	
	/**
	 * 获取评论列表
	 */
	public static void loadCommentList(Context context,long accountId,long mType,long appType,long maxId,long minId,int num,int templateId,long organizationId,RequestListener listener){
		RequestParams params = new RequestParams();
		// Each number is sent as its decimal text by joining it to an empty string, e.g. maxId 0
		// is sent as "0".
		params.add("accountId", "" + accountId);
		params.add("mType", "" + mType);
		params.add("appType", "" + appType);
		params.add("maxId", "" + maxId);
		params.add("minId", "" + minId);
		params.add("num", "" + num);
		params.add("organizationId", "" + organizationId);
		// This method always requests the sent-comment address, whatever mType or appType ask for.
		NetRequest.getWithParams(context, sendCommentListUrl, params, listener);
	}
}
