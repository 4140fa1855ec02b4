/*
 * Turns the server's reply to an apply request into a message on the fragment's handler.
 */
package com.valleren.lx.help.feed;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ShoutApplyResultCallback implements RequestListener {
	final ShoutApplyDialogListener parent;

	ShoutApplyResultCallback(ShoutApplyDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onComplete(String response) {
		try {
			// The reply must be a bare integer; anything else falls into the catch and is reported
			// as 1012.
			int result = Integer.parseInt(response);
			if (result >= 0) {
				Message msg = new Message();
				msg.what = 1010;
				// Any non-negative result, such as 0 or 1, goes out as 1010, with the result in
				// arg1 and the dialog's shout in obj.
				msg.arg1 = result;
				msg.obj = parent.shout;
				parent.fragment.handler.sendMessage(msg);
			} else if (result == -4) {// 24小时之内不能在申请
				parent.fragment.handler
						.sendEmptyMessage(1011);
			} else {
				parent.fragment.handler
						.sendEmptyMessage(1012);
			}
		} catch (Exception e) {
			parent.fragment.handler
					.sendEmptyMessage(1012);
		}

	}

	@Override
	public void onError(LXHTTPException e) {
		parent.fragment.handler
				.sendEmptyMessage(1012);

	}
}
