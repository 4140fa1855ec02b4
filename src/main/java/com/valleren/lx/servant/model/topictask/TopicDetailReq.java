/*
 * Request payload that names a single answer by topicAnswerId and holds no other data.
 */
package com.valleren.lx.servant.model.topictask;

import java.io.Serializable;

public class TopicDetailReq implements Serializable {
    private static final long serialVersionUID = -599067688673239329L;

    private long topicAnswerId;

    public long getTopicAnswerId() {
        return topicAnswerId;
    }

    public void setTopicAnswerId(long topicAnswerId) {
        this.topicAnswerId = topicAnswerId;
    }
}
