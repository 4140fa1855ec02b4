/*
 * No-network path of ScMineFrag's sections request; it only shows a toast and changes no view.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.scene.http.SceneHttpClient;

/**
 * Without network the page keeps what it shows.
 */
class SectionsNoNetworkListener implements SceneHttpClient.NoNetworkListener {

	final ScMineFrag owner;

	SectionsNoNetworkListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onNoNetwork() {
		owner.showToast("网络不可用");
	}
}
