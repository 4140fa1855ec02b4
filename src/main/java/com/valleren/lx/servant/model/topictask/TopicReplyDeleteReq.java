/*
 * Request payload that names one reply to delete by its reply id, together with the answer and
 * topic it belongs to.
 */
package com.valleren.lx.servant.model.topictask;

import java.io.Serializable;

public class TopicReplyDeleteReq implements Serializable {

    private static final long serialVersionUID = 4229990187936379188L;

    /**
     * All three ids default to 0 until their setters are called.
     */
    private long topicAnswerId;
    private long topicReplyId;
    private long topicId;

    public long getTopicAnswerId() {
        return topicAnswerId;
    }

    public long getTopicId() {
        return topicId;
    }

    public long getTopicReplyId() {
        return topicReplyId;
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
