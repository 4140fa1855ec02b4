/*
 * Drives one row of three photo slots for a post. The slots map to owner.photoPaths at baseIndex,
 * baseIndex+1 and baseIndex+2. bindSlot must run first to look up the slot views and register this
 * object for their clicks. refreshPhotos then shows photos, a pick slot right after the last
 * photo, and hides later slots. Taps open the picker, preview a photo, or remove one and ask the
 * owner to rebuild the layout, which shares photoPaths with every row.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.widget.LoadableImageView;

public class TrendPostPhotoGrid implements android.view.View.OnClickListener{
	final TrendPostFragment owner;
	public TrendPostPhotoGrid(TrendPostFragment owner){
		this.owner=owner;

	}
	 /**
	  * Slots are handled from 2 down to 0 so that the pick slot set for the next position
	  * overwrites the INVISIBLE set just before it. With baseIndex 3 and four photos, slot 2 is
	  * hidden, slot 1 becomes the pick slot and slot 0 shows the photo at index 3. With six or
	  * more photos, all three slots show photos and this row has no pick slot.
	  */
	 final void refreshPhotos() {
	        if (owner.photoPaths.size() >= baseIndex + 3) {
	            showPhotoSlot(group2, photo2, delete2, owner.photoPaths.get(baseIndex + 2));
	        } else {
	            group2.setVisibility(View.INVISIBLE);
	        }
	        if (owner.photoPaths.size() >= baseIndex + 2) {
	            if (owner.photoPaths.size() == baseIndex + 2) {
	                 showEmptySlot(group2, photo2, delete2);
	            }
	            showPhotoSlot(group1, photo1, delete1, owner.photoPaths.get(baseIndex + 1));
	        } else {
	            group1.setVisibility(View.INVISIBLE);
	        }
	        if (owner.photoPaths.size() >= baseIndex + 1) {
	            if (owner.photoPaths.size() == baseIndex + 1) {
	                 showEmptySlot(group1, photo1, delete1);
	            }
	            String photoPath = owner.photoPaths.get(baseIndex);
	            showPhotoSlot(group0, photo0, delete0, photoPath);
	        } else {
                 // When this row starts exactly at the end of the list (size equals baseIndex),
                 // slot 0 becomes the pick slot; a smaller list also ends up here.
                 showEmptySlot(group0, photo0, delete0);
	        }
	    }
	 /**
	  * The whole path list goes to the preview as an array with i as the starting position, so the
	  * user can swipe through every photo, not just this row's.
	  */
	 private void previewPhoto(int i) {
	        if (owner.photoPaths != null && !owner.photoPaths.isEmpty()) {
	            ServantUtils.openImagePreview(owner.getActivity(), String.valueOf(owner.getAppId()), owner.photoPaths.toArray(new String[owner.photoPaths.size()]), i);
	        }
	    }

	    /**
	     * The pick slot uses CENTER scaling for the picker icon and hides delete, since there is
	     * nothing to remove.
	     */
	    private void showEmptySlot(View group, LoadableImageView image, View delete) {
	        group.setVisibility(View.VISIBLE);
	        image.setVisibility(View.VISIBLE);
	        image.setScaleType(ImageView.ScaleType.CENTER);
	        image.setImageResource(DrawableRes.queen_photo_pick);
	        delete.setVisibility(View.INVISIBLE);
	    }

	    private void showPhotoSlot(View group, LoadableImageView image, View delete, String photoPath) {
	        group.setVisibility(View.VISIBLE);
	        image.setVisibility(View.VISIBLE);
	        // The old drawable is cleared before the new URL loads so a reused slot never shows
	        // the previous photo while loading.
	        image.setImageDrawable(null);
	        image.setUrl(photoPath);
	        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        delete.setVisibility(View.VISIBLE);
	    }

	    /**
	     * Slot n (0 to 2) shows owner.photoPaths at index baseIndex + n; all these views are null
	     * until bindSlot runs.
	     */
	    private View group0;
	    private LoadableImageView photo0;
	    private View delete0;
	    private View group1;
	    private LoadableImageView photo1;
	    private View delete1;
	    private View group2;
	    private LoadableImageView photo2;
	    private View delete2;
	    private int baseIndex;

	    /**
	     * Slots 1 and 2 start hidden, and slot 0's visibility is left to refreshPhotos.
	     */
	    public void bindSlot(View slot, int baseIndex) {
	        this.baseIndex = baseIndex;
	        group0 = slot.findViewById(ServantIds.ms_photo_group_0);
	        photo0 = (LoadableImageView) slot.findViewById(ServantIds.ms_photo_0);
	        delete0 = slot.findViewById(ServantIds.ms_photo_delete_0);
	        photo0.setOnClickListener(this);
	        delete0.setOnClickListener(this);
	        group1 = slot.findViewById(ServantIds.ms_photo_group_1);
	        photo1 = (LoadableImageView) slot.findViewById(ServantIds.ms_photo_1);
	        delete1 = slot.findViewById(ServantIds.ms_photo_delete_1);
	        photo1.setOnClickListener(this);
	        delete1.setOnClickListener(this);
	        group1.setVisibility(View.INVISIBLE);
	        group2 = slot.findViewById(ServantIds.ms_photo_group_2);
	        photo2 = (LoadableImageView) slot.findViewById(ServantIds.ms_photo_2);
	        delete2 = slot.findViewById(ServantIds.ms_photo_delete_2);
	        photo2.setOnClickListener(this);
	        delete2.setOnClickListener(this);
	        group2.setVisibility(View.INVISIBLE);
	    }

	    @Override
	    public void onClick(View view) {
	        // A photo tap at an index equal to the list size hits the pick slot and opens the
	        // picker with 6 and the current count. Any other photo tap previews from that index.
	        if (view.getId() == ServantIds.ms_photo_0) {
	            if (owner.photoPaths.size() == baseIndex) {
	            	owner.showPhotoPickerDialog(owner.getActivity(), 6, owner.photoPaths.size());
	            } else {
	                previewPhoto(baseIndex);
	            }
	        } else if (view.getId() == ServantIds.ms_photo_1) {
	            if (owner.photoPaths.size() == baseIndex + 1) {
	            	owner.showPhotoPickerDialog(owner.getActivity(), 6, owner.photoPaths.size());
	            } else {
	                previewPhoto(baseIndex + 1);
	            }
	        } else if (view.getId() == ServantIds.ms_photo_2) {
	            if (owner.photoPaths.size() == baseIndex + 2) {
	                owner.showPhotoPickerDialog(owner.getActivity(), 6, owner.photoPaths.size());
	            } else {
	                previewPhoto(baseIndex + 2);
	            }
	        } else if (view.getId() == ServantIds.ms_photo_delete_0) {
	            // Each delete is guarded by a size check, so a tap on a slot whose photo is
	            // already gone does nothing. Removing shifts later paths down by one, which is why
	            // the owner must rebuild every row afterwards.
	            if (owner.photoPaths.size() >= baseIndex + 1) {
	                owner.photoPaths.remove(baseIndex);
	                owner.updatePhotoLayout();
	            }
	        } else if (view.getId() == ServantIds.ms_photo_delete_1) {
	            if (owner.photoPaths.size() >= baseIndex + 2) {
	                owner.photoPaths.remove(baseIndex + 1);
	                owner.updatePhotoLayout();
	            }
	        } else if (view.getId() == ServantIds.ms_photo_delete_2) {
	            if (owner.photoPaths.size() >= baseIndex + 3) {
	                owner.photoPaths.remove(baseIndex + 2);
	                owner.updatePhotoLayout();
	            }
	        }
	    }

}
