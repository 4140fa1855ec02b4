/*
 * Request payload for posting a reply: the topic, answer and reply ids plus the reply content.
 */
package com.valleren.lx.servant.model.topictask;

import java.io.Serializable;

public class TopicReplyReq implements Serializable {
    private static final long serialVersionUID = 3085811241047209527L;

    private long topicId;
    private long topicAnswerId;
    private long topicReplyId;
    /**
     * Held by reference, so changes made to the TopicContent after it is set are seen through
     * getReplyContent.
     */
    private TopicContent replyContent;

    public TopicContent getReplyContent() {
        return replyContent;
    }

    public long getTopicAnswerId() {
        return topicAnswerId;
    }

    public long getTopicId() {
        return topicId;
    }

    public long getTopicReplyId() {
        return topicReplyId;
    }

    public void setReplyContent(TopicContent replyContent) {
        this.replyContent = replyContent;
    }

    public void setTopicAnswerId(long topicAnswerId) {
        this.topicAnswerId = topicAnswerId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTopicReplyId(long topicReplyId) {
        this.topicReplyId = topicReplyId;
    }
}
