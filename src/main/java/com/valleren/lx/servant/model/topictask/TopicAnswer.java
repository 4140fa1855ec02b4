/*
 * Represents one answer to a topic question as exchanged with the server, plus its local send
 * state. The answer body arrives as a string in answerContent, and getAnswerContentObj turns it
 * lazily into a TopicContent that it caches in answerContentObj. The status field tracks the local
 * send lifecycle: it is changed through setSending, setSendFail and setSendSuccess and queried
 * through the matching is methods.
 */
package com.valleren.lx.servant.model.topictask;

import android.text.TextUtils;

import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.model.BaseServerBean;
import com.valleren.lx.servant.model.User;

import java.io.Serializable;
import java.util.List;

public class TopicAnswer implements BaseServerBean<Long>, Serializable {
    private static final long serialVersionUID = -2086444351807249528L;
    /**
     * Matches the 10 (已失效) value in the status comment below; isInvalidate is its only reader.
     */
    private final int STATUS_INVALIDATE= 10;

    private long answerId;
    private long answerUid;
    private TopicContent answerContentObj;
    private String answerContent;
    /**
     * The 1 and 2 values are the same codes as TopicScoreReq.TOPIC_SCORE_SATISFIED and
     * TOPIC_SCORE_DISSATISFIED.
     */
    private int answerScore;// #1满意 2不满意
    private int answerType;

    private long answerTime;

    private User userBrief;
    private List<TopicTaskReply> topicReplies;

    // -1 发送中, -2 发送失败, 0 发送成功, 10 已失效
    private int status;

    public TopicAnswer() {
    }

    /**
     * Makes a shallow copy. Primitives and the answer text are copied, but the parsed content
     * object, the user and the reply list are the same instances as in the source, so changing the
     * reply list through either copy affects both.
     */
    public TopicAnswer(TopicAnswer answer) {
        this.answerId = answer.answerId;
        this.answerUid = answer.answerUid;
        this.answerContentObj = answer.answerContentObj;
        this.answerContent = answer.answerContent;
        this.answerScore = answer.answerScore;
        this.answerType = answer.answerType;
        this.answerTime = answer.answerTime;
        this.userBrief = answer.userBrief;
        this.topicReplies = answer.topicReplies;
        this.status = answer.status;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    /**
     * Parses answerContent on the first call and caches the result, and returns null when both the
     * cache and answerContent are empty. When fromJson returns null, the raw text becomes the msg
     * of a new TopicContent with type 0. The cache is only filled while it is null, so a later
     * setAnswerContent is not reflected until setAnswerContentObj(null) clears it.
     */
    public TopicContent getAnswerContentObj() {
        if (answerContentObj == null && !TextUtils.isEmpty(answerContent)) {
            answerContentObj = JsonUtils.fromJson(answerContent,
                    TopicContent.class);
            if (answerContentObj == null) {
                answerContentObj = new TopicContent();
                answerContentObj.setMsg(answerContent);
                answerContentObj
                        .setType(0);
            }
        }

        return answerContentObj;
    }

    public long getAnswerId() {
        return answerId;
    }

    public int getAnswerScore() {
        return answerScore;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public int getAnswerType() {
        return answerType;
    }

    public long getAnswerUid() {
        return answerUid;
    }

    /**
     * Boxes answerId so the answer can serve as a BaseServerBean keyed by Long.
     */
    @Override
    public Long getId() {
        return getAnswerId();
    }

    public int getStatus() {
        return status;
    }

    public List<TopicTaskReply> getTopicReplies() {
        return topicReplies;
    }

    public User getUserBrief() {
        return userBrief;
    }

    public boolean isInvalidate() {
        return getStatus() == STATUS_INVALIDATE;
    }

    public boolean isSendFail() {
        return getStatus() == STATUS_SENDFAIL;
    }

    public boolean isSending() {
        return getStatus() == STATUS_SENDING;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setAnswerContentObj(TopicContent answerContentObj) {
        this.answerContentObj = answerContentObj;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    public void setAnswerScore(int answerScore) {
        this.answerScore = answerScore;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public void setAnswerUid(long answerUid) {
        this.answerUid = answerUid;
    }

    public void setSendFail() {
        setStatus(STATUS_SENDFAIL);
    }

    public void setSendSuccess() {
        setStatus(STATUS_NORMAL);
    }

    public void setSending() {
        setStatus(STATUS_SENDING);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopicReplies(List<TopicTaskReply> topicReplies) {
        this.topicReplies = topicReplies;
    }

    public void setUserBrief(User userBrief) {
        this.userBrief = userBrief;
    }
}
