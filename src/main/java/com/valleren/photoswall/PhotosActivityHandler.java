/*
 * Applies UI changes for the album screen on its handler's thread, so background work only needs
 * to post a code. Code 0 swaps the grid for the bottom bar, 1 relabels the move and delete
 * buttons, and 2 moves the selected photos. Code 4 installs a freshly loaded photo list, 20 and 21
 * show and hide the loading dialog, and 3, 19 and 99 report progress outcomes.
 */
package com.valleren.photoswall;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valleren.lx.res.StringIds;

import java.util.ArrayList;

/**
 * 功能：消息处理
 */
class PhotosActivityHandler extends Handler {
    final PhotosActivity activity;

    PhotosActivityHandler(PhotosActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.gridContainer.setVisibility(View.GONE);
                activity.bottomBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                // With a count of 3, each button reads its label plus "(3)" and is enabled; with
                // zero it shows the bare label and is disabled, so nothing can be moved or
                // deleted.
                int count = activity.countSelected();
                if (count == 0) {
                    activity.moveButton.setText("移动");
                    activity.moveButton.setEnabled(false);
                    activity.deleteButton.setText("删除");
                    activity.deleteButton.setEnabled(false);
                } else {
                    activity.moveButton.setText("移动" + "(" + count + ")");
                    activity.moveButton.setEnabled(true);
                    activity.deleteButton.setText("删除" + "(" + count + ")");
                    activity.deleteButton.setEnabled(true);
                }
                break;
            case 2:
                activity.moveSelectedPhotos();
                break;
            case 3:
                PhotosWallApi.postProgressSuccess(activity.handler, activity.getString(StringIds.photos_wall_msg_uploading_success));
                break;
            case 4:
                // The list is cleared first, so a null or empty result leaves the album empty
                // instead of keeping the earlier photos.
                activity.photos.clear();

                ArrayList loadedPhotos = (ArrayList) msg.obj;
                if (loadedPhotos != null && loadedPhotos.size() > 0) {
                    activity.photos.addAll(loadedPhotos);
                }
                // The album model and the adapter share this one list object, and the album
                // manager is marked changed before the update broadcast goes out.
                activity.album.setPhotosList(activity.photos);
                PhotosWallAlbumManager.getInstance().markChanged();
                activity.adapter.setPhotos(activity.photos);
                activity.adapter.notifyDataSetChanged();
                activity.updateEmptyView(false);
                activity.sendBroadcast(new Intent("com.valleren.help.photoswall.update.album.list"));
                activity.pullToRefreshListView.onRefreshComplete();
                break;
            case 19:
                PhotosWallApi.postProgressFailure(activity.handler, activity.getString(StringIds.photos_wall_msg_uploading_fail));
                break;
            case 20:
                // The null checks keep codes 20 and 21 from acting on a dialog that has not been
                // created.
                if (activity.loadingDialog != null)
                    activity.loadingDialog.show();
                break;
            case 21:
                if (activity.loadingDialog != null)
                    activity.loadingDialog.hide();
                break;
            case 99:
                PhotosWallApi.postProgressFailure(activity.handler, activity.getString(StringIds.photos_wall_msg_dealing_error));
                // The toast is a fallback, shown only when no progress dialog is on screen to
                // carry the failure message.
                if (!PhotosWallApi.isProgressShowing())
                    Toast.makeText(activity, activity.getString(StringIds.photos_wall_msg_network_error), Toast.LENGTH_SHORT).show();
                activity.pullToRefreshListView.onRefreshComplete();
                activity.updateEmptyView(false);
                break;
        }
    }
}
