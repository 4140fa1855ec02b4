/*
 * Turns status codes sent by RecordRunnable's background thread into RecordCallback calls on the
 * thread that built the handler. Code 0 ends recording at the duration limit, 2 reports progress,
 * 3 reports failure with a toast, 4 announces the start and 5 finishes as cancelled.
 */
package com.valleren.lx.servant.common.core;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

class RecordMessageHandler extends Handler {
	final RecordRunnable owner;

	RecordMessageHandler(RecordRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0://达到最大录音时间，自动停止录音
			// The record loop keeps sending 0 until state leaves stateRecording, so this guard
			// lets only the first such message act.
			if (VoiceRecorder.state != VoiceRecorder.stateRecording)
				break;
			VoiceRecorder.state = VoiceRecorder.stateStopping;
			try {
				owner.owner.recorder.stopAndRelease();
				VoiceRecorder.amplitude = 0;
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (VoiceRecorder.elapsedSeconds < 1.0) {
				owner.owner.showShortToast(null);
				if (owner.owner.callback != null) {
					owner.owner.callback.onTooShort();
				}
				// Only the too-short path returns to stateIdle; after a finished recording, state
				// stays stateStopping, which startRecording also accepts.
				VoiceRecorder.state = VoiceRecorder.stateIdle;
			} else {
				if (owner.owner.callback != null) {
					owner.owner.callback.onRecordFinished(
							((int) VoiceRecorder.elapsedSeconds),
							owner.owner.getFilePath());
				}
			}
			break;
		case 2: // 录音时间更新
			if (owner.owner.callback != null) {
				owner.owner.callback.onProgress((int) VoiceRecorder.elapsedSeconds);
			}
			break;
		case 3:// 录音失败
			owner.owner.showShortToast("录音失败");
			if (owner.owner.callback != null) {
				owner.owner.callback.onError();
			}
			break;
		case 4:// 录音开始
			if (owner.owner.callback != null) {
				owner.owner.callback.onRecordStarted();
			}
			break;
		case 5:// 录音取消
			owner.owner.finishRecording(true);
			break;
		default:
			break;
		}
	}
}
