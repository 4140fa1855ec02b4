/*
 * Shared presenter for topic-task screens. It builds request objects and sends them directly
 * through ApiClient for scores, replies and deletions, or through UploadManager with their media
 * for questions, answers and resends, passing itself as the listener each time. API results arrive
 * in onApiResult, which shows a toast for two method codes. It also remembers the answer a photo,
 * camera or video capture was started for, so getLastAnswerId can report it afterwards.
 */
package com.valleren.lx.servant.ui.topictask;

import android.app.Activity;
import android.widget.Toast;

import com.valleren.feed.MediaPicker;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.presenter.ApiPresenter;
import com.valleren.lx.servant.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.upload.UploadManager;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.ApiParam;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.topictask.TopicAnswer;
import com.valleren.lx.servant.model.topictask.TopicAnswerReq;
import com.valleren.lx.servant.model.topictask.TopicContent;
import com.valleren.lx.servant.model.topictask.TopicQuestionReq;
import com.valleren.lx.servant.model.topictask.TopicReplyDeleteReq;
import com.valleren.lx.servant.model.topictask.TopicReplyReq;
import com.valleren.lx.servant.model.topictask.TopicScoreReq;
import com.valleren.lx.servant.model.topictask.TopicTask;
import com.valleren.lx.servant.model.topictask.TopicTaskResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class TopicTaskBasePresenter<F extends TemplateAbstractFragment> extends ApiPresenter<F> {

    private static final String TAG = TopicTaskBasePresenter.class.getSimpleName();

    /**
     * Answer id saved by the latest pickPhotoForAnswer, takePhotoForAnswer or recordVideoForAnswer
     * call. It stays 0 until one of them runs, and each later call overwrites it.
     */
    private long lastAnswerId;

    /**
     * Builds a local TopicAnswer for the current session user from an answer request. The
     * request's reply content must be non-null, because its type is read.
     */
    public static TopicAnswer buildAnswer(long answerTime, TopicAnswerReq task) {
        TopicAnswer answer = new TopicAnswer();
        answer.setAnswerTime(answerTime);
        answer.setAnswerId(task.getTopicAnswerId());
        answer.setAnswerContentObj(task.getReplyContent());
        answer.setAnswerType(task.getReplyContent().getType());
        answer.setAnswerUid(ServantSession.getInstance().getAccountId());
        answer.setUserBrief(ServantSession.getInstance().getUser());
        return answer;
    }

    public static TopicAnswer buildAnswer(ApiAbstractResponse response, TopicAnswerReq task) {
        // Uses the server's systemTime from the response as the answer time.
        return buildAnswer(response.systemTime, task);
    }

    public void submitScore(int stars, long answerId) {
        // Stars are sent as given; no range check is made here.
        TopicScoreReq request = new TopicScoreReq();
        request.setScore(stars);
        request.setTopicAnswerId(answerId);
        ApiParam param = new ApiParam(10002042, request);
        // The presenter itself is passed as the listener for the response.
        ApiClient.asyncRequest(ApiConstants.API_URL, null, param, null, TopicTaskResponse.class, this);
    }

    @Override
    protected void onApiResult(int method, Object requestObj, Object result) {
        // Only codes 10002040 and 10002041 show a toast; any other code does nothing here.
        switch (method) {
            case 10002040: {
                Toast.makeText(ServantUtils.getApplication(), StringIds.ms_publish_topic_success,
                        Toast.LENGTH_SHORT).show();
                break;
            }
            case 10002041: {
                Toast.makeText(ServantUtils.getApplication(), StringIds.ms_finish_topic_success,
                        Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    public void deleteAnswer(long tid, long aid) {
        showProgressDialogRes(StringIds.processing);
        // The same delete request type serves three calls. deleteTopic sets only the topic id,
        // deleteAnswer adds the answer id, and deleteTopicReply adds the reply id as well.
        TopicReplyDeleteReq request = new TopicReplyDeleteReq();
        request.setTopicId(tid);
        request.setTopicAnswerId(aid);
        ApiParam param = new ApiParam(10002048, request);
        ApiClient.asyncRequest(ApiConstants.API_URL, null, param, null, TopicTaskResponse.class, this);
    }

    /**
     * Unlike deleteAnswer, no progress dialog is shown for this request.
     */
    public void deleteTopicReply(long tid, long aid, long rid) {
        TopicReplyDeleteReq request = new TopicReplyDeleteReq();
        request.setTopicId(tid);
        request.setTopicAnswerId(aid);
        request.setTopicReplyId(rid);
        ApiParam param = new ApiParam(10002046, request);
        ApiClient.asyncRequest(ApiConstants.API_URL, null, param, null, TopicTaskResponse.class, this);
    }

    public void pickPhotoForAnswer(TopicAnswer answer) {
        if (answer != null) {
            // The id is stored before the album picker starts, so getLastAnswerId can name this
            // answer later. A null answer does nothing.
            this.lastAnswerId = answer.getAnswerId();
            MediaPicker.pickFromAlbum(getActivity(), 3, 0);
        }
    }

    public void publishReply(TopicContent content, long answerId, long replyId, long topicId) {
        showProgressDialogRes(StringIds.processing);
        TopicReplyReq request = new TopicReplyReq();
        request.setReplyContent(content);
        request.setTopicAnswerId(answerId);
        request.setTopicReplyId(replyId);
        request.setTopicId(topicId);
        ApiParam param = new ApiParam(10002043, request);
        ApiClient.asyncRequest(ApiConstants.API_URL, null, param, null, TopicTaskResponse.class, this);
    }

    public void sendAnswer(TopicContent content, long answerId, TopicAnswer answer) {
        TopicAnswerReq answerTask = new TopicAnswerReq();
        answerTask.setReplyContent(content);
        answerTask.setTopicAnswerId(answerId);
        answerTask.setRelatedTopicAnswer(answer);
        answerTask.setListener(this);
        // Media from the content is handed to UploadManager with the request. An empty list is
        // passed when there is none, and content may be null here.
        List<Object> medias = new ArrayList<Object>();
        if (content != null && content.getMediaList() != null && !content.getMediaList().isEmpty())
            medias.addAll(content.getMediaList());
        UploadManager.getInstance().sendMessage(answerTask, medias);
    }

    public void sendQuestion(TopicContent content, List<Long> toUids, List<User> toUsers, int answerFormat, Boolean forFan) {
        TopicQuestionReq task = new TopicQuestionReq();
        task.setToUids(toUids, toUsers);
        task.setContent(content);
        task.setAnswerType(answerFormat);
        task.setForFawn(forFan);
        task.setListener(this);
        // Unlike in sendAnswer, content must be non-null here, because getMediaList is called on
        // it directly.
        List<Object> medias = new ArrayList<Object>();
        if (content.getMediaList() != null && !content.getMediaList().isEmpty())
            medias.addAll(content.getMediaList());
        UploadManager.getInstance().sendMessage(task, medias);
    }

    public void resendTask(TopicTask topicTask) {
        TopicContent content = topicTask.getTopic().getTopicContentObj();
        List<TopicAnswer> answers = topicTask.getAnswers();
        // A task with no content or no answers has no recipients to rebuild, so it is logged and
        // skipped.
        if (content == null || answers == null || answers.isEmpty()) {
            LogUtil.error(TAG, "resend illage topic task");
            return;
        }

        List<Long> toUids = new ArrayList<>();
        List<User> toBriefs = new ArrayList<>();
        // Recipients are rebuilt from the existing answers, one uid and one user brief per answer
        // in the same order, so both lists stay aligned.
        for (TopicAnswer answer : answers) {
            toUids.add(answer.getAnswerUid());
            toBriefs.add(answer.getUserBrief());
        }

        TopicQuestionReq task = new TopicQuestionReq();
        task.setToUids(toUids, toBriefs);
        task.setContent(content);
        task.setAnswerType(topicTask.getTopic().getAnswerType());
        task.setForFawn(topicTask.getTopic().isForFawn());
        task.setListener(this);
        // Unlike in sendQuestion, the request keeps a reference to the original task.
        task.setRelatedTopicTask(topicTask);
        List<Object> medias = new ArrayList<Object>();
        if (content.getMediaList() != null && !content.getMediaList().isEmpty())
            medias.addAll(content.getMediaList());
        UploadManager.getInstance().sendMessage(task, medias);
    }

    @Override
    protected boolean shouldDismissProgress() {
        return true;
    }

    public void deleteTopic(long id) {
        showProgressDialogRes(StringIds.processing);
        TopicReplyDeleteReq request = new TopicReplyDeleteReq();
        request.setTopicId(id);
        ApiParam param = new ApiParam(10002049, request);
        ApiClient.asyncRequest(ApiConstants.API_URL, null, param, null, TopicTaskResponse.class, this);
    }

    public void takePhotoForAnswer(TopicAnswer answer) {
        if (answer != null) {
            lastAnswerId = answer.getAnswerId();
            // As with the album picker, the answer id is remembered before the camera starts.
            MediaPicker.startCamera(getActivity());
        }
    }

    public void recordVideoForAnswer(TopicAnswer answer) {
        if (answer != null) {
            // Stores the id before the recorder starts; a null answer is ignored.
            this.lastAnswerId = answer.getAnswerId();
            ServantUtils.startVideoRecord((Activity) getActivity());
        }
    }

    /**
     * Returns 0 if no capture has been started on this presenter.
     */
    public long getLastAnswerId() {
        return lastAnswerId;
    }
}
