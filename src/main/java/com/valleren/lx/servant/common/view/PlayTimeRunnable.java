/*
 * Reposts itself on the time label every 200 ms, writing the playback position in whole seconds.
 * It stops on the first run that finds playing false or no recorder.
 */
package com.valleren.lx.servant.common.view;

/**
 * 播放中每 200 毫秒显示一次播放到的秒数，停止播放后不再重发
 */
class PlayTimeRunnable implements Runnable {

	final CustomVoiceRecordView view;

	PlayTimeRunnable(CustomVoiceRecordView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.playing && view.voiceRecorder != null) {
			// Divides milliseconds by 1000 with integer division, so 2750 ms shows as 2''.
			view.timeText.setText(view.voiceRecorder.getVoiceCurrentPosition() / 1000 + "''");
			view.timeText.postDelayed(this, 200);
		}
	}
}
