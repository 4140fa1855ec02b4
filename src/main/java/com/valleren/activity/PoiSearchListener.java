/*
 * Turns a POI search answer into PositionInfo rows for the search location screen and posts them
 * to its handler as message 1, where they replace positionList. In searchMode 11, a row built from
 * the current address, place name and coordinates is put first.
 */
package com.valleren.activity;

import android.os.Message;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

class PoiSearchListener implements OnGetPoiSearchResultListener {
    final SearchLocationAct activity;

    PoiSearchListener(SearchLocationAct searchLocationAct) {
        this.activity = searchLocationAct;
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result posts nothing, so the list keeps its old rows.
        if (result != null) {
            ArrayList<SearchLocationAct.PositionInfo> tempList = new ArrayList<SearchLocationAct.PositionInfo>();
            if (result.getAllPoi() != null) {
                for (PoiInfo pi : result.getAllPoi()) {
                    // Null entries and entries without a location are dropped.
                    if (pi != null && pi.location != null) {
                        tempList.add(activity.new PositionInfo(pi));
                    }
                }
            }
            // The extra row needs both address and locationName to be non-blank. For example, with
            // address set but locationName empty, only the search hits are listed.
            if (activity.searchMode == 11 && TextUtil.isNotBlank(activity.address) && TextUtil.isNotBlank(activity.locationName)) {
                SearchLocationAct.PositionInfo info = activity.new PositionInfo();
                info.address = activity.address;
                info.name = activity.locationName;
                info.lat = activity.latitude;
                info.lng = activity.longitude;
                // Index 0 puts the current place above every search hit.
                tempList.add(0, info);
            }
            Message msg = activity.handler.obtainMessage();
            msg.what = 1;
            msg.obj = tempList;
            activity.handler.sendMessage(msg);
        }
    }
}
