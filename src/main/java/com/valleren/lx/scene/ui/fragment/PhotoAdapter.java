/*
 * bind must run first: it fixes the row's first index, finds its three slots and draws them.
 * refresh then redraws the row from the publish fragment's mediaList and must be called again
 * whenever that list changes.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.valleren.lx.help.R;
import com.valleren.lx.scene.model.MediaInfo;
import com.valleren.lx.servant.common.ServantUtils;

/**
 * One row of three picture slots of the dynamic being written, from a given index of its
 * pictures: a slot shows a picture (tapping a video asks to drop it), the first free slot adds
 * pictures, the others stay empty. A dynamic takes six.
 */
class PhotoAdapter {

	final ScDynamicPublishFragment fragment;
	private final ImageView[] slots = new ImageView[3];
	private int start;

	PhotoAdapter(ScDynamicPublishFragment fragment) {
		this.fragment = fragment;
	}

	void bind(View layout, int start) {
		this.start = start;
		slots[0] = (ImageView) layout.findViewById(R.id.sc_photo_slot_0);
		slots[1] = (ImageView) layout.findViewById(R.id.sc_photo_slot_1);
		slots[2] = (ImageView) layout.findViewById(R.id.sc_photo_slot_2);
		refresh();
	}

	void refresh() {
		int count = fragment.mediaList.size();
		for (int i = 0; i < slots.length; i++) {
			final int index = start + i;
			ImageView slot = slots[i];
			// With 4 items and start 3, slot 0 shows item 3, slot 1 (index 4 equals count) becomes
			// the add button, and slot 2 is hidden.
			if (index < count) {
				final MediaInfo media = fragment.mediaList.get(index);
				slot.setVisibility(View.VISIBLE);
				if (media.getType() == 2) {
					slot.setImageResource(R.drawable.sc_video_placeholder);
				} else {
					ServantUtils.loadImage(slot, media.getPath().startsWith("/") ? "file://" + media.getPath() : media.getPath());
				}
				// Only type 2 items get a click listener; the listener is set to null for all
				// other items, so a reused slot drops any old one.
				slot.setOnClickListener(media.getType() == 2 ? new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						fragment.showVideoDeleteDialog(index);
					}
				} : null);
			} else if (index == count && count < 6) {
				slot.setVisibility(View.VISIBLE);
				slot.setImageResource(R.drawable.sc_photo_add);
				slot.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The request size is read at click time: with 4 items held, it asks for
						// 2.
						fragment.showPickDialog(fragment.getActivity(), 6 - fragment.mediaList.size(), 7015);
					}
				});
			} else {
				slot.setVisibility(View.INVISIBLE);
				slot.setOnClickListener(null);
			}
		}
	}
}
