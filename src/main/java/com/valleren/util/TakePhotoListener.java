/*
 * Acts on a three-item menu choice. Position 0 opens BgTemplateAct with the isFirstPage flag,
 * position 1 starts image picking and position 2 starts taking a photo through ImageSelectUtil;
 * any other position does nothing. Each action goes through the fragment when one was given and
 * through the activity otherwise.
 */
package com.valleren.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.valleren.bgtemplate.BgTemplateAct;
import com.valleren.view.ItemSelectListener;

final class TakePhotoListener implements ItemSelectListener {
    final Fragment fragment;
    final Activity activity;
    final boolean isFirstPage;

    TakePhotoListener(Fragment fragment, Activity activity, boolean isFirstPage) {
        this.fragment = fragment;
        this.activity = activity;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public void onItemSelected(int position) {
        switch (position) {
            case 0:
                if (fragment != null) {
                    // The activity is the intent's context even on the fragment path, so it must
                    // be non-null here as well.
                    Intent intent = new Intent(activity, BgTemplateAct.class);
                    intent.putExtra("isFirstPage", isFirstPage);
                    fragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, BgTemplateAct.class);
                    intent.putExtra("isFirstPage", isFirstPage);
                    activity.startActivity(intent);
                }
                break;
            case 1:
                if (fragment != null) {
                    ImageSelectUtil.pickImagesFromFragment(fragment);
                } else {
                    ImageSelectUtil.pickImages(activity);
                }
                break;
            case 2:
                if (fragment != null) {
                    ImageSelectUtil.takePhotoFromFragment(fragment);
                } else {
                    ImageSelectUtil.takePhoto(activity);
                }
                break;
        }
    }
}
