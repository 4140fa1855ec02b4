/*
 * Maps message 0 to VoiceRecorder.startRecording and 1 to stopRecording, run on the thread that
 * created the handler; other codes are ignored.
 */
package com.valleren.lx.servant.common.core;

import android.os.Handler;
import android.os.Message;

class VoiceHandler extends Handler {

	final VoiceRecorder owner;

	VoiceHandler(VoiceRecorder owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 开始录音
			owner.startRecording();
			break;
		case 1:// 停止录音
			owner.stopRecording();
			break;
		default:
			break;
		}
	}
}
