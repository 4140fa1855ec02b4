/*
 * Waits for a task to finish with status 1, then loads a Lua patch using the stored context and
 * string value.
 */
package com.valleren.login;

import android.content.Context;

import com.valleren.util.LuaPatchManager;
import com.valleren.util.TaskListener;

final class BindResultListener implements TaskListener {
	final Context context;
	final String value;

	BindResultListener(Context ctx, String val) {
		context = ctx;
		value = val;
	}
	@Override
	public void onStart(int status) {
	}

	@Override
	public void onProgress(int status) {
	}

	@Override
	public void onFinish(int status) {
		// Start and progress are ignored, and any other finish status leaves the patch unloaded.
		if (status == 1) {
			LuaPatchManager.getInstance().loadPatch(context, value);
		}
	}
}
