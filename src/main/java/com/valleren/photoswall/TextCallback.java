/*
 * Single-method callback that AlbumItemAdapter calls with the new text when the title row changes.
 */
package com.valleren.photoswall;

public interface TextCallback {
	public void onTextChanged(String text);
}
