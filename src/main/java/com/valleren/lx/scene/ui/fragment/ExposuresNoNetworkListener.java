/*
 * Without network, the progress indicator is dismissed, because no answer will arrive to close it,
 * and a network-unavailable toast shows.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.scene.http.SceneHttpClient;

/**
 * Without network nothing is sent.
 */
class ExposuresNoNetworkListener implements SceneHttpClient.NoNetworkListener {

	final ScExposeFrag owner;

	ExposuresNoNetworkListener(ScExposeFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onNoNetwork() {
		owner.dismissProgress();
		owner.showToast("网络不可用");
	}
}
