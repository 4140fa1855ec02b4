/*
 * Stand-in for the Baidu map SDK's MapView. The real view renders map tiles from Baidu's servers;
 * this stand-in draws none (it is a plain empty view) and holds a BaiduMap that keeps the map's
 * state for the code that drives it.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** No map controls are drawn. */
	public void showZoomControls(boolean show) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
