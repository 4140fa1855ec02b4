/*
 * Uploads a topic answer in three stages tied together by the TopicAnswer returned from execute.
 * execute marks the answer as sending in TopicAnswerCache, creating it from the request if none is
 * attached. handleResponse sends a copy of the request and, depending on the response, clears the
 * pending answer and merges it into TopicTaskCache, drops the whole task when the topic was
 * deleted, or calls handleFailure. handleFailure notifies the listener and keeps the answer cached
 * as failed.
 */
package com.valleren.lx.servant.common.upload.handler;

import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.http.ResponseCallback;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.http.ExceptionCode;
import com.valleren.lx.servant.model.ApiParam;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.lx.servant.model.topictask.TopicAnswer;
import com.valleren.lx.servant.model.topictask.TopicAnswerReq;
import com.valleren.lx.servant.model.topictask.TopicContent;
import com.valleren.lx.servant.model.topictask.TopicTask;
import com.valleren.lx.servant.model.topictask.TopicTaskResponse;
import com.valleren.lx.servant.ui.topictask.TopicTaskBasePresenter;
import com.valleren.lx.servant.cache.TopicAnswerCache;
import com.valleren.lx.servant.cache.TopicTaskCache;

import java.util.List;
import com.valleren.lx.servant.model.BaseServerBean;

public class TopicAnswerUploadHandler extends UploadHandler<TopicAnswerReq> {
	private static final String TAG = TopicAnswerUploadHandler.class.getSimpleName();

	@Override
	public Object execute(TopicAnswerReq t, List<Object> args) {

		// A request that already carries an answer is a resend: the same cached entry is saved
		// again and no second answer is built.
		if (t.getRelatedTopicAnswer() != null) {

			TopicAnswer answer = t.getRelatedTopicAnswer();
			// Marks the answer as pending in the cache.
			answer.setStatus(BaseServerBean.STATUS_SENDING);
			ProcessorRegistry.getProcessor(40, TopicAnswerCache.class).save(answer);

			return t.getRelatedTopicAnswer();
		} else {
			// Without an attached answer one is built from the request and the current time, then
			// saved so it is cached as sending.
			TopicAnswer answer = TopicTaskBasePresenter.buildAnswer(System.currentTimeMillis(), t);
			answer.setStatus(BaseServerBean.STATUS_SENDING);
			ProcessorRegistry.getProcessor(40, TopicAnswerCache.class).save(answer);

			return answer;
		}
	}

	@Override
	public Class<? extends Object> getModelClass() {
		return TopicAnswerReq.class;
	}

	/**
	 * Scans every task's answers comparing ids; returns the first task containing the answer, or
	 * null when none matches.
	 */
	private TopicTask findTaskWithAnswer(List<TopicTask> tasks, TopicAnswer answer) {
		for (TopicTask task : tasks) {
			for (TopicAnswer item : task.getAnswers()) {
				if (item.getAnswerId() == answer.getAnswerId()) {
					return task;
				}
			}
		}

		return null;
	}

	/**
	 * Same scan as findTaskWithAnswer, but first copies content, type and time from the sent
	 * answer into the cached one, so the cache holds what was actually sent.
	 */
	private TopicTask updateAnswerInTasks(List<TopicTask> tasks, TopicAnswer answer) {
		for (TopicTask task : tasks) {
			for (TopicAnswer item : task.getAnswers()) {
				if (item.getAnswerId() == answer.getAnswerId()) {
					item.setAnswerContentObj(answer.getAnswerContentObj());
					item.setAnswerType(answer.getAnswerType());
					item.setAnswerTime(answer.getAnswerTime());
					return task;
				}
			}
		}

		return null;
	}

	@Override
	public void handleResponse(TopicAnswerReq t, List<Object> args, Object rs) {
		TopicContent reply = t.getReplyContent();

		// Clearing the listener here means the copy built below, which becomes the request
		// payload, is made while t has no listener.
		ResponseCallback callback = t.getListener();
		t.setListener(null);

		// Media are replaced only when there are converted attachments; otherwise the reply is
		// sent with its existing media list.
		if (reply != null && !args.isEmpty()) {
			reply.getMediaList().clear();

			for (Object attachment : args) {
				reply.getMediaList().add((UploadFile) attachment);
			}
		}

		// 发送包
		TopicAnswerReq request = new TopicAnswerReq(t);
		// Restored on the original once the copy is built, so a failure, also one that the request
		// throws, reaches the caller.
		t.setListener(callback);
		ApiParam param = new ApiParam(10002041, request);

		// The response is returned by the call, so this handler waits for it on the dispatch
		// thread; a null response counts as a failure.
		TopicTaskResponse response = ApiClient.syncRequest(ApiConstants.SERVER, null, param, null, TopicTaskResponse.class);
		if (response != null) {
			if (response.isSuccess()) {
				if (callback != null) {
					// The listener receives the response through ApiClient rather than being
					// called directly.
					ApiClient.asyncRequestWithDefault(ApiConstants.SERVER, param, response, callback);
				}

				if (rs != null) {
					TopicAnswer answer = (TopicAnswer) rs;
					// On success the answer leaves the pending cache and its content is merged
					// into the matching task in TopicTaskCache.
					answer.setStatus(BaseServerBean.STATUS_NORMAL);
					ProcessorRegistry.getProcessor(40, TopicAnswerCache.class).remove(answer);

					List<TopicTask> tasks = ProcessorRegistry.getProcessor(40, TopicTaskCache.class).getItems();
					TopicTask topicTask = updateAnswerInTasks(tasks, answer);
					if (topicTask != null) {
						ProcessorRegistry.getProcessor(40, TopicTaskCache.class).updateItem(topicTask);
					}
				} else {
					LogUtil.error(TAG, "illage upload topic answer state");
				}
			} else if (ExceptionCode.ERROR_CODE_TOPIC_DELETED.errorCode.equals(response.errorCode)) {
				if (callback != null) {
					ApiClient.asyncRequestWithDefault(ApiConstants.SERVER, param, response, callback);
				}

				if (rs != null) {
					TopicAnswer answer = (TopicAnswer) rs;
					// For a deleted topic the answer leaves the pending cache and the entire task
					// holding it is removed from TopicTaskCache.
					ProcessorRegistry.getProcessor(40, TopicAnswerCache.class).remove(answer);

					List<TopicTask> tasks = ProcessorRegistry.getProcessor(40, TopicTaskCache.class).getItems();
					TopicTask topicTask = findTaskWithAnswer(tasks, answer);
					if (topicTask != null) {
						ProcessorRegistry.getProcessor(40, TopicTaskCache.class).removeItem(topicTask);
					}
				} else {
					LogUtil.error(TAG, "illage upload topic answer state");
				}
			} else {
				// Any other error code is handled the same way as a missing response.
				handleFailure(t, rs);
			}
		} else {
			handleFailure(t, rs);
		}
	}

	@Override
	public boolean handleFailure(TopicAnswerReq t, Object rs) {
		// handleResponse restores the listener before it sends, so the caller is told of the failure.
		ResponseCallback callback = t.getListener();
		if (callback != null) {
			ApiParam param = new ApiParam(10002041, t);
			ApiClient.asyncRequestSimple(ApiConstants.SERVER, param, callback);
		}

		// rs is null when execute itself threw, since deliver then calls this method without a
		// state object.
		if (rs != null) {
			TopicAnswer answer = (TopicAnswer) rs;
			// Saved as failed rather than removed, so the answer stays cached and a later request
			// carrying it takes the resend path in execute.
			answer.setStatus(BaseServerBean.STATUS_SENDFAIL);
			ProcessorRegistry.getProcessor(40, TopicAnswerCache.class).save(answer);
		} else {
			LogUtil.error(TAG, "illage upload topic answer state");
		}

		// Returning true makes deliver print the exception instead of rethrowing it, so the
		// dispatch counts as done.
		return true;
	}
}
