/*
 * Base RequestListener for custom-activity requests: both outcomes are posted to the activity's UI
 * thread, so onOk may touch views. Subclasses supply the dialog and onOk.
 */
package com.valleren.lxanything.custom;

import android.app.Activity;
import android.widget.Toast;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.view.LoadingDialog;

import org.json.JSONObject;

/**
 * An answer about a custom activity, handled on the main thread: onOk with its data when its
 * status is 1; else a toast, and the screen's loading dialog goes either way.
 */
abstract class CustomCallback implements RequestListener {
	final Activity activity;

	CustomCallback(Activity activity) {
		this.activity = activity;
	}

	abstract LoadingDialog dialog();

	abstract void onOk(JSONObject json);

	@Override
	public void onComplete(final String result) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The dialog goes before parsing, so a bad answer never leaves it showing; a null
				// dialog is skipped.
				if (dialog() != null) {
					dialog().dismiss();
				}
				try {
					JSONObject json = new JSONObject(result);
					// optInt gives 0 when s is missing, so such an answer counts as failed; an
					// exception from parsing or from onOk itself also ends in the failure toast.
					if (json.optInt("s") == 1) {
						onOk(json);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialog() != null) {
					dialog().dismiss();
				}
				Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
