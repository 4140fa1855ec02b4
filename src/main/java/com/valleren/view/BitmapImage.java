/*
 * Pairs a bitmap with a rotation in degrees, and derives the matrix and on-screen size needed to
 * draw it rotated.
 */
package com.valleren.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapImage {
	private Bitmap bitmap;
	private int rotation;

	public BitmapImage(Bitmap b) {
		bitmap = b;
		rotation = 0;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return this.bitmap;
	}

	/**
	 * Moves the bitmap centre to the origin, rotates, then moves it to the centre of the rotated
	 * size; with rotation 0 the identity matrix comes back.
	 */
	public Matrix getRotateMatrix() {
		Matrix mtx = new Matrix();
		if (rotation != 0) {
			mtx.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
			mtx.postRotate(rotation);
			mtx.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
		}
		return mtx;
	}

	public boolean isRotated90() {
		// True for odd multiples of 90, where width and height swap; integer division makes 100
		// count as 90 and 180 as unrotated.
		return (rotation / 90) % 2 != 0;
	}

	public int getDisplayHeight() {
		return isRotated90() ? bitmap.getWidth() : bitmap.getHeight();
	}

	public int getDisplayWidth() {
		return isRotated90() ? bitmap.getHeight() : bitmap.getWidth();
	}

}
