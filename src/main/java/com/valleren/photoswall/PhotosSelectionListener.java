/*
 * rowIndex receives the tapped row's first photo index and photoIndex its slot, 0 to 3.
 */
package com.valleren.photoswall;

public interface PhotosSelectionListener {
	public void onPhotoClicked(int rowIndex, int photoIndex);
}
