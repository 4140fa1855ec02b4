/*
 * Narrows JSONObjectCallback's two-argument failure down to a single HttpInfo holding the reason.
 */
package com.valleren.lx.happyplot;

import android.content.Context;

/**
 * A posted plot request's JSON answer, as JSONObjectCallback tells it, its failure given as an
 * HttpInfo.
 */
abstract class JSONObjectCallbackPost extends JSONObjectCallback {
	JSONObjectCallbackPost(Context context) {
		super(context);
	}

	public abstract void onFail(HttpInfo httpInfo);

	@Override
	public void onFail(Object data, Object failReason) {
		// The parsed answer passed in as data is dropped here; only the reason reaches the
		// subclass.
		onFail(new HttpInfo(failReason));
	}
}
