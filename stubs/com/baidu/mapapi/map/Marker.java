/*
 * Stand-in for the Baidu map SDK's Marker: a marker overlay, with the data kept with it.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker extends Overlay {
	Marker(MarkerOptions options) {
		super(options);
	}

	public Bundle getExtraInfo() {
		return ((MarkerOptions) options).extraInfo;
	}
}
