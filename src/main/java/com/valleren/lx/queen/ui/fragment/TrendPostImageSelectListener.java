/*
 * Receives picked images for the trend post, adds their paths to the fragment and then refreshes
 * its photo layout; video, voice and location picks are ignored.
 */
package com.valleren.lx.queen.ui.fragment;

import android.widget.Toast;

import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.LogUtil;

import java.util.ArrayList;

class TrendPostImageSelectListener implements com.valleren.feed.MediaPickCallback {

    final TrendPostFragment fragment;
    /**
     * When this equals 17012 the new pick replaces the stored paths; any other value appends to
     * them.
     */
    final int type;

    TrendPostImageSelectListener(TrendPostFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onImagesPicked(ArrayList<String> mResultList) {
        LogUtil.info(TrendPostFragment.TAG, mResultList != null ? mResultList.toString() : "");
        // A null or empty pick leaves the paths untouched and shows a short toast asking the user
        // to choose pictures.
        if (mResultList != null && mResultList.size() > 0) {
            if (type == 17012) {
                if (!fragment.photoPaths.isEmpty())
                    fragment.photoPaths.clear();
            }
            fragment.photoPaths.addAll(mResultList);
            fragment.updatePhotoLayout();
        } else {
            Toast.makeText(ServantUtils.getApplication(), "请选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVideoPicked(String videoPath, int duration) {

    }

    @Override
    public void onVoicePicked(String voicePath, int duration) {

    }

    @Override
    public void onLocationPicked(double latitude, double longitude, String address) {

    }

}
