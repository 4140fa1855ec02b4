/*
 * Draws markers for a shared list of people on a map and keeps the markers it made, so the next
 * call can remove them first. Grouping writes the marker fields onto the people themselves. The
 * marker's extra holds the group's first person, whose repeat list reaches the rest of the group.
 */
package com.valleren.lxanything.adapter;

import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.valleren.lx.help.R;
import com.valleren.lxanything.Anything;

import java.util.ArrayList;

/**
 * Puts the people of a list on a map, one marker each; people at one point share a marker, which
 * holds them all (markerRepeatNum, repeatList). A marker carries its person as the extra "data".
 */
public class MapOverlayManager {
	private final Context context;
	private final BaiduMap map;
	private final ArrayList<Anything> anythings;
	private final ArrayList<Marker> markers = new ArrayList<Marker>();

	public MapOverlayManager(Context context, BaiduMap map, ArrayList<Anything> anythings) {
		this.context = context;
		this.map = map;
		this.anythings = anythings;
	}

	/** The people of the list grouped by their point, each group with the first person. */
	static ArrayList<Anything> groupByPoint(ArrayList<Anything> anythings) {
		ArrayList<Anything> groups = new ArrayList<Anything>();
		for (Anything anything : anythings) {
			Anything group = null;
			for (Anything g : groups) {
				// Points match only when they are exactly equal. A NaN coordinate never matches,
				// so each such person forms a group of their own and is skipped later.
				if (g.getLat() == anything.getLat() && g.getLng() == anything.getLng()) {
					group = g;
					break;
				}
			}
			if (group == null) {
				anything.setMarker(true);
				anything.setMarkerRepeatNum(1);
				ArrayList<Anything> repeats = new ArrayList<Anything>();
				repeats.add(anything);
				// The first person at a point gets a new repeat list on every call, so a second
				// call does not count people twice. Example: A at (1,2), B at (3,4) and C at (1,2)
				// give the groups A and B, with A holding A and C and a count of 2.
				anything.setRepeatList(repeats);
				groups.add(anything);
			} else {
				group.getRepeatList().add(anything);
				group.setMarkerRepeatNum(group.getRepeatList().size());
			}
		}
		return groups;
	}

	/** Shows the list's people (again): the earlier markers go. */
	public void addOverlays() {
		for (Marker marker : markers) {
			marker.remove();
		}
		markers.clear();
		for (Anything anything : groupByPoint(anythings)) {
			if (Double.isNaN(anything.getLat()) || Double.isNaN(anything.getLng())) {
				continue;
			}
			Bundle extra = new Bundle();
			extra.putSerializable("data", anything);
			MarkerOptions options = new MarkerOptions().position(new LatLng(anything.getLat(), anything.getLng()))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_leifeng_on)).extraInfo(extra);
			markers.add((Marker) map.addOverlay(options));
		}
	}
}
