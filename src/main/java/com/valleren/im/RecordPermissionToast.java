/*
 * Runnable that shows a short toast in the recording thread's activity saying recording permission
 * may be disabled.
 */
package com.valleren.im;

import android.widget.Toast;

class RecordPermissionToast implements Runnable {
	final RecordThread host;

	RecordPermissionToast(RecordThread recordThread) {
		host = recordThread;
	}

	@Override
	public void run() {
		Toast.makeText(host.activity.context, "录音权限可能被禁用，请检查权限设置", Toast.LENGTH_SHORT).show();
	}
}
