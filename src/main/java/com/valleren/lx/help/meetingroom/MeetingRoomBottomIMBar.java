package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.SharedPrefsUtil;
import com.valleren.view.BottomIMBar;
import com.valleren.view.LXDialog;

public class MeetingRoomBottomIMBar extends BottomIMBar {
	/**
	 * Shows a one-time notice after the first recording; the flag is persisted so the notice
	 * appears once per install.
	 */
	private boolean showTenSecondsWarning = true;

	public MeetingRoomBottomIMBar(Context context) {
		super(context);
		loadWarningPref();
	}

	public MeetingRoomBottomIMBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadWarningPref();
	}

	/**
	 * Called only for positive heights after layout; it currently does nothing.
	 */
	private void onHeightChanged(int height) {

	}

	private void loadWarningPref() {
		showTenSecondsWarning = LXApplication.getInstance().getSharedPreferences(
				"SP_isNeedShowTenSecondsWarning", 0).getBoolean("KEY_isNeedShowTenSecondsWarning", true);
	}

	private void showTenSecondsDialog() {
		LXDialog dialog = new LXDialog(context, "", "语音消息最多支持10秒", LXDialog.MODE.SINGLE_OK);
		dialog.setButtonText("知道了");
		dialog.setConfirmListener(new TenSecondsDialogListener(this));
		dialog.show();

	}

	@Override
	protected void onRecordStart() {
		MeetingRoomManager.getInstance().startRecording();
	}

	@Override
	public void disableVoice() {
		super.disableVoice();
		voiceButton.setImageResource(R.drawable.icon_not_allowed_record_in_big_button);
		voiceButton.setEnabled(false);
		voiceButton.setBackgroundResource(R.drawable.simple_voice_btn_disabled);
		voiceHintText.setText("禁止语音");
	}

	@Override
	public void enableVoice() {
		super.enableVoice();
		voiceButton.setImageResource(R.drawable.icon_allowed_record_in_big_button);
		voiceButton.setEnabled(true);
		voiceButton.setBackgroundResource(R.drawable.simple_voice_btn_normal);
		voiceHintText.setText("按住说话");
	}

	@Override
	public void onRecordEnd() {
		super.onRecordEnd();

		// The flag is cleared and saved before the dialog shows, so the dialog cannot appear twice
		// even if recording ends again.
		if (showTenSecondsWarning) {
			showTenSecondsWarning = false;
			SharedPrefsUtil.putBoolean(LXApplication.getInstance(),
					"SP_isNeedShowTenSecondsWarning", "KEY_isNeedShowTenSecondsWarning",
					showTenSecondsWarning);
			showTenSecondsDialog();
		}
	}

	/**
	 * Gifts are disabled for the host, or when the room turns them off, and enabled in every other
	 * case. This must run before updateInputState so the bar reflects the new value.
	 */
	public void refreshState() {
		giftEnabled = true;
		if (MeetingRoomManager.getInstance().isHost()) {
			giftEnabled = false;
		} else {
			if (!MeetingRoomManager.getInstance().isGiftEnabled()) {
				giftEnabled = false;
			}
		}
		updateInputState();
	}

	@Override
	protected void onGiftViewRequested() {
		Intent it = new Intent("com.valleren.lx.help.meetingroom.ACTION_SHOW_SEND_GIFT_TO_MASTER_VIEW");
		LXApplication.getInstance().sendBroadcast(it);
	}

	@Override
	public void initView() {
		super.initView();
		voiceReady = true;
		if (MeetingRoomManager.getInstance().isHost()) {
			giftEnabled = false;
		} else {
			if (!MeetingRoomManager.getInstance().isGiftEnabled()) {
				giftEnabled = false;
			}
		}
		voiceButton.setClickable(true);
		voiceButton.setOnTouchListener(new RecordTouchListener(this));
	}

	/**
	 * Returns false without side effects when the input panel is hidden; otherwise it registers a
	 * callback to run once the panel finishes.
	 */
	public boolean tryOpenGiftSelect() {
		boolean ret = false;
		if (!inputPanel.isShown()) {
			ret = false;
		} else {
			RecordFinishCallback callback = new RecordFinishCallback(this);
			inputPanel.setFinishCallback(callback);
			ret = true;
		}

		return ret;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		int height = bottom - top;
		if (height > 0) {
			onHeightChanged(height);
		}
	}

}
