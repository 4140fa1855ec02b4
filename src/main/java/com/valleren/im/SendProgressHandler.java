/*
 * Turns send progress and send results into UI for the cursor adapter: 1020 moves a row's progress
 * bar, 10010 and 10009 show toasts, and 10018 reports a network problem. Every message first
 * dismisses the adapter's loading dialog if it is showing.
 */
package com.valleren.im;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valleren.lianxi.R;

class SendProgressHandler extends Handler {
	final IMCursorAdapter adapter;

	SendProgressHandler(IMCursorAdapter ca) {
		adapter = ca;
	}

	@Override
	public void handleMessage(Message msg) {
		if (adapter.loadingDialog != null && adapter.loadingDialog.isShowing()) {
			adapter.loadingDialog.dismiss();
		}
		switch (msg.what) {
			case 1020: {
				int tmpPenent = msg.arg1;
				int position = msg.arg2;
				IM im = (IM) msg.obj;
				ListView lv = adapter.listView;
				// Converts an adapter position to a child index among the visible rows: position
				// 12, with first visible row 10 and 1 header, gives child 3; rows that are off
				// screen return null and are skipped.
				int pos = position - lv.getFirstVisiblePosition() + lv.getHeaderViewsCount();
				if (lv.getChildAt(pos) != null) {
					ProgressBar dar = (ProgressBar) lv.getChildAt(pos)
							.findViewById(R.id.dar_progress);
					if (dar != null) {
						dar.setVisibility(View.VISIBLE);
						// The bar runs from 0 to 10, so arg1 is read on that scale.
						dar.setMax(10);
					}
					if (dar != null && dar.getProgress() < dar.getMax()) {
						dar.setProgress(tmpPenent);
					}
				}
			}
			// a progress update only moves the bar
			break;
			case 10010: {

				// Reached by 10010 only.
				Toast.makeText(adapter.activity, "发送成功！", Toast.LENGTH_SHORT).show();
				adapter.activity.sendBroadcast(new Intent("com.valleren.action.add.new.notif"));
			}
			break;
			case 10009:
				Toast.makeText(adapter.activity, "发送失败！", Toast.LENGTH_SHORT).show();
				break;
			case 10018:
				Toast.makeText(adapter.activity, "网络异常！", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}

		super.handleMessage(msg);
	}
}
