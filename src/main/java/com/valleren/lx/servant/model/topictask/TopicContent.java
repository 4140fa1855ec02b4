/*
 * Holds a message body: its text in msg, a type code and an optional list of uploaded media.
 */
package com.valleren.lx.servant.model.topictask;

import com.valleren.lx.servant.model.file.UploadFile;

import java.io.Serializable;
import java.util.List;

public class TopicContent implements Serializable {
    private static final long serialVersionUID = -952734905092864410L;
    private List<UploadFile> mediaList;
    private String msg;
    /**
     * TopicAnswer and TopicQuestion set this to 0 when their stored text does not parse as JSON
     * and is kept as a plain msg.
     */
    private int type;

    public List<UploadFile> getMediaList() {
        return mediaList;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public void setMediaList(List<UploadFile> mediaList) {
        this.mediaList = mediaList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }
}
