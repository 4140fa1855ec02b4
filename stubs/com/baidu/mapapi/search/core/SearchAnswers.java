/*
 * Part of the Baidu search SDK stand-in: delivers answers the way the real search does, later on
 * the main thread, so a listener registered just after the request still receives it. Answers are
 * built only from the request (the given point and keyword); no place data is shipped.
 */
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class SearchAnswers {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private SearchAnswers() {
	}

	public static void post(Runnable answer) {
		MAIN.post(answer);
	}

	/** The places of an answer: one at the given point named by the given text, none without one. */
	public static List<PoiInfo> placesAt(LatLng location, String name) {
		List<PoiInfo> places = new ArrayList<PoiInfo>();
		if (location != null && name != null && name.trim().length() > 0) {
			places.add(PoiInfo.at(location, name.trim()));
		}
		return places;
	}
}
