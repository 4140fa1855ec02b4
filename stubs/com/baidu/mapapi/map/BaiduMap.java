/*
 * Stand-in for the Baidu map SDK's BaiduMap: the state of a map (centre, zoom, my location, the
 * overlays added) without drawing it. A status change tells the status listener at once, as the end
 * of an animation would.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	private MapStatus status = new MapStatus(new LatLng(0, 0));
	private boolean myLocationEnabled;
	private MyLocationData myLocation;
	private OnMapStatusChangeListener statusListener;
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		if (myLocationEnabled) {
			myLocation = data;
		}
	}

	public void animateMapStatus(MapStatusUpdate update) {
		if (update == null) {
			return;
		}
		status = new MapStatus(update.target != null ? update.target : status.target,
				update.zoom > 0 ? update.zoom : status.zoom + update.zoomBy);
		if (statusListener != null) {
			statusListener.onMapStatusChangeStart(status);
			statusListener.onMapStatusChange(status);
			statusListener.onMapStatusChangeFinish(status);
		}
	}

	public void setMapStatus(MapStatusUpdate update) {
		animateMapStatus(update);
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = new Overlay(options);
		overlays.add(overlay);
		return overlay;
	}

	/** Removes every overlay. */
	public void clear() {
		overlays.clear();
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}
}
