/*
 * Carries a photo list to the fragment's photosAdapter. The list is held by reference, so any
 * change made to it before run executes is what setItems receives.
 */
package com.valleren.lx.servant.ui.personal;

import java.util.ArrayList;

/**
 * Posted so that the photo adapter gets its new items when the runnable runs, not when the list is
 * built.
 */
class PhotosUpdateRunnable implements Runnable {
    final PersonalFragment personalFragment;
    final ArrayList list;

    PhotosUpdateRunnable(PersonalFragment personalFragment, ArrayList list) {
        this.personalFragment = personalFragment;
        this.list = list;
    }

    @Override
    public void run() {
        // The whole adapter contents are replaced by this list, not appended to.
        personalFragment.photosAdapter.setItems(list);
    }
}
