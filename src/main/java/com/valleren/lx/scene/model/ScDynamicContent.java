/*
 * Holds the media content of a dynamic: message text, a photo list, an optional video, and an
 * audio path with its duration. No accessor exposes the video directly; it surfaces only when
 * getPhotoList merges it into the photos.
 */
package com.valleren.lx.scene.model;

import com.valleren.lx.servant.model.file.UploadFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态时的动态内容
 */
public class ScDynamicContent implements Serializable {

    private static final long serialVersionUID = 6156646629092900059L;
    private String msg;// 文本类型动态的内容
    private UploadFile video;// 视频文件对象
    private String audioPath;// 语音文件路径
    private long audioDuration;// 语音文件的时长
    private List<UploadFile> photoList;// 图片对象列表

    public long getAudioDuration() {
        return audioDuration;
    }

    public String getAudioPath() {
        return audioPath;
    }

    @Deprecated
    public String getMsg() {
        return msg;
    }

    /**
     * Mutates state: it creates an empty list when none exists, moves video to index 0, then
     * clears video so it is inserted only once. Example: photos [p1, p2] with video v give [v, p1,
     * p2] on every call, and serialising afterwards carries no separate video.
     */
    public List<UploadFile> getPhotoList() {
        if (photoList == null) {
            photoList = new ArrayList<UploadFile>();
        }
        if (video != null) {
            // 需要将视频文件放入图片列表中
            photoList.add(0, video);
            video = null;
        }
        return photoList;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPhotoList(List<UploadFile> photoList) {
        this.photoList = photoList;
    }

}
