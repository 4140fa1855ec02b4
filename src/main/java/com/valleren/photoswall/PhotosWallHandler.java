/*
 * Does the UI work for PhotosWallActivity on the handler's looper thread, chosen by message code.
 * Request callbacks post codes here rather than touching views themselves. Code 0 redraws loaded
 * albums, and 3 replaces the photo list with msg.obj. Codes 4 and 5 show the grid or the empty
 * view, and 10 and 19 report the upload result in the progress dialog. Codes 98 and 99 report
 * errors. Codes 0, 1, 3, 98 and 99 end the grid's pull-to-refresh.
 */
package com.valleren.photoswall;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lx.help.R;

import java.util.ArrayList;

class PhotosWallHandler extends Handler {
	
	final PhotosWallActivity activity;
	
	PhotosWallHandler(PhotosWallActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Albums loaded: redraw the list, update the empty view and call onRefreshComplete() on the grid.
		case 0:
			activity.refreshAdapter();
			activity.updateEmptyView(false);
			activity.refreshGridView.onRefreshComplete();
			break;
		case 1:
			activity.refreshGridView.onRefreshComplete();
			break;
		case 98:
			Toast.makeText(activity, activity.getString(R.string.photos_wall_msg_network_error),
					Toast.LENGTH_SHORT).show();
			activity.refreshGridView.onRefreshComplete();
			break;
		case 3:
			// Clearing first means a null or empty msg.obj leaves the photo list empty rather than
			// unchanged.
			activity.photos.clear();
			ArrayList data = (ArrayList) msg.obj;
			if (data != null && data.size() > 0) {
				activity.photos.addAll(data);
			}
			activity.refreshGridView.onRefreshComplete();
			break;
		case 4:
			activity.showGrid();
			break;
		case 5:
			activity.showEmptyView();
			break;
		case 10:
			PhotosWallApi.postDialogSuccess(activity.progressDialog, activity.uiHandler,
					activity.getString(R.string.photos_wall_msg_uploading_success));
			break;
		case 19:
			PhotosWallApi.postDialogFailure(
					activity.progressDialog,
					activity.uiHandler,
					activity.getString(R.string.photos_wall_msg_uploading_fail));
			break;
		case 99:
			PhotosWallApi.postDialogFailure(activity.progressDialog, activity.uiHandler,
					activity.getString(R.string.photos_wall_msg_dealing_error));
			// The network-error toast appears only if the dialog is not showing after the failure
			// post, so an error still reaches the user without a dialog.
			if (!PhotosWallApi.isDialogShowing(activity.progressDialog)) {
				Toast.makeText(activity, activity.getString(R.string.photos_wall_msg_network_error),
						Toast.LENGTH_SHORT).show();
			}
			activity.refreshGridView.onRefreshComplete();
			activity.updateEmptyView(false);
			break;
		}
	}
}
