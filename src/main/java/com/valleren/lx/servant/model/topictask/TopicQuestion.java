/*
 * Represents a topic question as exchanged with the server. The question body is stored as a
 * string in topicContent, and getTopicContentObj parses it lazily into a cached TopicContent.
 * topicType decides, through isForFawn, whether the question is the fawn kind. getId exposes
 * topicId so the question can serve as a BaseServerBean keyed by Long.
 */
package com.valleren.lx.servant.model.topictask;

import android.text.TextUtils;

import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.model.BaseServerBean;
import com.valleren.lx.servant.model.User;

import java.io.Serializable;

public class TopicQuestion implements BaseServerBean<Long>, Serializable {
    private static final long serialVersionUID = 7444099723023154769L;

    public static final int TOPIC_TYPE_FAWN = 1;

    private long topicUid;
    private long topicId;
    private String topicContent;
    private TopicContent topicContentObj;
    private long topicTime;
    private int answerType;
    private int status;
    private int topicType;

    private User userBrief;

    public TopicQuestion() {
    }

    /**
     * Makes a shallow copy: the cached content object and userBrief are the same instances as in
     * the source question. A null argument throws NullPointerException.
     */
    public TopicQuestion(TopicQuestion question) {
        this.topicUid = question.topicUid;
        this.topicId = question.topicId;
        this.topicContent = question.topicContent;
        this.topicContentObj = question.topicContentObj;
        this.topicTime = question.topicTime;
        this.userBrief = question.userBrief;
        this.answerType = question.answerType;
        this.topicType = question.topicType;
        this.status = question.status;
    }

    public int getAnswerType() {
        return answerType;
    }

    @Override
    public Long getId() {
        return getTopicId();
    }

    public int getStatus() {
        return status;
    }

    public String getTopicContent() {
        return topicContent;
    }

    /**
     * Parses topicContent on the first call when nothing is cached. If fromJson returns null, the
     * raw text becomes the msg of a new TopicContent of type 0. Returns null when both fields are
     * empty, and a later setTopicContent is not seen until setTopicContentObj(null) clears the
     * cache.
     */
    public TopicContent getTopicContentObj() {
        if (topicContentObj == null && !TextUtils.isEmpty(topicContent)) {
            topicContentObj = JsonUtils.fromJson(topicContent,
                    TopicContent.class);
            if (topicContentObj == null) {
                topicContentObj = new TopicContent();
                topicContentObj.setMsg(topicContent);
                topicContentObj
                        .setType(0);
            }
        }

        return topicContentObj;
    }

    public long getTopicId() {
        return topicId;
    }

    public long getTopicTime() {
        return topicTime;
    }

    public int getTopicType() {
        return topicType;
    }

    public long getTopicUid() {
        return topicUid;
    }

    public User getUserBrief() {
        return userBrief;
    }

    /**
     * True only for topicType 1; every other value, including the default 0, gives false.
     */
    public boolean isForFawn() {
        return getTopicType() == TOPIC_TYPE_FAWN;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public void setTopicContentObj(TopicContent topicContentObj) {
        this.topicContentObj = topicContentObj;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTopicTime(long topicTime) {
        this.topicTime = topicTime;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setTopicUid(long topicUid) {
        this.topicUid = topicUid;
    }

    public void setUserBrief(User userBrief) {
        this.userBrief = userBrief;
    }
}
