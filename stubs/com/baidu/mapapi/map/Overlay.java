/*
 * Stand-in for the Baidu map SDK's Overlay: one overlay a map holds, made from its options.
 */
package com.baidu.mapapi.map;

public class Overlay {
	final OverlayOptions options;
	/** The map that holds the overlay, once added. */
	BaiduMap map;

	Overlay(OverlayOptions options) {
		this.options = options;
	}

	/** Takes the overlay off its map. */
	public void remove() {
		if (map != null) {
			map.remove(this);
			map = null;
		}
	}
}
