/*
 * Turns a finished voice recording on a dynamic's detail screen into a voice comment on that
 * dynamic. Only onRecordFinished acts: it passes the file and its length to SceneCommentSender,
 * which uploads the file and then posts the comment. Every other recording and playback callback
 * is left empty.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.activity.RecordStateListener;
import com.valleren.lx.scene.ui.helper.SceneCommentSender;

/**
 * A finished voice recording is sent as a voice comment (uploaded first).
 */
class VoiceListener implements RecordStateListener {

	final ScDynamicDetailFragment owner;

	VoiceListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRecordStarted() {
	}

	@Override
	public void onReleased() {
	}

	@Override
	public void onRecordFinished(int fileTime, String filePath) {
		// Without a loaded dynamic there is no id to comment on, so the recording is dropped and
		// nothing is sent.
		if (owner.dynamic != null) {
			SceneCommentSender.sendVoiceComment(owner.getAppId(), filePath, fileTime, owner.dynamic.getDynamicId(), owner.fromDetail);
		}
	}

	@Override
	public void onRecordCanceled() {
	}

	@Override
	public void onMoveInside() {
	}

	@Override
	public void onMoveOutside() {
	}

	@Override
	public void onPlayStarted() {
	}

	@Override
	public void onPlayStateChanged() {
	}

	@Override
	public void onPlayPaused() {
	}

	@Override
	public void onPlayCompleted() {
	}
}
