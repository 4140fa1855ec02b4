/*
 * Turns the end of a shake into a wave emoticon message carrying the shake's start and end times.
 * Nothing is sent while the bottom bar is recording voice. When ShakeManager reports the first
 * send, a local sent note about the shake is inserted and the flag is marked done.
 */
package com.valleren.im;

import com.valleren.shake.ShakeManager;
import com.valleren.util.LogUtil;

class ShakeListener implements com.valleren.shake.ShakeListener {
	final IMConverDetailsAct activity;

	ShakeListener(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void onShaking(long time) {
	}

	@Override
	public void onShakeEnd(long startTime, long endTime) {
		if ((activity.bottomBar != null)
				&& (activity.bottomBar.isVoiceRecording())) {
			LogUtil.logDebug("TEST", "录音时无法发送摇一摇消息");
			return;
		}

		if (ShakeManager.getInstance().isFirstSendTip()) {
			ShakeManager.getInstance().markFirstSendDone();
			ImMessageHelper.insertSentIm(activity.context, activity.officeId,
					activity.toAccountId, "该信息由摇一摇而发出",
					System.currentTimeMillis());
		}
		activity.sendWaveEmoticon(startTime, endTime);
	}

	@Override
	public void onShakeStart(long time) {
	}
}
