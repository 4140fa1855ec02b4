/*
 * Shows the about screen by loading its layout and setting up the top bar with an about title,
 * empty button texts and a listener built from this activity.
 */
package com.valleren.lx.help.login;

import android.os.Bundle;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.TopBar;

public class About extends LXBaseActivity {
	private TopBar topBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_about);
		initViews();
		initData();
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("关于", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new AboutDialogListener(this));

	}

	private void initData() {

	}
}
