/*
 * Turns the config request's outcome into UI work on the thread it was created on: -1 shows a
 * network toast and closes the screen, -2 shows a toast and drops the loading dialog, and 211
 * applies the response.
 */
package com.valleren.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PrivacyHandler extends Handler {
	final SharePrivacySetAct owner;

	PrivacyHandler(SharePrivacySetAct owner) {
		this.owner=owner;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case -1:
				Toast.makeText(this.owner.activity2, "网络异常,获取默认设置失败,请重试", Toast.LENGTH_LONG).show();
				this.owner.finish();
				break;
			case -2:
				Toast.makeText(this.owner.activity2, "-2", Toast.LENGTH_SHORT).show();
				if (this.owner.loadingDialog != null) {
					this.owner.loadingDialog.dismiss();
				}
				break;
			case 211:
				// Order matters: the config is parsed before views are built and the adapter
				// refreshed, so the rows reflect the new items.
				String responseStr = (String) msg.obj;
				this.owner.parseConfig(responseStr);
				this.owner.initViews();
				this.owner.adapter.notifyDataSetChanged();
				if (this.owner.loadingDialog != null) {
					this.owner.loadingDialog.dismiss();
				}
				break;
		}
	}
}
