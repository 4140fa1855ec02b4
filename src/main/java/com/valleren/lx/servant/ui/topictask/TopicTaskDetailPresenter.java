/*
 * Presenter for the topic detail screen that edits the fragment's shared state in place, switching
 * on the command id. An answer result replaces the first answer, and a score updates one answer
 * and the header. A reply adds a locally built entry and clears the comment bar, and a detail load
 * replaces topicTask and redraws. Deleting a reply removes it from the list and the adapter, and
 * deleting an answer finishes with both ids. onApiError closes the screen for a deleted topic or a
 * failed first load, and loadTopicDetail starts that load.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.http.ExceptionCode;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.ApiParam;
import com.valleren.lx.servant.model.topictask.TopicAnswer;
import com.valleren.lx.servant.model.topictask.TopicAnswerReq;
import com.valleren.lx.servant.model.topictask.TopicDetailReq;
import com.valleren.lx.servant.model.topictask.TopicReplyDeleteReq;
import com.valleren.lx.servant.model.topictask.TopicReplyReq;
import com.valleren.lx.servant.model.topictask.TopicScoreReq;
import com.valleren.lx.servant.model.topictask.TopicTaskReply;
import com.valleren.lx.servant.model.topictask.TopicTaskResponse;
import com.valleren.lx.servant.manager.ServantSession;

import java.util.Iterator;

/**
 * Applies API results for the topic detail screen to the fragment's task, reply list and comment
 * bar.
 */
class TopicTaskDetailPresenter extends TopicTaskBasePresenter<TopicTaskDetailFragment> {
    /**
     * Every handler reads and writes this fragment's fields: topicTask, replies, adapter,
     * listView, commentBar, extraText, replyToId and resultIntent.
     */
    final TopicTaskDetailFragment fragment;

    TopicTaskDetailPresenter(TopicTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onApiResult(int cmd, Object result, Object request) {
        // Base result handling always runs before any fragment field is changed.
        super.onApiResult(cmd, result, request);
        // The cast runs for every command, before the switch, so every result must be a
        // TopicTaskResponse.
        TopicTaskResponse taskResponse = (TopicTaskResponse) result;
        TopicReplyReq replyReq;
        switch (cmd) {
            case 10002041: // 回答
                TopicAnswerReq req = (TopicAnswerReq) request;
                // Builds the answer from the response and the request, and shows it as the first
                // answer.
                fragment.updateFirstAnswer(buildAnswer((ApiAbstractResponse) result, req));
                break;
            case 10002042: // 打分
                //传奖
                TopicScoreReq answerReq = (TopicScoreReq) request;
                // Only the first answer whose id matches gets the new score; the header is redrawn
                // and the method returns at once.
                if ((answerReq != null) && (fragment.topicTask != null)) {
                    // getAnswers must be non-null once topicTask is set.
                    Iterator iterator = fragment.topicTask.getAnswers().iterator();
                    while (iterator.hasNext()) {
                        TopicAnswer answer = (TopicAnswer) iterator.next();
                        // Example: answers 5 and 7 with a score request for 7 skip 5, give 7 the
                        // new score, redraw the header and return before the trailing break.
                        if (answer.getAnswerId() != answerReq.getTopicAnswerId())
                            continue;
                        answer.setAnswerScore(answerReq.getScore());
                        fragment.refreshHeader();
                        return;
                    }
                }
                break;
            case 10002043: // 回复
                replyReq = (TopicReplyReq) request;
                // Builds the new reply locally from the request and the current session user, so
                // the list updates without a reload.
                if ((replyReq != null) && (taskResponse.result != null)) {
                    TopicTaskReply taskReply = new TopicTaskReply();
                    taskReply.setReplyContentObj(replyReq.getReplyContent());
                    taskReply.setReplyId(replyReq.getTopicReplyId());
                    taskReply.setReplyUid(ServantSession.getInstance().getAccountId());
                    taskReply.setUserBrief(ServantSession.getInstance().getUser());
                    // The id returned by the server is set last, so it replaces the id taken from
                    // the request.
                    taskReply.setReplyId(taskResponse.result.getReplyId());
                    // systemTime comes from the response, so the reply shows the server's time
                    // rather than the device clock.
                    taskReply.setReplyTime(taskResponse.systemTime);
                    // The reply goes into both replies and the adapter; the delete handler
                    // searches replies and removes from both, so the two must stay in step.
                    fragment.replies.add(taskReply);
                    fragment.adapter.add(taskReply);
                }
                // Clears the draft, the reply target and the bar text even when no reply was
                // added.
                fragment.extraText = "";
                fragment.replyToId = 0L;
                // commentBar must exist when a reply result arrives, since it is used here without
                // a check.
                fragment.commentBar.setText("");
                break;
            case 10002044: // 详情
                // The pull-to-refresh spinner is always stopped, whether or not a result came
                // back.
                if (fragment.listView != null) {
                    fragment.listView.onRefreshComplete();
                }
                if (taskResponse.result != null) {
                    // The shown task object is replaced outright, so later score results search
                    // the answers of the new task.
                    fragment.topicTask = taskResponse.result.getTopicDetail();
                    // The empty view is hidden and detached once real data has arrived, so it will
                    // not show again on later updates.
                    if (((ListView) fragment.getAdapterView()).getEmptyView() != null) {
                        ((ListView) fragment.getAdapterView()).getEmptyView().setVisibility(View.GONE);
                        ((ListView) fragment.getAdapterView()).setEmptyView(null);
                    }
                }
                // Runs whether or not a result came back, so the list and the view are redrawn
                // even on an empty detail response.
                fragment.adapter.notifyDataSetChanged();
                fragment.refreshView(true);
                break;
            case 10002046: // 删除回复
                TopicReplyDeleteReq deleteReq = (TopicReplyDeleteReq) request;
                if (fragment.replies == null)
                    break;
                // Removes only the first reply with a matching id; returning right away avoids
                // iterating a list that has just changed.
                Iterator iterator = fragment.replies.iterator();
                while (iterator.hasNext()) {
                    TopicTaskReply taskReply = (TopicTaskReply) iterator.next();
                    if (taskReply.getReplyId() != deleteReq.getTopicReplyId())
                        continue;
                    // Removing the reply from replies and from the adapter together keeps them in
                    // step; notifyDataSetChanged then redraws the list.
                    fragment.replies.remove(taskReply);
                    fragment.adapter.remove(taskReply);
                    fragment.adapter.notifyDataSetChanged();
                    return;
                }
                break;
            case 10002048: // 删除回答
                TopicReplyDeleteReq topicDeleteReq = (TopicReplyDeleteReq) request;
                // Passes the deleted answer's topic id and answer id back to the caller in the
                // result intent.
                fragment.resultIntent = new Intent();
                // The caller reads the ids under the keys topic_id and topic_answer_id, so these
                // names must match on both sides.
                fragment.resultIntent.putExtra("topic_id", topicDeleteReq.getTopicId());
                fragment.resultIntent.putExtra("topic_answer_id", topicDeleteReq.getTopicAnswerId());
                // This is the presenter's finishWithResult, given the intent; onApiError instead
                // calls the fragment's finishWithResult with no arguments.
                finishWithResult(fragment.resultIntent);
        }

    }

    @Override
    protected void onApiError(int cmd, boolean handled, String errorCode, Object request) {
        // Base error handling always runs first, before the screen may be closed below.
        super.onApiError(cmd, handled, errorCode, request);
        // A deleted topic closes the screen, whatever command failed.
        if (ExceptionCode.ERROR_CODE_TOPIC_DELETED.errorCode.equals(errorCode)) {
            fragment.finishWithResult();
            return;
        }

        // If loading the detail fails while a task is already shown, the current content stays and
        // only the spinner stops. With nothing shown, the host is closed.
        if (cmd == 10002044) {
            // A task already on screen means this was a refresh, so the content is kept.
            if (fragment.topicTask != null) {
                if (fragment.listView != null) {
                    fragment.listView.onRefreshComplete();
                }
                return;
            }
            finishActivity();
        }
    }

    /**
     * Requests the detail by answer id; the result arrives in onApiResult with command 10002044.
     */
    public void loadTopicDetail(long id) {
        TopicDetailReq topicDetailReq = new TopicDetailReq();
        topicDetailReq.setTopicAnswerId(id);
        ApiParam param = new ApiParam(10002044, topicDetailReq);
        // This request goes to API_URL, unlike the BASE_URL used for the template request, and the
        // reply comes back to this presenter.
        ApiClient.asyncRequest(ApiConstants.API_URL, null, param, null, TopicTaskResponse.class, this);
    }
}
