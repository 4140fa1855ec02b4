/*
 * One discussion topic template: its message text and a bit mask of the answer formats allowed for
 * it.
 */
package com.valleren.lx.servant.model.topictask;

import java.io.Serializable;

public class TopicTaskTemplate implements Serializable {

	/**
	 * Each format is a separate bit, so formats combine with OR and are tested with AND. For
	 * example, text plus camera is 0x0001 | 0x0004 = 0x0005, and 0x0005 & ANSWERS_FORMAT_AUDIO is
	 * 0, so audio is not allowed.
	 */
	public static final int ANSWERS_FORMAT_AUDIO = 0x0002; // 语音
	public static final int ANSWERS_FORMAT_CAMERA = 0x0004; // 拍照
	public static final int ANSWERS_FORMAT_GALLERY = 0x0008; // 图库
	public static final int ANSWERS_FORMAT_TEXT = 0x0001; // 文本
	public static final int ANSWERS_FORMAT_VIDEO = 0x0010; // 视频

	private static final long serialVersionUID = -952734905092864410L;

	/**
	 * 回答格式, 由 ANSWERS_FORMAT_* 标志位组合
	 */
	private int answerFormat;

	/**
	 * 讨论话题内容
	 */
	private String msg;

	// ========================================================End Fields

	public int getAnswerFormat() {
		return answerFormat;
	}

	public String getMsg() {
		return msg;
	}

	public void setAnswerFormat(int answerFormat) {
		this.answerFormat = answerFormat;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
