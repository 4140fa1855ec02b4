/*
 * Receives an image address and shows it in the detail activity's full-screen image layer.
 * HideViewOnClickListener hides that layer again.
 */
package com.valleren.lx.help.chatroom;

import android.util.Log;
import android.view.View;

import com.valleren.im.StringCallback;
import com.valleren.util.CommonHelper;

/**
 * Listener for showing full screen images.
 */
class FullScreenImageListener implements StringCallback {

    final ChatRoomIMConverDetailsAct_Single activity;

    FullScreenImageListener(ChatRoomIMConverDetailsAct_Single activity) {
        this.activity = activity;
    }

    /**
     * @see com.valleren.im.StringCallback#onTextReceived(java.lang.String)
     */
    @Override
    public void onTextReceived(String urlAddr) {
        Log.i("logo", "showFullScreenIMG String " + urlAddr);
        // The layer is made visible first, and then the image at urlAddr is displayed in fullImg.
        activity.layFullImg.setVisibility(View.VISIBLE);
        CommonHelper.displayImage(activity.fullImg, urlAddr);
    }
}
