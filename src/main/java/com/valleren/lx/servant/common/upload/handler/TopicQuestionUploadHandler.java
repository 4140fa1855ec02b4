/*
 * Uploads a new topic question by first inserting a placeholder TopicTask into TopicTaskCache,
 * then sending the request and swapping the placeholder for the server's topic detail. The
 * TopicTask returned by execute is the state that handleResponse replaces on success and
 * handleFailure marks as failed. Questions flagged for fawn are sent with a separate API code.
 */
package com.valleren.lx.servant.common.upload.handler;

import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.http.ResponseCallback;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.model.ApiParam;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.lx.servant.model.topictask.TopicAnswer;
import com.valleren.lx.servant.model.topictask.TopicContent;
import com.valleren.lx.servant.model.topictask.TopicQuestion;
import com.valleren.lx.servant.model.topictask.TopicQuestionReq;
import com.valleren.lx.servant.model.topictask.TopicTask;
import com.valleren.lx.servant.model.topictask.TopicTaskResponse;
import com.valleren.lx.servant.cache.ParticipantCache;
import com.valleren.lx.servant.cache.TopicTaskCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import com.valleren.lx.servant.model.BaseServerBean;

public class TopicQuestionUploadHandler extends UploadHandler<TopicQuestionReq> {
	/**
	 * max must exceed min: equal values make the modulus zero and throw ArithmeticException.
	 * Example: a masked value of 10 with min 1 and max 5 gives 10 % 4 + 1 = 3.
	 */
	public long randomId(long min, long max) {
		Random random = new Random();
		// clear the sign bit so the result stays within [min, max)
		return (random.nextLong() & Long.MAX_VALUE) % (max - min) + min;
	}

	@Override
	public Class<? extends Object> getModelClass() {
		return TopicQuestionReq.class;
	}

	@Override
	public Object execute(TopicQuestionReq t, List<Object> args) {
		TopicTask task = null;

		// A request with a task attached is a resend, so the cached task is only marked as sending
		// again.
		if (t.getRelatedTopicTask() != null) {
			task = t.getRelatedTopicTask();
			task.getTopic().setStatus(BaseServerBean.STATUS_SENDING);
			ProcessorRegistry.getProcessor(40, TopicTaskCache.class).updateItem(task);
		} else {
			task = new TopicTask();

			TopicQuestion topic = new TopicQuestion();
			topic.setStatus(BaseServerBean.STATUS_SENDING);
			topic.setAnswerType(t.getAnswerType());
			topic.setTopicContentObj(t.getContent());
			// randomId(1, Long.MAX_VALUE) yields 1 to Long.MAX_VALUE - 1, so negating keeps
			// placeholder ids in [-(Long.MAX_VALUE - 1), -1], below zero.
			topic.setTopicId(-randomId(1, Long.MAX_VALUE));
			topic.setTopicTime(System.currentTimeMillis());
			topic.setTopicUid(ServantSession.getInstance().getUid());
			if (Boolean.TRUE.equals(t.getForFawn())) {
				topic.setTopicType(TopicQuestion.TOPIC_TYPE_FAWN);
			}

			topic.setUserBrief(ServantSession.getInstance().getUser());

			List<TopicAnswer> answers = new ArrayList<TopicAnswer>();
			// One empty answer per recipient, each with its own negative placeholder id.
			for (User user : t.getToUser()) {
				TopicAnswer answer = new TopicAnswer();
				answer.setAnswerId(-randomId(1, Long.MAX_VALUE));
				answer.setAnswerUid(user.uid);
				answer.setUserBrief(user);
				answers.add(answer);
			}

			task.setTopic(topic);
			task.setAnswers(answers);

			// The placeholder goes to the front of the cached task list.
			ProcessorRegistry.getProcessor(40, TopicTaskCache.class).insertAt(0, task);
		}

		return task;
	}

	@Override
	public void handleResponse(TopicQuestionReq t, List<Object> args, Object rs) {
		TopicContent content = t.getContent();

		ResponseCallback callback = t.getListener();
		t.setListener(null);

		if (content != null && !args.isEmpty()) {
			content.getMediaList().clear();

			for (Object attachment : args) {
				content.getMediaList().add((UploadFile) attachment);
			}
		}

		// 发送包
		TopicQuestionReq request = new TopicQuestionReq(t);
		// Restored on the original once the copy is built, so a failure, also one that the request
		// throws, reaches the caller.
		t.setListener(callback);
		ApiParam param;

		if (Boolean.TRUE.equals(t.getForFawn())) {
			param = new ApiParam(10002050, request);
		} else {
			param = new ApiParam(10002040, request);
		}

		TopicTaskResponse response = ApiClient.syncRequest(ApiConstants.SERVER, null, param, null, TopicTaskResponse.class);
		// All four conditions are needed; a successful response without topic detail is still
		// handled as a failure.
		if (response != null && response.isSuccess() && response.result != null && response.result.getTopicDetail() != null) {
			// The placeholder returned by execute is replaced, so the cache holds the server's
			// task in its place.
			ProcessorRegistry.getProcessor(40, TopicTaskCache.class).replaceItem((TopicTask) rs, response.result.getTopicDetail());

			if (callback != null) {
				ApiClient.asyncRequestWithDefault(ApiConstants.SERVER, param, response, callback);
			}

			// 提问成功之后刷新缓存
			ProcessorRegistry.getProcessor(40, ParticipantCache.class).refreshInBackground();
		} else {
			handleFailure(t, rs);
		}
	}

	@Override
	public boolean handleFailure(TopicQuestionReq t, Object rs) {
		ResponseCallback callback = t.getListener();
		if (callback != null) {
			ApiParam param = new ApiParam(10002040, t);
			ApiClient.asyncRequestSimple(ApiConstants.SERVER, param, callback);
		}

		// rs is null if execute threw before returning the task; otherwise the task stays cached,
		// marked as failed.
		if (rs != null) {
			((TopicTask) rs).getTopic().setStatus(BaseServerBean.STATUS_SENDFAIL);
			ProcessorRegistry.getProcessor(40, TopicTaskCache.class).updateItem((TopicTask) rs);
		}

		// True tells deliver the failure was handled, so exceptions are printed instead of
		// rethrown.
		return true;
	}
}
