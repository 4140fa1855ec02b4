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
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	private MapStatus status = new MapStatus(new LatLng(0, 0));
	private boolean myLocationEnabled;
	private MyLocationData myLocation;
	private OnMapStatusChangeListener statusListener;
	private OnMarkerClickListener markerListener;
	private float maxZoom = 20;
	private float minZoom = 3;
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
		float zoom = update.zoom > 0 ? update.zoom : status.zoom + update.zoomBy;
		status = new MapStatus(update.target != null ? update.target : status.target,
				Math.max(minZoom, Math.min(maxZoom, zoom)));
		if (statusListener != null) {
			statusListener.onMapStatusChangeStart(status);
			statusListener.onMapStatusChange(status);
			statusListener.onMapStatusChangeFinish(status);
		}
	}

	public void setMapStatus(MapStatusUpdate update) {
		animateMapStatus(update);
	}

	/** Zoom levels outside these are taken as the nearest of them. */
	public void setMaxAndMinZoomLevel(float max, float min) {
		maxZoom = max;
		minZoom = min;
	}

	public MapStatus getMapStatus() {
		return status;
	}

	/** No map is drawn, so every point of the view stands for the map's centre. */
	public Projection getProjection() {
		return new Projection(status.target);
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		// Kept but never called in this stub, which draws no marker to tap; Baidu's map calls it
		// when a marker is tapped.
		markerListener = listener;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options instanceof MarkerOptions ? new Marker((MarkerOptions) options) : new Overlay(options);
		overlays.add(overlay);
		overlay.map = this;
		return overlay;
	}

	void remove(Overlay overlay) {
		overlays.remove(overlay);
	}

	/** Removes every overlay. */
	public void clear() {
		overlays.clear();
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}
}
