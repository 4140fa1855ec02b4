/*
 * Turns a picker result into a list of paths, then adds them to ScDynamicPublishFragment and
 * refreshes its photo rows and change handling.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.feed.PicUploadResultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures (or video) join the dynamic; a photo just taken comes from the path the camera wrote.
 */
class PickResultCallback implements PicUploadResultHandler.ResultCallback {

	final ScDynamicPublishFragment owner;
	final int requestCode;

	PickResultCallback(ScDynamicPublishFragment owner, int requestCode) {
		this.owner = owner;
		this.requestCode = requestCode;
	}

	@Override
	public void onResult(int code, List<String> paths) {
		ArrayList<String> added = new ArrayList<String>();
		// Code 7016 uses the owner's tempPath instead of the returned paths, 7015 and 7014 take
		// the given paths, and any other code adds nothing, so the method returns early.
		if (code == 7016 && owner.tempPath != null) {
			added.add(owner.tempPath);
		} else if (code == 7015 || code == 7014) {
			added.addAll(paths);
		}
		if (added.isEmpty()) {
			return;
		}
		owner.addPicturePaths(added);
		owner.refreshPhotoGroups();
		owner.onPhotoChanged();
	}
}
