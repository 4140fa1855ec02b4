/*
 * Request body for commenting on a dynamic. It carries the target dynamic, the replied-to uid,
 * type codes, text, and an AudioInfo payload. Extending LocationInfo means each instance is
 * stamped with the stored location at construction.
 */
package com.valleren.lx.scene.model;

public class ScDynamicAudioCommentRequest extends LocationInfo {

    // ===========================Server属性==============================

    private long dynamicId;// 动态ID
    private int appId;
    /**
     * commentType, contentType and showType are plain ints; no codes for them are defined or
     * checked here.
     */
    private int commentType;// 评论类型
    /**
     * This is the only field holding audio, and both setAudioObject and setAudioOject write it.
     */
    private AudioInfo audioObject;// 语音评论内容
    private String replyContent;// 评论内容
    private int contentType;// 内容类型
    private long replyUid;// 评论的uid
    private int showType;// 显示类型

    public int getAppId() {
        return appId;
    }

    public AudioInfo getAudioObject() {
        return audioObject;
    }

    public int getCommentType() {
        return commentType;
    }

    public int getContentType() {
        return contentType;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public long getReplyUid() {
        return replyUid;
    }

    public int getShowType() {
        return showType;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAudioObject(AudioInfo audioObject) {
        this.audioObject = audioObject;
    }

    public void setAudioOject(AudioInfo audioObject) {
        this.audioObject = audioObject;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyUid(long replyUid) {
        this.replyUid = replyUid;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

}
