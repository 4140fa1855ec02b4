/*
 * Stand-in for the Baidu map SDK's Projection: converts a point of the map view to a position,
 * with the view's centre at the map's centre and 256 * 2^zoom pixels around the world.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final MapStatus status;
	private final int width, height;

	Projection(MapStatus status, int width, int height) {
		this.status = status;
		this.width = width;
		this.height = height;
	}

	public LatLng fromScreenLocation(Point point) {
		double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, status.zoom));
		double lng = status.target.longitude + (point.x - width / 2.0) * degreesPerPixel;
		double lat = status.target.latitude - (point.y - height / 2.0) * degreesPerPixel;
		return new LatLng(Math.max(-90, Math.min(90, lat)), lng);
	}
}
