/*
 * Validates the chosen flower count, then sends a greeting with that many flowers. When free
 * flowers fall short, it instead offers to greet with another gift. Before sending, it stores a
 * new loading dialog in the window, and the handler later reuses that dialog for the result text.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.Toast;

import com.valleren.contact.ContactApi;
import com.valleren.util.CommonHelper;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;

class SayHelloClickListener implements View.OnClickListener {
	final SayHelloByGiftWindow window;

	SayHelloClickListener(SayHelloByGiftWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		if (window.getSelectedNum() <= 0) {
			Toast.makeText(window.activity, "鲜花数量不能为零", Toast.LENGTH_SHORT).show();
			return;
		}

		// 鲜花不足时提示改用其他礼物打招呼
		if (window.currentFreeFlowerNum == 0 || window.getSelectedNum() > window.currentFreeFlowerNum) {

			LXDialog dialog = new LXDialog(window.activity, "提示", "抱歉，您的鲜花数量不足，您可以选择其他礼物与对方打招呼！");
			dialog.setButton1Text("带礼物打招呼");
			dialog.setButtonListener(new GiftDialogCallback(SayHelloClickListener.this));
			dialog.show();

		} else {
			// 处理打招呼

			if (window.toAccountId == 0) {
				Toast.makeText(window.activity, "数据出错", Toast.LENGTH_SHORT).show();
				return;
			}

			window.loadingDialog = new LoadingDialog(window.activity, "");
			CommonHelper.showDialogWithText("请稍候", window.loadingDialog);

			ContactApi.sendGreeting(window.activity, window.toAccountId, "Hi~", 1, window.getSelectedNum(), new SayHelloCallback(SayHelloClickListener.this));
		}

	}
}
