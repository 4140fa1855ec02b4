package com.valleren.contact;

import android.util.Log;

import com.valleren.util.CommonHelper;
import com.valleren.util.SimpleCallback;
import com.valleren.view.LoadingDialog;

/**
 * Upload progress handler; on success the URL replaces values[0]. ImageSelectUtil reports the
 * upload start through onUpdate, a failed upload through onClick and the server URL through onError.
 */
class UploadCallback extends SimpleCallback {
	final BaseContactDetail detail;
	final boolean returnResult;
	
	UploadCallback(BaseContactDetail detail, boolean returnResult) {
		this.detail = detail;
		this.returnResult = returnResult;
	}
	
	@Override
	public void onClick() {
		detail.sendHandlerMessage(detail.handler, 5, null);
	}

	@Override
	public void onSelect(String msg) {}

	@Override
	public void onUpdate(String progress) {
		// The loading dialog is created once and reused on later progress calls.
		if (detail.progressDialog == null) {
			detail.progressDialog = new LoadingDialog(detail.activity, "\u8bf7\u7a0d\u5019");
		}
		detail.progressDialog.show();
	}

	@Override
	public void onError(String url) {
		Log.i("", "upoload finish");
		// Stored before either message is sent, so both paths see the new URL.
		detail.values[0] = url;
		// With returnResult the URL goes out as message 12; otherwise message 4 carries it onward.
		if (returnResult) {
			detail.sendHandlerMessage(detail.handler, 12, url);
		} else {
			detail.sendHandlerMessage(detail.handler, 4, detail.values[0]);
		}
	}
	
	@Override
	public String formatText(String url) {
		// The stored URL is the medium thumbnail form of the uploaded one.
		return CommonHelper.getMediumThumbUrl(url);
	}
}
