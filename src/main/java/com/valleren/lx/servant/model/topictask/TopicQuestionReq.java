/*
 * Collects what is needed to ask a question: the recipient ids and users, the content, an answer
 * type, a fawn flag, a response callback and the TopicTask the request relates to.
 */
package com.valleren.lx.servant.model.topictask;

import com.valleren.lx.servant.common.http.ResponseCallback;
import com.valleren.lx.servant.model.User;

import java.io.Serializable;
import java.util.List;

public class TopicQuestionReq implements Serializable {
    private static final long serialVersionUID = -1751182325106632201L;

    private List<Long> toUids;
    private List<User> toUser;
    private TopicContent content;
    private int answerType;
    /**
     * This is boxed, so it starts as null, and unboxing the result of getForFawn without a null
     * check throws.
     */
    private Boolean forFawn;
    private ResponseCallback listener;
    private TopicTask relatedTopicTask;

    public TopicQuestionReq() {
    }

    /**
     * Copies only the recipient ids, the answer type and the content reference. toUser, forFawn,
     * listener and relatedTopicTask stay null in the copy.
     */
    public TopicQuestionReq(TopicQuestionReq req) {
        this.toUids = req.toUids;
        this.answerType = req.answerType;
        this.content = req.content;
    }

    public int getAnswerType() {
        return answerType;
    }

    public TopicContent getContent() {
        return content;
    }

    public Boolean getForFawn() {
        return forFawn;
    }

    public ResponseCallback getListener() {
        return listener;
    }

    public TopicTask getRelatedTopicTask() {
        return relatedTopicTask;
    }

    public List<Long> getToUids() {
        return toUids;
    }

    public List<User> getToUser() {
        return toUser;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public void setContent(TopicContent content) {
        this.content = content;
    }

    public void setForFawn(Boolean forFawn) {
        this.forFawn = forFawn;
    }

    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }

    public void setRelatedTopicTask(TopicTask relatedTopicTask) {
        this.relatedTopicTask = relatedTopicTask;
    }

    /**
     * This is the only setter for recipients, and it stores the id list and the User list together
     * in one call.
     */
    public void setToUids(List<Long> toUids, List<User> toUser) {
        this.toUids = toUids;
        this.toUser = toUser;
    }
}
