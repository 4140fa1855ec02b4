/*
 * Receives the delete-album result for PhotosWallAlbumEditActivity. Failure sends message 99 and
 * posts a delete-failure text. Success cancels the progress, stores the returned album on the
 * activity, then reads the response as an integer to decide whether the screen closes.
 */
package com.valleren.photoswall;

import android.widget.Toast;

import com.valleren.net.LXHTTPException;

class DeleteAlbumListener implements PhotosWallCallback {
	final PhotosWallAlbumEditActivity activity;

	DeleteAlbumListener(PhotosWallAlbumEditActivity contextActivity) {
		activity = contextActivity;
	}

	@Override
	public void onFailure(LXHTTPException e) {
		activity.handler.sendEmptyMessage(99);
		PhotosWallApi.postProgressFailure(activity.handler, activity
				.getString(com.valleren.lx.res.StringIds.photos_wall_msg_delete_fail));
	}

	@Override
	public void onSuccess(Object object, String response) {
		PhotosWallApi.postProgressCancel(activity.handler);
		activity.album = (PhotosWallAlbum) object;
		try {
			// A response of -4 shows the denial toast and leaves the activity open. Any other
			// integer finishes the activity with (2, -1).
			if (Integer.parseInt(response) == -4) {
				Toast.makeText(activity,
						com.valleren.lx.res.StringIds.photos_wall_msg_delete_fail_cause_of_deny, Toast.LENGTH_SHORT)
						.show();
				return;
			}
		} catch (Exception e) {
			// A non-numeric response is handled like a request failure. The progress cancel posted
			// above is already queued, so both tasks run.
			activity.handler.sendEmptyMessage(99);
			PhotosWallApi.postProgressFailure(activity.handler, activity
					.getString(com.valleren.lx.res.StringIds.photos_wall_msg_delete_fail));
			return;
		}
		activity.finishWithResult(2, -1);
	}
}
