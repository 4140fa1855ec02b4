/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor: the image of a marker, kept as the drawable
 * resource it was made from.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	/** Frees the image; the stand-in holds only its resource id. */
	public void recycle() {
	}
}
