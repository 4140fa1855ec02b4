/*
 * Subclass that adds nothing to CircularImage; both constructors pass straight to the parent, so
 * the behaviour is identical.
 */
package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * CircularImage under the name some layouts and callers use.
 */
public class CircleImg extends CircularImage {

	public CircleImg(Context context) {
		super(context);
	}

	public CircleImg(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
