/*
 * Top bar of the scene creation screen: button 1 closes it, button 2 does nothing, and button 3
 * submits only when the owner's validateInput accepts the form.
 */
package com.valleren.lx.scene.ui;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Back closes the screen; 提交 sends the scene once its name and picture are given.
 */
class CreateTopBarListener implements ThreeButtonListener {

	final ScCreateActivity owner;

	CreateTopBarListener(ScCreateActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onButton1Click(View v) {
		owner.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		// validateInput runs first, so a form it rejects never reaches submitScene.
		if (owner.validateInput()) {
			owner.submitScene();
		}
	}
}
