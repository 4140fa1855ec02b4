package com.valleren.lx.queen.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.util.DensityUtil;
import com.valleren.util.StorageUtil;

class CommentBarTouchListener implements View.OnTouchListener {

	final CustomCommentBar commentBar;

	// Y position recorded on DOWN, kept between events for the MOVE comparison.
	private int y = 0;

	CommentBarTouchListener(CustomCommentBar commentBar) {
		this.commentBar = commentBar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// y is a field, so in MOVE the value from DOWN is kept.
		// 80 dp converted to pixels; a finger moving up further than this counts as cancel.
		final int cancelDistance = DensityUtil.dpToPx(commentBar.context, 80.0F);

		switch (event.getAction()) {
		// 按下说话
		case MotionEvent.ACTION_DOWN:
			// Without an SD card the press is not started, so no press-down task is posted.
			if (!StorageUtil.isSdCardMounted()) {
				StorageUtil.showNoSdCardToast();
				break;
			}
			PressDownTask pressDownTask = new PressDownTask(this);
			commentBar.voiceHelper.postRecordTask(pressDownTask);
			y = (int) event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 手指上移变成取消
			if ((y - event.getY()) > cancelDistance) {
				commentBar.voiceHelper.showReleaseToCancel();
			} else {
				commentBar.voiceHelper.showSlideUpHint();
			}
			break;
		// 放开松开
		case MotionEvent.ACTION_UP:
			PressUpTask pressUpTask = new PressUpTask(this);
			commentBar.voiceHelper.replaceUiTask(pressUpTask);
			break;
		// 异常语音中断
		case MotionEvent.ACTION_CANCEL:
			commentBar.resetVoiceInput();
			break;
		}
		// Always consumes the event so MOVE and UP keep arriving after DOWN.
		return true;
	}
}
