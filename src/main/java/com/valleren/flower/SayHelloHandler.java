/*
 * Shows greeting results on the window's loading dialog: 11 is a network error, 13 a failure and
 * 14 already friends. Code 12 means success and also records usage statistics with the flower
 * count.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.util.CommonHelper;

class SayHelloHandler extends Handler {
	final SayHelloByGiftWindow window;

	SayHelloHandler(SayHelloByGiftWindow window) {
		this.window = window;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 11:
			// Each result text is skipped when no loading dialog exists.
			if (window.loadingDialog != null) {
				CommonHelper.showDialogCentered("网络错误", window.loadingDialog);
			}
			break;
		case 12:
			// 记录百度移动统计
			StatisticsUtils.baiduUse("鲜花", window.getSelectedNum());
			if (window.loadingDialog != null) {
				CommonHelper.showDialogNoCancel("已经打招呼成功", window.loadingDialog);
			}
			// The half-second delay keeps the success text visible before the window returns
			// RESULT_OK and closes.
			window.handler.postDelayed(new SayHelloFinishTask(SayHelloHandler.this), 500);
			break;
		case 13:
			if (window.loadingDialog != null) {
				CommonHelper.showDialogCentered("打招呼失败", window.loadingDialog);
			}
			break;
		case 14:
			if (window.loadingDialog != null) {
				CommonHelper.showDialogCentered("他已经是你的好友了", window.loadingDialog);
			}
			break;
		default:
			break;
		}
	}
}
