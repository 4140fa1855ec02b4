/*
 * Loadable image view that sets its loader's target width and height to the same thumbnail
 * dimension.
 */
package com.valleren.lx.servant.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valleren.lx.servant.DimenRes;

public class LoadableThumbImageView extends LoadableImageView
{

	public LoadableThumbImageView(Context context) {
		super(context);
	}

	public LoadableThumbImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public LoadableThumbImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void attachLoader(ImageLoader<?> loader){
		super.attachLoader(loader);
		
		// Both sides come from one dimension resource, converted to pixels, and are set only once
		// because the hook runs only when the loader is created.
		loader.setTargetWidth(getContext().getResources().getDimensionPixelSize(DimenRes.queen_thumbnail_size));
		loader.setTargetHeight(getContext().getResources().getDimensionPixelSize(DimenRes.queen_thumbnail_size));
	}
}
