/*
 * Handles taps on the top bar of the authorization list screen. The first button finishes that
 * activity, and the other two buttons do nothing.
 */
package com.valleren.authorization;

import android.view.View;

import com.valleren.view.TopBarListener;

/**
 * 标题栏按钮点击事件
 */
class AuthorizationListButtonListener implements TopBarListener {

	AuthorizationListButtonListener(
			AuthorizationListAct authorizationListAct) {
		this.activity = authorizationListAct;
	}

	final AuthorizationListAct activity;

	@Override
	public void onButton1Click(View view) {

		this.activity.finish();
	}

	@Override
	public void onButton2Click(View view) {

	}

	@Override
	public void onButton3Click(View view) {

	}
}
