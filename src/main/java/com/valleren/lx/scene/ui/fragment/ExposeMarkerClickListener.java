/*
 * Opens ScProfileActivity for a tapped map marker, passing the long stored under uid in the
 * marker's extra bundle as user_id.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.valleren.lx.scene.ui.ScProfileActivity;

/**
 * A marker opens the profile of the user it marks.
 */
class ExposeMarkerClickListener implements BaiduMap.OnMarkerClickListener {

	final ScExposeFrag owner;

	ExposeMarkerClickListener(ScExposeFrag owner) {
		this.owner = owner;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker.getExtraInfo() == null) {
			// A marker with no extra info returns false, which reports the tap as not handled.
			return false;
		}
		Intent intent = new Intent(owner.getActivity(), ScProfileActivity.class);
		intent.putExtra("user_id", marker.getExtraInfo().getLong("uid"));
		owner.startActivity(intent);
		return true;
	}
}
