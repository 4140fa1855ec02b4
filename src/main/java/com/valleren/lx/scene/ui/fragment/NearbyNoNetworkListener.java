/*
 * Reacts to a missing network for the owning ScExposeFrag by showing a toast; the map, its markers
 * and the stored exposures are left untouched.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.scene.http.SceneHttpClient;

/**
 * Without network the map keeps what it shows.
 */
class NearbyNoNetworkListener implements SceneHttpClient.NoNetworkListener {

	final ScExposeFrag owner;

	NearbyNoNetworkListener(ScExposeFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onNoNetwork() {
		owner.showToast("网络不可用");
	}
}
