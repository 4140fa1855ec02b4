package com.valleren.lx.scene.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * The camera takes a picture into a new file, which joins the dynamic when it comes back (request 7016).
 */
class TakePhotoClickListener implements View.OnClickListener {

	/**
	 * Activity that launches the camera and therefore receives the result.
	 */
	final ScDynamicPublishFragment owner;
	final Activity activity;

	TakePhotoClickListener(ScDynamicPublishFragment owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The action dialog closes first so it is not left above the camera screen.
		owner.actionDialog.dismiss();
		// mkdirs creates any missing parent folders under external storage before the file path is
		// built.
		File dir = new File(Environment.getExternalStorageDirectory(), "tixa/save");
		dir.mkdirs();
		// The path is stored on the fragment before the camera starts, so the result handler can
		// find the file; the millisecond timestamp gives each shot its own name, such as scene_
		// followed by the current time.
		owner.tempPath = new File(dir, "scene_" + System.currentTimeMillis() + ".jpg").getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full image to this file instead of returning a
		// thumbnail.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(owner.tempPath)));
		// Started from the activity, so the result arrives in the activity's onActivityResult with
		// code 7016, and that handler must check the same code.
		activity.startActivityForResult(intent, 7016);
	}
}
