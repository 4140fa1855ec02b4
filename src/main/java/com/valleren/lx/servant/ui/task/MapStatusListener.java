/*
 * Reacts to the Baidu map finishing a pan or zoom. It stores the new map centre in currentLocation
 * and asks LocationHandler to reverse-geocode it with code 10002. The one-shot skipNextChange flag
 * suppresses exactly one such request.
 */
package com.valleren.lx.servant.ui.task;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

    final TaskLocationActivity activity;

    MapStatusListener(TaskLocationActivity activity) {
        this.activity = activity;
    }


    public void onMapStatusChange(MapStatus mapStatus) {

    }

    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        activity.currentLocation = mapStatus.target;

        // The flag is cleared here, so only the next finished change is skipped, although
        // currentLocation is still updated from it.
        if (activity.skipNextChange) {
            activity.skipNextChange = false;
        } else {
            activity.handler.sendEmptyMessage(10002);
        }
    }

    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

}
