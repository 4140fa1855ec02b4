/*
 * Routes a chosen menu item through ImageSelectUtil: position 0 starts image picking and position
 * 1 starts taking a photo; any other position does nothing.
 */
package com.valleren.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.valleren.view.ItemSelectListener;

final class LocalPhotoListener implements ItemSelectListener {
    final Fragment fragment;
    final Activity activity;

    LocalPhotoListener(Fragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        switch (position) {
            case 0:
                // A non-null fragment takes precedence, and the activity is used only when
                // fragment is null.
                if (fragment != null) {
                    ImageSelectUtil.pickImagesFromFragment(fragment);
                } else {
                    ImageSelectUtil.pickImages(activity);
                }
                break;
            case 1:
                if (fragment != null) {
                    ImageSelectUtil.takePhotoFromFragment(fragment);
                } else {
                    ImageSelectUtil.takePhoto(activity);
                }
                break;
        }
    }
}
