/*
 * Every recording and playback event has an empty default, so a listener overrides only the events
 * it cares about, and new events can be added without breaking existing implementations.
 */
package com.valleren.lx.servant.common.core;

/**
 * VoiceRecorder 的录音与播放事件；各方法默认什么也不做，只需实现关心的事件
 */
public interface RecordCallback {

	/** 已请求停止录音 */
	default void onStopRequested() {
	}

	default void onRecordStarted() {
	}

	/** 录音进行中，已录秒数 */
	default void onProgress(int seconds) {
	}

	/** 录音完成：时长（秒）与文件路径 */
	default void onRecordFinished(int seconds, String path) {
	}

	/** 录音太短（或被取消），没有结果 */
	default void onTooShort() {
	}

	/** 录音被丢弃 */
	default void onDiscarded() {
	}

	default void onError() {
	}

	default void onPlaybackStarted() {
	}

	default void onPlaybackStopped() {
	}

	default void onPlaybackCompleted() {
	}

	default void onPlaybackError() {
	}
}
