package com.valleren.view;

import android.graphics.BitmapFactory;

/**
 * What BitmapManager knows of one thread: whether it may decode, and the options of the decode it
 * is running, through which that decode can be cancelled.
 */
class ThreadState {
	BitmapManager.State state = BitmapManager.State.ALLOW;
	BitmapFactory.Options decoder;
}
