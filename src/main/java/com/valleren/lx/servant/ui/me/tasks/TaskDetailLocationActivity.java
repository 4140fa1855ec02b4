/*
 * Shows a task's location on a Baidu map with an end marker at the task position and, once
 * startLatLng is set, a start marker, then fits zoom and center to both. initMap hides the
 * user-location layer and controls and places the end marker; drawRoute redraws both markers and
 * picks the zoom from their distance.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.lx.servant.common.core.GeoUtil;
import com.valleren.lx.servant.ui.task.TaskLocationActivity;

public class TaskDetailLocationActivity extends TaskLocationActivity {

	/**
	 * Distance thresholds scaled by screen density; each consecutive pair is one band, the first
	 * band mapping to zoom 18 and each later band to one level less.
	 */
	public long distanceSteps[] = new long[] { 0, 20, 50, 100, 200, 500, 1000,
			2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000,
			1000000, 2000000 };

	/**
	 * Cached on first use; 0 means the density has not been read yet.
	 */
	private double density = 0;

	private MarkerOptions startMarker;
	private MarkerOptions endMarker;

	/**
	 * Finds the band i with steps[i-1]*density <= dis < steps[i]*density and returns 18-(i-1);
	 * e.g. density 2 and dis 150 falls in [100,200) at i=3, giving 16. The last step is never used
	 * as an upper bound, so distances past the second-to-last band, or negative ones, return 3.
	 */
	private int zoomForDistance(double dis) {
		if (density == 0) {
			density = DeviceInfo.getDensity(this);
		}
		int zoom = 3;
		for (int i = 1; i < distanceSteps.length - 1; i++) {
			if (dis >= distanceSteps[i - 1] * density
					&& dis < distanceSteps[i] * density) {
				zoom = 18 - (i - 1);
				break;
			}
		}
		return zoom;
	}

	@Override
	protected void initMap() {
		super.initMap();
		baiduMap.setMyLocationEnabled(false);
		zoomControls.setVisibility(View.GONE);
		locateButton.setVisibility(View.GONE);
		// The start marker gets only its icon here; its position is set in drawRoute once
		// startLatLng is known.
		startMarker = new MarkerOptions();
		BitmapDescriptor startImg = BitmapDescriptorFactory
				.fromResource(DrawableRes.ms_icon_st);
		startMarker.icon(startImg);
		if (endLatLng != null) {
			endMarker = new MarkerOptions();
			BitmapDescriptor endImg = BitmapDescriptorFactory
					.fromResource(DrawableRes.ms_icon_en);
			endMarker.icon(endImg);
			endMarker.position(endLatLng);
			baiduMap.addOverlay(endMarker);
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(endLatLng));
		}
	}

	@Override
	protected void startLocating() {
		handler.sendEmptyMessage(10005);
		updateLocation();
	}

	@Override
	protected void drawRoute() {
		if (startLatLng != null && baiduMap != null) {
			try {
				startMarker.position(startLatLng);
				// Clearing removes every overlay, so both markers are added again on each redraw.
				baiduMap.clear();
				baiduMap.addOverlay(startMarker);
				baiduMap.addOverlay(endMarker);
				double distance = GeoUtil.greatCircleDistance(
						endLatLng.longitude, endLatLng.latitude,
						startLatLng.longitude, startLatLng.latitude);
				baiduMap.setMapStatus(MapStatusUpdateFactory
						.zoomTo(zoomForDistance(distance)));
				// Centers on the arithmetic midpoint of the two points, e.g. (30,120) and (32,122)
				// give (31,121).
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
						(endLatLng.latitude + startLatLng.latitude) / 2,
						(endLatLng.longitude + startLatLng.longitude) / 2)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
