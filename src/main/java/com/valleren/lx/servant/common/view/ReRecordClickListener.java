/*
 * Resets the record view's shared state in a fixed order: playback stops first, then the path and
 * the length are cleared. With no path, the touch listener treats the next press as a new
 * recording rather than as playback.
 */
package com.valleren.lx.servant.common.view;

import android.view.View;

/**
 * 重录：停止播放，丢掉上一段录音，回到准备录音的状态
 */
class ReRecordClickListener implements View.OnClickListener {

	final CustomVoiceRecordView view;

	ReRecordClickListener(CustomVoiceRecordView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.stopPlaying();
		view.recordPath = null;
		view.setRecordLen(0);
		view.showReadyState();
	}
}
