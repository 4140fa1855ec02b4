/*
 * Shows one on/off switch for a gender-difference setting, with a top bar whose third button
 * carries the only text. onCreate inflates search_indirect_setting, stores the account id and
 * reads checkState from the Intent before initViews, because initViews uses checkState for the
 * box's starting value. Box changes and top-bar taps go to SexualSetCheckChangeListener and
 * SexualSetBottomBarListener, each given this activity.
 */
package com.valleren.lx.help.chatroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.TopBar;

/**
 * 同性差异化设置，一个开关
 */
public class ChatRoomSexualSetAct extends LXBaseActivity {

	private View rootView;
	private TopBar topBar;
	private CheckBox checkBox;

	Context context;
	long userId;
	/**
	 * 1 means on; any other value, including the -1 default, starts the box unchecked.
	 */
	long checkState;

	public ChatRoomSexualSetAct() {
		checkState = -1;
	}

	private void initViews() {
		topBar = (TopBar) rootView.findViewById(R.id.topbar);
		topBar.setupBar("同性差异化设置", true, false, true);
		topBar.setButtonTexts("", "", "确定");
		topBar.setButtonBackgrounds(0, 0, 0);
		topBar.setmListener(new SexualSetBottomBarListener(this));
		checkBox = (CheckBox) rootView.findViewById(R.id.check);
		if (checkState == 1) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		// Attached after the starting setChecked, so that value does not reach the listener.
		checkBox.setOnCheckedChangeListener(new SexualSetCheckChangeListener(
				this));
		((TextView) rootView.findViewById(R.id.tx_what)).setText("同性化差异");
		((TextView) rootView.findViewById(R.id.tx_des)).setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		rootView = inflater.inflate(R.layout.search_indirect_setting, null);
		setContentView(rootView);
		context = this;
		userId = LXApplication.getInstance().getAccountId();
		Intent intent = getIntent();
		checkState = intent.getLongExtra("checkState", -1);
		initViews();
	}
}
