/*
 * Rebuilds SlidingLayer.SavedState objects from a Parcel and allocates arrays of them for
 * Parcelable unparceling.
 */
package com.valleren.lx.servant.common.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<SlidingLayer.SavedState> {
	public SlidingLayer.SavedState createFromParcel(Parcel in) {
		return new SlidingLayer.SavedState(in);
	}

	public SlidingLayer.SavedState[] newArray(int size) {
		return new SlidingLayer.SavedState[size];
	}
}
