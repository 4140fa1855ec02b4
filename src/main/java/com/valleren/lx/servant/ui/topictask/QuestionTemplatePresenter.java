/*
 * Loads question templates for the topic task post screen. onCreate sends command 10002047 when
 * the fragment's header is visible. onApiResult caches a non-null payload in ServantSession and
 * hands it to the fragment. A null result or an API error passes null to setQuestions instead. The
 * cached value's timestamp goes out with the next request.
 */
package com.valleren.lx.servant.ui.topictask;

import android.os.Bundle;

import com.valleren.lx.servant.common.base.presenter.ApiPresenter;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.model.ApiParam;
import com.valleren.lx.servant.model.ResReq;
import com.valleren.lx.servant.model.topictask.TopicTaskRes;
import com.valleren.lx.servant.model.topictask.TopicTaskResResponse;
import com.valleren.lx.servant.manager.ServantSession;

public class QuestionTemplatePresenter extends ApiPresenter<TopicTaskPostFragment> {
	
	
	/**
	 * Sends the cached result's timestamp, when one is cached, so the server can tell what the
	 * client already holds; with no cached result the timestamp is left unset.
	 */
	private void loadTopicTask() {
		ResReq params = new ResReq();
		
		if (ServantSession.getInstance().getTopicTaskRes() != null) {
			params.setTimestamp(ServantSession.getInstance().getTopicTaskRes().getTimestamp());
		}
		
		// Command 10002047 selects the template request; the response is parsed as
		// TopicTaskResResponse below.
		ApiParam param = new ApiParam(10002047, params);
		
		// Passing this as the callback routes the reply to onApiResult or onApiError here, so
		// onApiResult can cast without checking the command.
		ApiClient.asyncRequest(ApiConstants.BASE_URL, null, param, null, TopicTaskResResponse.class, this);
	}
	
	@Override
	protected void onApiResult(int requestCode, Object result, Object tag) {
		// A null result clears the questions, while a response whose result field is null leaves
		// both the cache and the fragment untouched.
		if (result != null) {
			TopicTaskResResponse res = (TopicTaskResResponse) result;
			if (res.result != null) {
				// Caching here feeds the timestamp sent by the next loadTopicTask call.
				ServantSession.getInstance().setTopicTaskRes(res.result);
				getFragment().setQuestions(res.result);
			}
		} else {
			getFragment().setQuestions((TopicTaskRes)null);
		}
	}
	@Override
	protected void onApiError(int requestCode, boolean isNetworkError,
			String message, Object result) {
		// The base handling runs first; then the fragment gets null, the same outcome as a null
		// result.
		super.onApiError(requestCode, isNetworkError, message, result);
		
		getFragment().setQuestions((TopicTaskRes)null);
	}
	
	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		
		// The request is made only when the header is visible, so a hidden header never triggers
		// the call.
		if (getFragment().isHeaderVisible()) {
			loadTopicTask();
		}
	}
}
