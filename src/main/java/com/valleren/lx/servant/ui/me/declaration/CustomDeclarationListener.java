/*
 * Handles the custom declaration's top bar: the right button submits the edited text through the
 * fragment's presenter, and the left button closes the screen.
 */
package com.valleren.lx.servant.ui.me.declaration;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.view.TopBarListener;

class CustomDeclarationListener implements TopBarListener {

	final CustomDeclarationFragment fragment;

	CustomDeclarationListener(CustomDeclarationFragment f) {
		this.fragment = f;
	}

	@Override
	public void onTitleClick(View v) {
	}

	@Override
	public void onRightClick(View v) {
		String content = fragment.inputView.getInputText();
		// Empty input only shows a toast. Text equal to the trimmed original closes the activity
		// without calling the presenter. Any other text is submitted when a presenter exists.
		if (!TextUtils.isEmpty(content)) {
			if (content.equals(fragment.declaredText)) {
				// 文本未变化无需发送网络请求
				fragment.finishActivity();
			} else if (fragment.presenter != null) {
				fragment.presenter.submitCustomDeclaration(content);
			}
		} else {
			Toast.makeText(fragment.getActivity(), StringIds.ms_personal_re_custom_empty, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onLeftClick(View v) {
		fragment.finishActivity();
	}
}
