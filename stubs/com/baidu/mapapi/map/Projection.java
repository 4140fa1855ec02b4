/*
 * Stand-in for the Baidu map SDK's Projection (screen points to map coordinates). The stand-in map
 * draws nothing, so it has no screen geometry: every point stands for the map's centre.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final LatLng centre;

	Projection(LatLng centre) {
		this.centre = centre;
	}

	public LatLng fromScreenLocation(Point point) {
		return centre;
	}
}
