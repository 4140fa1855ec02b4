/*
 * Reports the result of a server delete of a feed shout to the feed fragment's handler, carrying
 * the row position it was built with.
 */
package com.valleren.lx.happyplot;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Sends 1113 with the position on success and 1112 on failure to the fragment handler.
 */
class PlotMainFeedDeleteCallback implements RequestListener {
    final PlotMainFeedFrag feedFragment;
    final int position;

    PlotMainFeedDeleteCallback(PlotMainFeedFrag act, int pos) {
        feedFragment = act;
        position = pos;
    }

    @Override
    public void onComplete(String data) {
        // The removed row's position goes through arg1 to case 1113.
        Message msg = new Message();
        msg.what = 1113;
        msg.arg1 = position;
        feedFragment.handler.sendMessage(msg);
    }

    @Override
    public void onError(LXHTTPException e) {
        // Message 1112 carries no position.
        feedFragment.handler.sendEmptyMessage(1112);
    }
}
