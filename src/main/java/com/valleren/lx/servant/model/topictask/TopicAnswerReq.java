/*
 * Carries a reply to one answer, identified by topicAnswerId, together with the reply content, a
 * callback for the response and the TopicAnswer the reply belongs to.
 */
package com.valleren.lx.servant.model.topictask;

import com.valleren.lx.servant.common.http.ResponseCallback;

import java.io.Serializable;

public class TopicAnswerReq implements Serializable {
    private static final long serialVersionUID = 8480980035949074591L;

    private long topicAnswerId;
    private TopicContent replyContent;
    private ResponseCallback listener;
    private TopicAnswer relatedTopicAnswer;

    public TopicAnswerReq() {
    }

    /**
     * Copies only the answer id and the shared reply content reference. The listener and related
     * answer stay null in the copy and have to be set again if the copy needs them.
     */
    public TopicAnswerReq(TopicAnswerReq req) {
        this.topicAnswerId = req.topicAnswerId;
        this.replyContent = req.replyContent;
    }

    public ResponseCallback getListener() {
        return listener;
    }

    public TopicAnswer getRelatedTopicAnswer() {
        return relatedTopicAnswer;
    }

    public TopicContent getReplyContent() {
        return replyContent;
    }

    public long getTopicAnswerId() {
        return topicAnswerId;
    }

    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }

    public void setRelatedTopicAnswer(TopicAnswer relatedTopicAnswer) {
        this.relatedTopicAnswer = relatedTopicAnswer;
    }

    public void setReplyContent(TopicContent replyContent) {
        this.replyContent = replyContent;
    }

    public void setTopicAnswerId(long topicAnswerId) {
        this.topicAnswerId = topicAnswerId;
    }
}
