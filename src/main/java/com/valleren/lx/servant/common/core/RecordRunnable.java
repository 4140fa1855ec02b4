/*
 * Body of the recording thread. It starts the recorder, then either carries out a stop or cancel
 * requested during startup, or ticks every 200 ms while the shared state is stateRecording. Each
 * tick adds 0.2 s to elapsedSeconds, samples amplitude and posts progress to a
 * RecordMessageHandler, which does the UI-side work.
 */
package com.valleren.lx.servant.common.core;

import android.annotation.SuppressLint;
import android.os.Handler;

class RecordRunnable implements Runnable {

	final VoiceRecorder owner;

	@SuppressLint("HandlerLeak")
	Handler handler;

	RecordRunnable(VoiceRecorder owner) {
		this.owner = owner;
		handler = new RecordMessageHandler(this);
	}

	@Override
	public void run() {
		try {
			owner.busy = true;
			owner.recorder.prepareAndStart();
			owner.busy = false;
		} catch (Exception e) {
			e.printStackTrace();
			owner.busy = false;
			VoiceRecorder.state = VoiceRecorder.stateStopping;
			// 发生了异常，直接通过handler回调错误
			handler.sendEmptyMessage(3);
			return;
		}

		// 录音已开始，并且已请求停止录音
		if (owner.pendingStop) {
			// A stop requested during startup is done here, so its callbacks run on this
			// background thread.
			owner.pendingStop = false;
			owner.busy = true;
			try {
				owner.finishRecording(true);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				owner.busy = false;
			}
			return;
		}

		VoiceRecorder.elapsedSeconds = 0;

		// 正常录音中
		if (owner.cancelled) {// 取消了
			owner.cancelled = false;
			handler.obtainMessage(5).sendToTarget();
		} else {
			if (VoiceRecorder.state == VoiceRecorder.stateRecording) {
				handler.sendEmptyMessage(4);
			}
			while (VoiceRecorder.state == VoiceRecorder.stateRecording) {
				// With the default 60 s limit this trips after about 300 ticks; the loop then
				// keeps posting 0 without sleeping until the handler switches the state.
				if (VoiceRecorder.elapsedSeconds >= owner.maxDuration
						&& owner.maxDuration != 0) {
					handler.sendEmptyMessage(0);
				} else {
					try {
						Thread.sleep(200);
						VoiceRecorder.elapsedSeconds += 0.2;
						handler.sendEmptyMessage(2);
						if (VoiceRecorder.state == VoiceRecorder.stateRecording) {
							VoiceRecorder.amplitude = owner.recorder
									.getAmplitude();
							handler.sendEmptyMessage(1);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
				}
			}
		}
	}
}
