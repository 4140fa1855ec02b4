/*
 * A CircularImage that changes only getDefaultRadius, returning 10000 in place of the base value;
 * its three constructors pass their arguments straight to the base class.
 */
package com.valleren.lxanything.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valleren.view.CircularImage;

/**
 * 完全圆形
 * 
 */
public class AnythingCirculateImage extends CircularImage {

    public AnythingCirculateImage(Context context) {
        super(context);
    }

    public AnythingCirculateImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnythingCirculateImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * No attribute or field is read here, so every instance gets the same radius of 10000.
     */
    @Override
    protected float getDefaultRadius() {
        return 10000;
    }
}
