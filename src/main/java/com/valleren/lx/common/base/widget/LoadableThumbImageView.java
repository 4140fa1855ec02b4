/*
 * A LoadableImageView whose loader caps decoded images at the thumbnail dimension in both width
 * and height.
 */
package com.valleren.lx.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valleren.lx.help.R;

public class LoadableThumbImageView extends LoadableImageView {

	public LoadableThumbImageView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public LoadableThumbImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
    @Override
    protected void configureLoader(ImageLoader2<?> imageLoader) {
    	super.configureLoader(imageLoader);
    	// Both limits read the same dimension resource, so the bound is square.
    	imageLoader.setMaxWidth(getContext().getResources().getDimensionPixelSize(R.dimen.queen_thumbnail_size));
    	imageLoader.setMaxHeight(getContext().getResources().getDimensionPixelSize(R.dimen.queen_thumbnail_size));
    }
}
