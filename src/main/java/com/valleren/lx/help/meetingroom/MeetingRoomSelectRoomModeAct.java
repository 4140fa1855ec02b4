/*
 * MeetingRoomSelectRoomModeAct lets the user choose between two room modes, 0 and any other value,
 * and returns the choice to the caller. The starting mode comes from the KEY_CURRENT_MODE intent
 * extra and is remembered as originalMode. Two click listeners switch the mode and its check marks
 * through updateModeView. The top bar's save action can call finishWithResult, which returns data
 * only when the mode changed.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.TopBar;

/**
 * 选择房间模式
 */
public class MeetingRoomSelectRoomModeAct extends LXBaseActivity {

	private TopBar topBar;

	private int mode = 0;
	private int originalMode = mode;

	final void updateModeView(int mode, ImageView normal, ImageView original,
			boolean setMode) {
		// Mode 0 checks the normal option, and any other value checks the original option. The
		// value is then stored as the current mode.
		if (mode == 0) {
			normal.setVisibility(View.VISIBLE);
			original.setVisibility(View.GONE);
		} else {
			normal.setVisibility(View.GONE);
			original.setVisibility(View.VISIBLE);
		}

		this.mode = mode;
	}

	private void readIntent() {
		Intent i = getIntent();
		if (i != null) {
			mode = i.getIntExtra("KEY_CURRENT_MODE", 0);
			// originalMode is reset here, so the comparison on finish uses the mode the screen was
			// opened with.
			originalMode = mode;
		}
	}

	private void initModeViews() {
		View normalContainer = findViewById(R.id.select_quality_normal);
		ImageView normalCb = (ImageView) findViewById(R.id.select_quality_normal_cb);

		View originalContainer = findViewById(R.id.select_quality_original);
		ImageView originalCb = (ImageView) findViewById(R.id.select_quality_original_cb);

		updateModeView(mode, normalCb, originalCb, false);

		normalContainer.setOnClickListener(new ModeNormalClickListener(
				this, normalCb, originalCb));

		originalContainer.setOnClickListener(new ModeOriginalClickListener(
				this, normalCb, originalCb));
	}

	final void finishWithResult() {
		// When nothing changed, no result is set, and the caller gets the default RESULT_CANCELED
		// with no data.
		if (originalMode == mode) {
			finish();
		} else {
			Intent data = new Intent();
			data.putExtra("KEY_CURRENT_MODE", mode);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	protected void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setup("房间模式", true, false, true, false);
		topBar.setButtonText("保存", 4);
		topBar.setmListener(new ModeTopBarListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_meeting_room_select_room_mode);

		initTopBar();
		// The intent is read before initModeViews, so the check marks show the passed-in mode
		// rather than the default 0.
		readIntent();
		initModeViews();
	}
}
