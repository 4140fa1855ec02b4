/*
 * Reads the input from GreetFrag and hands it back through finishWithResult.
 */
package com.valleren.lx.servant.ui.daily;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * 发送讨好的话：把输入的内容（"greet"）交回每日任务页，由它发给主人；没输入时不关页面
 */
class SendClickListener implements View.OnClickListener {
	final GreetFrag frag;

	SendClickListener(GreetFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		// Trimming first means input of only spaces counts as empty, so the click does nothing and
		// the page stays open.
		String content = frag.contentInput.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			return;
		}
		frag.finishWithResult(new Intent().putExtra("greet", content));
	}
}
