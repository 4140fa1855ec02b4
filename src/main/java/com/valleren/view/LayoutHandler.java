package com.valleren.view;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

/**
 * Moves the window and border views to positions sent in a message.
 */
class LayoutHandler extends Handler {
	final DecadeAgePickerDialog owner;

	LayoutHandler(DecadeAgePickerDialog owner) {
		this.owner = owner;
	}

	public void handleMessage( Message msg) {
		switch (msg.what) {
			case 0: 
				// arg1 and arg2 carry the vertical positions of the two views
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					this.owner.topDivider.setY(msg.arg1);
					this.owner.bottomDivider.setY(msg.arg2);
				} else {
					// These new params replace any other layout rules the views had.
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.topMargin = msg.arg1;
					this.owner.topDivider.setLayoutParams(lp);
					RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					rp.topMargin = msg.arg2;
					this.owner.bottomDivider.setLayoutParams(rp);
				}
				break;
			default:
				break;
		}
	}
}
