/*
 * Forwards reverse geocode answers for the position picker to its handler as message 1001. A
 * not-found answer instead closes the loading dialog and shows a network toast.
 */
package com.valleren.activity;

import android.os.Message;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class PositionGeoCoderListener implements OnGetGeoCoderResultListener {
    final SelectPosition activity;

    PositionGeoCoderListener(SelectPosition selectPosition) {
        this.activity = selectPosition;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Only RESULT_NOT_FOUND stops here; any other outcome, error codes included, goes on to
        // the handler.
        if (result.error.equals(SearchResult.ERRORNO.RESULT_NOT_FOUND)) {
            // Dismissed here because the handler, which dismisses it on the other path, gets no
            // message.
            activity.loadingDialog.dismiss();
            Toast.makeText(activity.context, "请检查网络", Toast.LENGTH_SHORT).show();
        }
        else {
            // The whole result travels in obj for the handler to unpack.
            Message message = new Message();
            message.what = 1001;
            message.obj = result;
            activity.handler.sendMessage(message);
        }
    }
}
