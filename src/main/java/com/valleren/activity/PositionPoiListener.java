package com.valleren.activity;

import android.os.Message;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

/**
 * Passes every POI search answer on, as message 1002.
 */
class PositionPoiListener implements OnGetPoiSearchResultListener {
    final SelectPosition activity;

    PositionPoiListener(SelectPosition selectPosition) {
        this.activity = selectPosition;
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Every answer is posted; with no places (or an error) the handler shows an empty list.
        Message message = new Message();
        message.what = 1002;
        message.obj = result;
        activity.handler.sendMessage(message);
    }
}
