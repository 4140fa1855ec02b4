/*
 * Delete button handler for one photo cell. It removes the path at its captured position and hands
 * the list back to the CreatNewView. It then rebuilds filePath from getPicsString and refreshes
 * the grid.
 */
package com.valleren.feed;

import android.view.View;

import java.util.ArrayList;

class PhotoRemoveListener implements View.OnClickListener {

    final PhotoGridAdapter adapter;
    final int position;

    PhotoRemoveListener(PhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        // A one-item list is replaced by a new empty list instead of being shrunk, so setPicList
        // receives a different object than before.
        if (adapter.picList.size() == 1) {
            adapter.picList = new ArrayList<String>();
        } else {
            adapter.picList.remove(position);
        }
        adapter.creatView.setPicList(adapter.picList);
        adapter.creatView.filePath = adapter.creatView.getPicsString();
        adapter.creatView.refreshPicAdapter();
        // The add text is updated only when the view's deletePicHint flag is set.
        if (adapter.creatView.deletePicHint) {
            adapter.creatView.updateAddTextVisibility();
        }
    }
}
