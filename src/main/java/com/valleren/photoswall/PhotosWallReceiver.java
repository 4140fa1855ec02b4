/*
 * Broadcast receiver that reloads the photos wall albums. An intent whose isUpdateAll extra is
 * true calls refreshAlbumsNow. Any other intent, including one without the extra, calls
 * refreshAlbumsWithDialog.
 */
package com.valleren.photoswall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PhotosWallReceiver extends BroadcastReceiver {
	final PhotosWallActivity activity;
	
	PhotosWallReceiver(PhotosWallActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		boolean isUpdateAll = intent.getBooleanExtra("isUpdateAll", false);
		if (isUpdateAll) {
			activity.refreshAlbumsNow();
		} else {
			activity.refreshAlbumsWithDialog();
		}
	}
}
