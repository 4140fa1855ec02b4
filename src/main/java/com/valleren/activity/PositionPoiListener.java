package com.valleren.activity;

import android.os.Message;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

/**
 * Only passes on successful POI searches, as message 1002.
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
        // A null result throws here. On error nothing is posted and the loading dialog stays open.
        if (result.error.equals(SearchResult.ERRORNO.NO_ERROR)) {
            Message message = new Message();
            message.what = 1002;
            message.obj = result;
            activity.handler.sendMessage(message);
        }
    }
}
