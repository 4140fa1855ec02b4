package com.valleren.photoswall;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each edit of a row's text field to the adapter, which stores the album name or subtitle.
 */
class AlbumNameTextWatcher implements TextWatcher {

	final AlbumItemAdapter adapter;
	final int index;

	AlbumNameTextWatcher(AlbumItemAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		adapter.updateAlbumName(index, s);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
