/*
 * Record and playback listener in which only the end of playback does anything: it moves the main
 * chat's voice autoplay on to the row after the selected one.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.activity.RecordStateListener;

/**
 * When a voice message has played, the main screen plays the next one.
 */
final class RoomEventListener implements RecordStateListener {
	final MainChattingFrag frag;

	RoomEventListener(MainChattingFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onPlayCompleted() {
		// A selectedPosition of -1 gives next 0, which the check below rejects, so nothing plays
		// when no row is selected; e.g. selected 3 plays row 4.
		int next = frag.listAdapter.selectedPosition + 1;
		if (frag.listAdapter.playing && next > 0) {
			frag.playNextItem(next);
		}
	}

	@Override
	public void onRecordStarted() {
	}

	@Override
	public void onReleased() {
	}

	@Override
	public void onRecordFinished(int fileTime, String filePath) {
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
}
