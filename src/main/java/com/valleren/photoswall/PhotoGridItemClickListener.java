/*
 * Handles taps on the upload grid. A tap on a slot holding a selected photo opens the image pager
 * at that position, and a tap on any other slot shows the photo-source dialog.
 */
package com.valleren.photoswall;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.util.CommonHelper;

class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
	final CreateUploadPicturesAct activity;

	PhotoGridItemClickListener(CreateUploadPicturesAct activityContext) {
		activity = activityContext;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Example: with 3 paths selected, positions 0 to 2 open the pager and position 3 shows the
		// dialog. Position 50 opens the pager only when exactly 50 paths are selected.
		if ((position < 50 && position < activity.selectedPhotoPaths.size())
				|| position == 50 && activity.selectedPhotoPaths.size() == 50) {
			String[] array = activity.selectedPhotoPaths.toArray(new String[0]);
			CommonHelper.startImagePager(activity.context, array, position);
		} else {
			activity.photoSourceDialog.show();
		}
	}
}
