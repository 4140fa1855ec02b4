/*
 * Mirrors a list of ScExposure items onto a Baidu map. setExposures replaces both the kept list
 * and every overlay on the map, adding one marker per exposure at its lat and lon with the shared
 * icon.
 */
package com.valleren.lx.scene.ui.adapter;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.valleren.lx.scene.model.ScExposure;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the exposures on the map, one marker each, keeping the exposed user's id with the marker.
 */
public class ExposeAdapter {

	private final BaiduMap map;
	private final BitmapDescriptor icon;
	private final List<ScExposure> exposures = new ArrayList<ScExposure>();

	public ExposeAdapter(BaiduMap map, BitmapDescriptor icon) {
		this.map = map;
		this.icon = icon;
	}

	public void setExposures(List<ScExposure> list) {
		exposures.clear();
		// map.clear removes every overlay on the map, including any that this class did not add; a
		// null list leaves the map empty.
		map.clear();
		if (list == null) {
			return;
		}
		for (ScExposure exposure : list) {
			exposures.add(exposure);
			Bundle info = new Bundle();
			// The uid rides in the marker's extra info, so a marker click can find whose exposure
			// it is.
			info.putLong("uid", exposure.getUid());
			map.addOverlay(new MarkerOptions().position(new LatLng(exposure.getLat(), exposure.getLon())).icon(icon)
					.extraInfo(info));
		}
	}

	public List<ScExposure> getExposures() {
		return exposures;
	}
}
