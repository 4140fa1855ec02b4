/*
 * Request payload that scores one answer, given by topicAnswerId, with TOPIC_SCORE_SATISFIED (1)
 * or TOPIC_SCORE_DISSATISFIED (2). These are the same codes TopicAnswer keeps in answerScore.
 */
package com.valleren.lx.servant.model.topictask;

import java.io.Serializable;

public class TopicScoreReq implements Serializable {

    private static final long serialVersionUID = -6900465221489608453L;

    public static int TOPIC_SCORE_SATISFIED = 1;
    public static int TOPIC_SCORE_DISSATISFIED = 2;

    private long topicAnswerId;
    private int score;
    private long topicId;

    public int getScore() {
        return score;
    }

    public long getTopicAnswerId() {
        return topicAnswerId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTopicAnswerId(long topicAnswerId) {
        this.topicAnswerId = topicAnswerId;
    }
}
