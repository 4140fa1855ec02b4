/*
 * A tap records the position as the activity's pendingIndex, then opens a full-size preview
 * through showImagePager, using a resource URI built from ChatBackgrounds.chatBackgrounds at that
 * position.
 */
package com.valleren.im;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
    final IMBackgroundSelected activity;

    BackgroundItemClickListener(IMBackgroundSelected activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.pendingIndex = position;
        String pendingUri = activity.buildResourceUri(activity.context, ChatBackgrounds.chatBackgrounds[position]);
        activity.showImagePager(activity.context, position, pendingUri);
    }
}
