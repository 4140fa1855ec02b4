/*
 * Describes one file for upload: its path, thumbnail path, type code, size, duration and optional
 * uri, each exposed to Gson. The only logic is in getFileUri, which falls back to the local path
 * when no uri was set.
 */
package com.valleren.lx.servant.model.file;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 描述：　这是一个上传文件对象
 */
public class UploadFile implements Serializable {

	private static final long serialVersionUID = -7225728838420260929L;

	/** 文本类型 */
	public static int FILE_TYPE_TEXT = 0;
	/** 图片类型 */
	public static int FILE_TYPE_IMG = 1;
	/** 音频类型 */
	public static int FILE_TYPE_AUDIO = 3;
	/** 视频类型 */
	public static int FILE_TYPE_VIDEO = 4;

	/**
	 * 文件地址
	 */
	@Expose
	private String filePath;

	@Expose
	private String smallImagePath;
	/***
	 * 文件类型 文本 ，图片，语音
	 * <p/>
	 * {@link #FILE_TYPE_TEXT,#FILE_TYPE_IMG,#FILE_TYPE_AUDIO}
	 */
	@Expose
	private int fileType;

	/**
	 * Held as an int, so it caps at Integer.MAX_VALUE bytes; it is 0 until set.
	 */
	@Expose
	private int fileSize;
	@Expose
	private long fileDuration;

	@Expose
	private String fileUri;

	public long getFileDuration() {
		return fileDuration;
	}

	public String getFilePath() {
		return filePath;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getFileType() {
		return fileType;

	}

	/**
	 * TextUtils.isEmpty treats null and zero length alike, so with fileUri null and filePath
	 * "/sdcard/a.jpg" this returns "/sdcard/a.jpg"; once a non-empty uri is set, that uri wins.
	 */
	public String getFileUri() {
		return TextUtils.isEmpty(fileUri) ? filePath : fileUri;
	}

	public String getSmallImagePath() {
		return smallImagePath;
	}

	public void setFileDuration(long fileDuration) {
		this.fileDuration = fileDuration;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setFileUri(String fileUri) {
		this.fileUri = fileUri;
	}

	public void setSmallImagePath(String smallImagePath) {
		this.smallImagePath = smallImagePath;
	}

}
