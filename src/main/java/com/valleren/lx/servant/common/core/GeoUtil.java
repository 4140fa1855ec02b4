/*
 * Distance helpers in metres on a sphere of radius EARTH_RADIUS, taking degrees. approxDistance
 * treats the two points as flat, scaled at the first point's latitude; greatCircleDistance uses
 * the spherical law of cosines. formatDistance measures to a newly built LocationInfo and formats
 * that distance as text.
 */
package com.valleren.lx.servant.common.core;

import com.valleren.lx.queen.model.LocationInfo;
import com.valleren.util.TextUtil;

/**
 * 距离计算
 * 
 */
public class GeoUtil {

	static double PI = 3.14159265359;
	static double TWO_PI = 6.28318530712;
	static double DEG_TO_RAD = 0.01745329252;
	static double EARTH_RADIUS = 6370693.5;

	public static double approxDistance(double context_lon, double context_lat,
			double cur_lon, double cur_lat) {
		double context_lon_rads = context_lon * DEG_TO_RAD;
		double context_lat_rads = context_lat * DEG_TO_RAD;
		double cur_lon_rads = cur_lon * DEG_TO_RAD;
		double cur_lat_rads = cur_lat * DEG_TO_RAD;

		// Folds the longitude gap into [-π, π] so points across the 180° meridian are measured the
		// short way; only its size matters, since it is squared.
		double dx = context_lon_rads - cur_lon_rads;
		if (dx > PI) {
			dx = TWO_PI - dx;
		} else {
			if (dx < -PI) {
				dx = TWO_PI + dx;
			}
		}

		// One degree of latitude is 0.01745329252 × 6370693.5 ≈ 111,190 m; east-west distance
		// shrinks by cos(latitude).
		dx = dx * (EARTH_RADIUS * Math.cos(context_lat_rads));
		double dy = EARTH_RADIUS * (context_lat_rads - cur_lat_rads);
		return Math.sqrt((dx * dx) + (dy * dy));
	}

	public static String formatDistance(double dst_x, double dst_y) {
		LocationInfo this_loc = new LocationInfo();
		double mi = GeoUtil.approxDistance(dst_x, dst_y, this_loc.getLon(),
				this_loc.getLat());
		return TextUtil.formatDistanceKm(mi);
	}

	// 获取两个经纬度间的大圆距离
	public static double greatCircleDistance(double lon1, double lat1,
			double lon2, double lat2) {
		double lat1Rad, lat2Rad, lon1Rad, lon2Rad;
		lon1Rad = lon1 * DEG_TO_RAD;
		lat1Rad = lat1 * DEG_TO_RAD;
		lon2Rad = lon2 * DEG_TO_RAD;
		lat2Rad = lat2 * DEG_TO_RAD;
		double value;
		double delta = lon1Rad - lon2Rad;
		value = Math.sin(lat1Rad) * Math.sin(lat2Rad)
				+ Math.cos(lat1Rad) * Math.cos(lat2Rad) * Math.cos(delta);
		// sanity check for that we don't have a little fp error above 1.0
		if (value > 1.0)
			value = 1.0;
		else if (value < -1.0)
			value = -1.0;
		// acos gives the central angle in radians; identical points give value 1, angle 0 and
		// distance 0.
		return EARTH_RADIUS * Math.acos(value);

	}
}
