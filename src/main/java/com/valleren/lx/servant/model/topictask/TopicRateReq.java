/*
 * Request payload with a score and a topic id, both held as int and both 0 until set.
 */
package com.valleren.lx.servant.model.topictask;

import java.io.Serializable;

public class TopicRateReq implements Serializable {
    private static final long serialVersionUID = 7232681693936236394L;

    private int score;
    private int topicId;

    public int getScore() {
        return score;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
