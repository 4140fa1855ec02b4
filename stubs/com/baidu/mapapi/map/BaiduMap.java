/*
 * Stand-in for the Baidu map SDK's BaiduMap: the state of a map (centre, zoom, my location,
 * markers) without drawing it. A status change tells the status listener at once, as the end of an
 * animation would.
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

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	private final MapView view;
	private MapStatus status = new MapStatus(new LatLng(0, 0), 12);
	private float minZoom = 3, maxZoom = 19;
	private boolean myLocationEnabled;
	private MyLocationData myLocation;
	private final List<Marker> markers = new ArrayList<Marker>();
	private OnMapStatusChangeListener statusListener;
	private OnMarkerClickListener markerListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		if (myLocationEnabled) {
			myLocation = data;
		}
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMaxAndMinZoomLevel(float max, float min) {
		maxZoom = max;
		minZoom = min;
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update == null) {
			return;
		}
		LatLng target = update.target != null ? update.target : status.target;
		float zoom = update.zoom > 0 ? Math.max(minZoom, Math.min(maxZoom, update.zoom)) : status.zoom;
		status = new MapStatus(target, zoom);
		if (statusListener != null) {
			statusListener.onMapStatusChangeStart(status);
			statusListener.onMapStatusChange(status);
			statusListener.onMapStatusChangeFinish(status);
		}
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerListener = listener;
	}

	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	void remove(Marker marker) {
		markers.remove(marker);
	}

	public void clear() {
		markers.clear();
	}

	/** Screen points of the map view against positions, around the centre at the current zoom. */
	public Projection getProjection() {
		return new Projection(status, view.getWidth(), view.getHeight());
	}
}
