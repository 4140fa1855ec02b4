/*
 * Handles a tap on a nearby place in SelectPosition: it returns that place's coordinates and a
 * display name to the caller as an OK result, then closes the screen.
 */
package com.valleren.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.feed.CreatNewView;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
	final SelectPosition owner;

	PoiItemClickListener(SelectPosition owner) {
		this.owner=owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// ListView positions count header rows, so subtracting them gives the index into poiList.
		position = position
				- this.owner.listView.getHeaderViewsCount();

		Intent intent = new Intent(this.owner, CreatNewView.class);
		// Prefixes the city unless already present: city "Hangzhou" and name "West Lake" give
		// "HangzhouWest Lake", with no separator.
		String n = this.owner.poiList.get(position).name
				.startsWith(this.owner.cityName) ? this.owner.poiList.get(
				position).name : this.owner.cityName
				+ this.owner.poiList.get(position).name;
		intent.putExtra("lat",
				this.owner.poiList.get(position).location.latitude);
		intent.putExtra("lng",
				this.owner.poiList.get(position).location.longitude);
		intent.putExtra("name", n);
		this.owner.setResult(Activity.RESULT_OK, intent);
		this.owner.finish();
	}
}
