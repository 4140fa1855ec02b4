/*
 * Puts RegAlienAct1 into password entry when the first button of a two-button prompt is pressed.
 * It sets passwordMode, hides the hint and drops the pending countdown tick. It then turns the
 * input field into a masked password field with a new hint, and shows a toast asking for the
 * password to bind the account.
 */
package com.valleren.register;

import android.text.InputType;
import android.view.View;

import com.valleren.lx.help.R;
import com.valleren.util.LogUtil;
import com.valleren.view.TwoButtonCallback;

class PasswordPromptListener implements TwoButtonCallback {

	final RegAlienAct1 activity;

	PasswordPromptListener(RegAlienAct1 activity) {
		this.activity = activity;
	}

	@Override
	public void onBtn1Click() {
		activity.passwordMode = true;
		activity.hintView.setVisibility(View.GONE);
		// Removing the pending tick stops the countdown while the user types the password.
		activity.handler.removeCallbacks(activity.countdownRunnable);
		// passwordMode is set even when the views are missing; only the view changes are skipped.
		if (activity.passwordIcon == null || activity.inputEdit == null) {
			return;
		}
		activity.passwordIcon.setImageResource(R.drawable.icon_password);
		activity.inputEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		activity.inputEdit.setHint("输入密码");
		LogUtil.showToast(activity.context, "请输入密码，绑定账号！");
		activity.inputEdit.requestFocus();
		activity.inputEdit.setSelection(0);
	}

	@Override
	public void onBtn2Click() {
		// not used
	}

}
