/*
 * Structured body of a dynamic entry: optional audio path and length, text, and a list of uploaded
 * photos. TrendMsg stores this body as a JSON string and rebuilds it with JsonUtils, so changing
 * fields here changes what TrendMsg reads from and writes to its content string.
 */
package com.valleren.lx.queen.model;

import com.valleren.lx.servant.model.file.UploadFile;

import java.io.Serializable;
import java.util.List;

/**
 * 启示录内容
 * 
 */
public class TrendContent implements Serializable {
	private static final long serialVersionUID = 6156646629092900059L;

	// 瓜瓜日记
	private long audioDuration;// 秒

	private String audioPath;// 语音路径

	private String msg;// 日记文字内容

	/**
	 * Null until set; no copy is taken, so the list passed in stays shared with the caller.
	 */
	private List<UploadFile> photoList;// 照片路径集合

	public long getAudioDuration() {
		return audioDuration;
	}

	public String getAudioPath() {
		return audioPath;
	}

	public String getMsg() {
		return msg;
	}

	public List<UploadFile> getPhotoList() {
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
