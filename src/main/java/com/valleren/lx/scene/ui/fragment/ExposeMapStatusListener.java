/*
 * Ignores the start and the course of a map move and acts only when the map settles. It then
 * searches around the map's new centre with the fragment's gender value and 10 as the last
 * argument.
 */
package com.valleren.lx.scene.ui.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * The map moved: the exposures around its new centre load, with the gender filter kept.
 */
class ExposeMapStatusListener implements BaiduMap.OnMapStatusChangeListener {

	final ScExposeFrag owner;

	ExposeMapStatusListener(ScExposeFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// Skipped once the fragment is no longer added, so a late map callback doesn't search for
		// a detached page.
		if (owner.isAdded()) {
			owner.searchNearby(owner.gender, status.target.longitude, status.target.latitude, 10);
		}
	}
}
