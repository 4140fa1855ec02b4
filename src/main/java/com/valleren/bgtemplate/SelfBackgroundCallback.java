/*
 * Maps BackgroundApi results for the personal background into handler messages: 98 for a server
 * error, 99 for a network error and 1 for success.
 */
package com.valleren.bgtemplate;

import com.valleren.net.LXHTTPException;

class SelfBackgroundCallback implements BackgroundResultListener {

	private final BgTemplateAct activity;

	SelfBackgroundCallback(BgTemplateAct a) {
		this.activity = a;
	}

	@Override
	public void onServerError(int errorCode) {
		activity.handler.sendEmptyMessage(98);
	}

	@Override
	public void onNetworkError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(99);
	}

	@Override
	public void onSuccess(Object result, String json) {
		// The chosen index becomes the personal background locally before success is posted.
		BackgroundUtil.updatePersonalBackground("" + activity.selectedIndex);
		activity.handler.sendEmptyMessage(1);
	}

}
