package com.valleren.im;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Tries the microphone off the UI thread; when recording cannot start, the chat screen shows the
 * hint that the record permission may be disabled.
 */
class RecordThread extends Thread {
	final IMConverDetailsAct activity;

	RecordThread(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void run() {
		AudioRecord record = null;
		boolean recording = false;
		try {
			int size = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			record = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
			record.startRecording();
			recording = record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
			record.stop();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (record != null) {
				record.release();
			}
		}
		if (!recording) {
			activity.runOnUiThread(new RecordPermissionToast(this));
		}
	}
}
