/*
 * Provides the meeting room's input bar on top of BottomIMBar. It switches the press-to-talk
 * button between allowed and blocked states from the host role, room flags or room config. It also
 * adds a gift icon beside the input on first use and shows a one-time ten-second recording notice
 * whose flag is kept in shared preferences. initView must run before the voice methods, since it
 * looks up the button, hint and input panel, and updateInputState and setConfig skip the voice
 * step until it has. Most trailing methods are aliases that forward to base keyboard, panel and
 * recording calls.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.SharedPrefsUtil;
import com.valleren.view.BottomIMBar;
import com.valleren.view.LXDialog;
import com.valleren.view.SideGiftIcon;

public class MeetingRoomBottomIMBar extends BottomIMBar {
	/**
	 * Loaded from shared preferences, defaulting to true; once it is saved as false, the notice is
	 * not shown again.
	 */
	private boolean showTenSecondsWarning = true;
	private final Context context;
	/** The press-to-talk button (the bar's voice switch) and its hint. */
	ImageButton voiceButton;
	TextView voiceHintText;
	/** The text input, which the gift select waits for. */
	View inputPanel;
	private SideGiftIcon sideGiftIcon;
	/**
	 * True only for a non-host in a room with gifts enabled; refreshState and initView apply this
	 * rule.
	 */
	boolean giftEnabled = true;
	/**
	 * Set by initView; until then updateInputState does not touch the voice button.
	 */
	boolean voiceReady;
	private int voiceRecordMaxTime;

	public MeetingRoomBottomIMBar(Context context) {
		super(context);
		this.context = context;
		loadWarningPref();
	}

	public MeetingRoomBottomIMBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		loadWarningPref();
	}

	private void onHeightChanged(int height) {

	}

	/**
	 * Uses the same preference file and key that onRecordEnd writes, so the stored value decides
	 * whether the notice appears.
	 */
	private void loadWarningPref() {
		showTenSecondsWarning = LXApplication.getInstance().getSharedPreferences(
				"SP_isNeedShowTenSecondsWarning", Context.MODE_PRIVATE).getBoolean("KEY_isNeedShowTenSecondsWarning", true);
	}

	private void showTenSecondsDialog() {
		LXDialog dialog = new LXDialog(context, "", "语音消息最多支持10秒", LXDialog.MODE.SINGLE_OK);
		dialog.setButtonText("知道了");
		dialog.setConfirmListener(new TenSecondsDialogListener(this));
		dialog.show();

	}

	protected void onRecordStart() {
		MeetingRoomManager.getInstance().startRecording();
	}

	public void disableVoice() {
		voiceButton.setImageResource(R.drawable.icon_not_allowed_record_in_big_button);
		voiceButton.setEnabled(false);
		voiceButton.setBackgroundResource(R.drawable.simple_voice_btn_disabled);
		voiceHintText.setText("禁止语音");
	}

	public void enableVoice() {
		voiceButton.setImageResource(R.drawable.icon_allowed_record_in_big_button);
		voiceButton.setEnabled(true);
		voiceButton.setBackgroundResource(R.drawable.simple_voice_btn_normal);
		voiceHintText.setText("按住说话");
	}

	public void onRecordEnd() {

		// The flag is saved as false before the dialog is shown, so the notice appears after the
		// first recording only.
		if (showTenSecondsWarning) {
			showTenSecondsWarning = false;
			SharedPrefsUtil.putBoolean(LXApplication.getInstance(),
					"SP_isNeedShowTenSecondsWarning", "KEY_isNeedShowTenSecondsWarning",
					showTenSecondsWarning);
			showTenSecondsDialog();
		}
	}

	/**
	 * Recomputes the gift flag from the start each time, then applies voice and gift icon state
	 * through updateInputState.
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

	protected void onGiftViewRequested() {
		Intent it = new Intent("com.valleren.lx.help.meetingroom.ACTION_SHOW_SEND_GIFT_TO_MASTER_VIEW");
		LXApplication.getInstance().sendBroadcast(it);
	}

	public void initView() {
		voiceButton = (ImageButton) findViewById(R.id.return_to_text);
		voiceHintText = (TextView) findViewById(R.id.input_voice_hint);
		inputPanel = findViewById(R.id.text_input);
		voiceReady = true;
		if (MeetingRoomManager.getInstance().isHost()) {
			giftEnabled = false;
		} else {
			if (!MeetingRoomManager.getInstance().isGiftEnabled()) {
				giftEnabled = false;
			}
		}
		voiceButton.setClickable(true);
		// Recording is driven by touch events on this button, not by clicks.
		voiceButton.setOnTouchListener(new RecordTouchListener(this));
	}

	/**
	 * Returns false without doing anything when the text input is not on screen. Otherwise the
	 * gift select is posted to run after the input panel's pending work, and true is returned.
	 */
	public boolean tryOpenGiftSelect() {
		boolean ret = false;
		if (!inputPanel.isShown()) {
			ret = false;
		} else {
			OpenGiftSelectRunnable callback = new OpenGiftSelectRunnable(this);
			inputPanel.post(callback);
			ret = true;
		}

		return ret;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		int height = bottom - top;
		// Zero-height layout passes are not reported.
		if (height > 0) {
			onHeightChanged(height);
		}
	}

	/** Voice and gifts as the bar shows them now: voice only when the room allows it. */
	void updateInputState() {
		if (voiceReady && voiceButton != null) {
			if (MeetingRoomManager.getInstance().isVoiceEnabled()) {
				enableVoice();
			} else {
				disableVoice();
			}
		}
		getSideGiftIcon().setVisibility(giftEnabled ? View.VISIBLE : View.GONE);
	}

	/** The room's settings (its voice switch) apply to the bar. */
	public void setConfig(CustomImRoom room) {
		if (room != null && voiceButton != null) {
			// Voice type 0 enables voice; any other value disables it. A null room, or a call
			// before initView, changes nothing.
			if (room.getVoiceType() == 0) {
				enableVoice();
			} else {
				disableVoice();
			}
		}
	}

	/** The gift icon beside the input, made on first use. */
	public SideGiftIcon getSideGiftIcon() {
		// Created lazily and inserted at index 0, so the icon sits before the bar's other
		// children.
		if (sideGiftIcon == null) {
			sideGiftIcon = new SideGiftIcon(context);
			addView(sideGiftIcon, 0);
		}
		return sideGiftIcon;
	}

	public void setVoiceRecordMaxTime(int seconds) {
		voiceRecordMaxTime = seconds;
	}

	public boolean hideExpressionPanel() {
		return hideFaceSelector();
	}

	public boolean hideFunctionPanel() {
		return hideSecondaryPanel();
	}

	public void showSoftInput(boolean show) {
		toggleKeyboard(show);
	}

	public void setInputShown(boolean shown) {
		toggleKeyboard(shown);
	}

	public void hideSoftInput() {
		toggleKeyboard(false);
	}

	public void hideKeyboard() {
		toggleKeyboard(false);
	}

	/**
	 * Only hiding does anything; passing true leaves the panels as they are.
	 */
	public void setPanelVisible(boolean visible) {
		if (!visible) {
			hideSecondaryPanel();
		}
	}

	public void hideExtraPanel() {
		hideSecondaryPanel();
	}

	public void reset() {
		resetInputPanel();
		setEditString("");
	}

	public void dismissVoice() {
		stopVoiceRecording();
	}

	public void stopRecording() {
		stopVoiceRecording();
	}

	public void pauseChat() {
		stopVoiceRecording();
	}
}
