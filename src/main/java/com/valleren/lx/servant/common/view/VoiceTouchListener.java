/*
 * Drives the record view from raw touches and keeps touchDownPos and cancelled on the view between
 * events. A press starts a recording, unless a finished recording already exists; then the press
 * toggles playback and the gesture does nothing more. Releasing or cancelling finishes the
 * recording. The recording is discarded if the finger was out of range or the system cancelled the
 * gesture.
 */
package com.valleren.lx.servant.common.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按住录音：按下开始；松开时停止，手指移出范围（200 像素以外）松开则取消；录完后点一下播放或停止
 */
class VoiceTouchListener implements View.OnTouchListener {

	final CustomVoiceRecordView view;

	VoiceTouchListener(CustomVoiceRecordView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Checking recording keeps a press made during an ongoing recording from being treated
			// as playback.
			if (view.recordPath != null && !view.recording) {
				// 已有录音：点一下播放，再点停止
				if (view.playing) {
					view.stopPlaying();
				} else {
					view.voiceRecorder.play(view.recordPath);
				}
				return true;
			}
			view.touchDownPos = new float[] { event.getX(), event.getY() };
			view.cancelled = false;
			view.voiceRecorder.startRecording();
			view.showRecordingState();
			break;
		case MotionEvent.ACTION_MOVE:
			// Recomputed on every move, so sliding back into range before release keeps the
			// recording.
			view.cancelled = view.isMovedOutOfRange(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// touchDownPos marks a gesture that started a recording. A playback press leaves it
			// null, so releasing that press finishes nothing.
			if (view.recording || view.touchDownPos != null) {
				view.touchDownPos = null;
				view.voiceRecorder.finishRecording(view.cancelled || event.getAction() == MotionEvent.ACTION_CANCEL);
			}
			break;
		}
		// Returning true for every action keeps the rest of the gesture coming to this listener.
		return true;
	}
}
