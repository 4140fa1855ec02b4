/*
 * Presenter for the topic task list. onApiResult casts each result to TopicTaskResponse and
 * updates the adapter's tasks in place by command id. An answer goes to the fragment, a score or
 * reply goes to every answer with a matching id, and a deleted reply is removed from its answer. A
 * deleted task is removed through the cache processor registered under 40. onApiError reacts only
 * to the deleted-topic code, telling the fragment to drop the affected answer or update the
 * affected topic.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.lx.servant.cache.TopicTaskCache;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.http.ExceptionCode;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.topictask.TopicAnswer;
import com.valleren.lx.servant.model.topictask.TopicAnswerReq;
import com.valleren.lx.servant.model.topictask.TopicReplyDeleteReq;
import com.valleren.lx.servant.model.topictask.TopicReplyReq;
import com.valleren.lx.servant.model.topictask.TopicScoreReq;
import com.valleren.lx.servant.model.topictask.TopicTask;
import com.valleren.lx.servant.model.topictask.TopicTaskReply;
import com.valleren.lx.servant.model.topictask.TopicTaskResponse;
import com.valleren.lx.servant.manager.ServantSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Applies API results to the task list adapter and to the cache under key 40.
 */
public class TopicTaskListPresenter extends TopicTaskBasePresenter<TopicTaskListFragment> {
    final TopicTaskListFragment fragment;

    public TopicTaskListPresenter(final TopicTaskListFragment topictasklistfragment) {
        fragment = topictasklistfragment;
    }

    @Override
    protected void onApiResult(int cmd, Object result, Object request) {
        // Base result handling always runs before the adapter's tasks are changed.
        super.onApiResult(cmd, result, request);
        // The cast runs for every command, before the switch.
        TopicTaskResponse taskResponse = (TopicTaskResponse) result;
        TopicReplyReq replyReq;
        switch (cmd) {
            case 10002041: // 回答
                TopicAnswerReq answerReq = (TopicAnswerReq) request;
                // buildAnswer from the base presenter combines the response with the request, and
                // the fragment then decides where the new answer goes.
                TopicAnswer newAnswer = buildAnswer((ApiAbstractResponse) result, answerReq);
                fragment.updateAnswer(newAnswer);
                break;
            case 10002042: // 打分
                //传奖
                TopicScoreReq scoreReq = (TopicScoreReq) request;
                // Every task is scanned. The inner break stops at the first matching answer within
                // each task, but the outer loop goes on through all tasks.
                if (scoreReq != null)
                    for (TopicTask task : fragment.adapter.getItems()) {
                        // Example: if tasks A and B both hold answer 9, both copies get the score
                        // and notifyDataSetChanged runs once per match.
                        Iterator iterator = task.getAnswers().iterator();
                        while (iterator.hasNext()) {
                            TopicAnswer answer = (TopicAnswer) iterator.next();
                            if (answer.getAnswerId() != scoreReq.getTopicAnswerId())
                                continue;
                            answer.setAnswerScore(scoreReq.getScore());
                            fragment.adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                break;
            case 10002043: // 回复
                replyReq = (TopicReplyReq) request;
                // The reply is added to the matching answer. A null reply list is created and
                // attached to the answer first.
                if ((replyReq != null) && (taskResponse.result != null)) {
                    // As with scoring, every task is searched, so an answer id found in two tasks
                    // gets a reply in each.
                    for (TopicTask task : fragment.adapter.getItems()) {
                        Iterator iterator = task.getAnswers().iterator();
                        while (iterator.hasNext()) {
                            TopicAnswer answer = (TopicAnswer) iterator.next();
                            if (answer.getAnswerId() != replyReq.getTopicAnswerId())
                                continue;
                            List<TopicTaskReply> topicReplies = answer.getTopicReplies();
                            if (topicReplies == null) {
                                topicReplies = new ArrayList<TopicTaskReply>();
                                answer.setTopicReplies(topicReplies);
                            }
                            TopicTaskReply taskReply = new TopicTaskReply();
                            taskReply.setReplyContentObj(replyReq.getReplyContent());
                            taskReply.setReplyId(replyReq.getTopicReplyId());
                            taskReply.setReplyUid(ServantSession.getInstance().getAccountId());
                            taskReply.setUserBrief(ServantSession.getInstance().getUser());
                            // The id returned by the server replaces the id taken from the
                            // request.
                            taskReply.setReplyId(taskResponse.result.getReplyId());
                            // systemTime comes from the response, so the reply carries the
                            // server's time rather than the device clock.
                            taskReply.setReplyTime(taskResponse.systemTime);
                            // The reply is appended, so it follows the replies already loaded for
                            // that answer.
                            topicReplies.add(taskReply);
                            fragment.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            case 10002046: // 删除回复
                TopicReplyDeleteReq deleteReq = (TopicReplyDeleteReq) request;
                // The delete is matched by topic id, then answer id, then reply id. Breaking
                // straight after the remove keeps the loop from going on over the changed list.
                if (deleteReq != null) {
                    for (TopicTask task : fragment.adapter.getItems()) {
                        // Whole tasks whose topic id differs are skipped, so only answers inside
                        // the named topic are searched.
                        if (task.getTopic().getTopicId() != deleteReq.getTopicId())
                            continue;
                        for (TopicAnswer answer : task.getAnswers()) {
                            if (answer.getAnswerId() != deleteReq.getTopicAnswerId())
                                continue;
                            // Assumes the answer's reply list is not null at this point.
                            for (TopicTaskReply taskReply : answer.getTopicReplies()) {
                                if (taskReply.getReplyId() != deleteReq.getTopicReplyId())
                                    continue;
                                answer.getTopicReplies().remove(taskReply);
                                fragment.adapter.notifyDataSetChanged();
                                // This break ends only the reply loop; the answer and task loops
                                // go on, so matching answers elsewhere in the topic are still
                                // visited.
                                break;
                            }
                        }
                    }

                }
                break;
            case 10002049: // 删除话题任务
                TopicReplyDeleteReq deleteTaskReq = (TopicReplyDeleteReq) request;
                // Only the first task with the matching topic id is removed, and through the cache
                // rather than the adapter.
                if (deleteTaskReq != null) {
                    // The task is found first and removed afterwards, so nothing is removed while
                    // this iterator is still walking the list.
                    TopicTask matchedTask = null;
                    Iterator<TopicTask> iterator = fragment.adapter.getItems().iterator();
                    while (iterator.hasNext()) {
                        TopicTask taskItem = iterator.next();
                        if (taskItem.getTopic().getTopicId() == deleteTaskReq.getTopicId()) {
                            matchedTask = taskItem;
                            break;
                        }
                    }
                    if (matchedTask != null)
                        ProcessorRegistry.getProcessor(40, TopicTaskCache.class).removeItem(matchedTask);
                    break;
                }
                break;
        }
    }

    @Override
    protected void onApiError(int cmd, boolean handled, String errorCode, Object request) {
        super.onApiError(cmd, handled, errorCode, request);
        // Only a deleted-topic error is handled here. All other errors get just the base handling.
        if (ExceptionCode.ERROR_CODE_TOPIC_DELETED.errorCode.equals(errorCode))
            switch (cmd) {
                default:
                    break;
                case 10002042:
                    TopicScoreReq scoreReq = (TopicScoreReq) request;
                    // A score request carries no topic id, so 0 is passed as the topic id.
                    fragment.removeAnswer(0L, scoreReq.getTopicAnswerId());
                    break;
                case 10002043:
                    TopicReplyReq replyReq = (TopicReplyReq) request;
                    // A reply request holds both ids, so the fragment can match the topic and the
                    // answer.
                    fragment.removeAnswer(replyReq.getTopicId(), replyReq.getTopicAnswerId());
                    break;
                case 10002046:
                    TopicReplyDeleteReq deleteReq = (TopicReplyDeleteReq) request;
                    // A reply delete request also holds both ids, passed the same way as for a
                    // reply.
                    fragment.removeAnswer(deleteReq.getTopicId(), deleteReq.getTopicAnswerId());
                    break;
                case 10002049:
                    TopicReplyDeleteReq deleteTaskReq = (TopicReplyDeleteReq) request;
                    // A deleted task means the fragment is told to update that topic.
                    fragment.postTaskUpdate(deleteTaskReq.getTopicId());
                    break;
            }
    }
}
