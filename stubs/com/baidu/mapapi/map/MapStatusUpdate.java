/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate: a new centre, a new zoom level or a zoom step
 * (a null target keeps the centre, a zero zoom keeps the zoom).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	final LatLng target;
	final float zoom;
	final float zoomBy;

	MapStatusUpdate(LatLng target) {
		this(target, 0);
	}

	MapStatusUpdate(LatLng target, float zoom) {
		this(target, zoom, 0);
	}

	MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
	}
}
