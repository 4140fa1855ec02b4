/*
 * Subclasses PhotoView and only forwards the three standard view constructors, so it can be built
 * in code or inflated from XML with attributes and a default style.
 */
package com.valleren.lx.scene.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valleren.util.imageViewPager.PhotoView;

/**
 * 能够放大缩小的图片控件
 */
public class QueenPhotoView extends PhotoView {
    public QueenPhotoView(Context context) {
        super(context);
    }

    public QueenPhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public QueenPhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }
}
