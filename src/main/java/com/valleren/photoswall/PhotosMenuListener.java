/*
 * Handles the album menu. Index 0 opens the album edit screen with request code 1000. Index 1
 * enters select mode only when the album has photos and otherwise shows a no-photos toast; other
 * indices are ignored.
 */
package com.valleren.photoswall;

import android.content.Intent;

import com.valleren.view.ItemSelectListener;

/**
 * 功能：菜单项点击，编辑相册或进入选择模式
 */
class PhotosMenuListener implements ItemSelectListener {
    final PhotosActivity activity;

    PhotosMenuListener(PhotosActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(int menuIndex) {
        switch (menuIndex) {
            case 0:
                Intent intent = new Intent();
                activity.startPhotoActivity(PhotosWallAlbumEditActivity.class, intent, 1000);
                break;
            case 1:
                // A null album or a null list counts as empty.
                if (activity.album != null && activity.album.getPhotosList() != null
                        && !activity.album.getPhotosList().isEmpty())
                    activity.setSelectMode(true, true);
                else
                    activity.showNoPhotosToast();
                break;
        }
    }
}
