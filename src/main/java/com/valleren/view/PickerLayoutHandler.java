/*
 * Handles what-0 messages by moving a DateWheelDialog's divider images to the top and bottom
 * positions carried in arg1 and arg2; other message codes are ignored.
 */
package com.valleren.view;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

class PickerLayoutHandler extends Handler {
	final DateWheelDialog dialog;

	PickerLayoutHandler(DateWheelDialog dialog) {
		// The no-argument Handler constructor binds to the looper of the thread that constructs
		// the dialog.
		super();
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 0:
				int top = message.arg1;
				int bottom = message.arg2;
				// setY is available from Honeycomb on, and older versions place the dividers with
				// top margins; the test is strictly greater, so Honeycomb itself takes the margin
				// path.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					this.dialog.dividerTop.setY(top);
					this.dialog.dividerBottom.setY(bottom);
				} else {
					RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					topParams.topMargin = top;
					this.dialog.dividerTop
							.setLayoutParams(topParams);
					RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					bottomParams.topMargin = bottom;
					this.dialog.dividerBottom
							.setLayoutParams(bottomParams);
				}
				break;
		}
	}
}
