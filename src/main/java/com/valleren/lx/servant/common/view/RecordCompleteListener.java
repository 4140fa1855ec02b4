/*
 * Called only when a recording is kept, after the view has switched to its playback state.
 */
package com.valleren.lx.servant.common.view;

/**
 * CustomVoiceRecordView 录完一段语音时的回调：文件路径和时长（秒）
 */
public interface RecordCompleteListener {

	void onRecordComplete(String path, int seconds);
}
