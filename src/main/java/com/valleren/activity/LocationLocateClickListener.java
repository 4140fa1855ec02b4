/*
 * Locate-button handler: it clears stopped so handler messages are processed again, makes the next
 * fix recentre the map, and starts locating.
 */
package com.valleren.activity;

import android.view.View;

class LocationLocateClickListener implements View.OnClickListener {

  final LocationActivity activity;

  LocationLocateClickListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.followMyLocation = true;
    activity.stopped = false;
    activity.startLocating();
  }
}
