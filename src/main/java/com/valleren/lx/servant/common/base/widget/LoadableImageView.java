/*
 * Image view that loads a URL through an ImageLoader created on the first setUrl, which targets
 * this view without rounding; grey and blur are passed to the loader on each setUrl, so changing
 * them affects only later loads.
 */
package com.valleren.lx.servant.common.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadableImageView extends ImageView implements ImageTarget
{
	protected final String tag = "LoadableImageView";
	protected ImageLoader<LoadableImageView> loader;
	private boolean blur = false;
	private boolean grey = false;

	public LoadableImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public LoadableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LoadableImageView(Context context) {
		super(context);
	}

	@Override
	public void reset() {}
	
	/**
	 * Runs once, right after the loader is created and before its first load, so subclasses can
	 * configure the loader.
	 */
	protected void attachLoader(ImageLoader<?> loader){}

	@Override
	protected void onDraw(Canvas c) {
		// Failures in the loader's drawing are printed and swallowed, so the image is still drawn
		// on top.
		try {
			if (loader != null) {
				loader.draw(c);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDraw(c);
	}
	
	public void setBlur(boolean blur)
	{
		this.blur = blur;
	}
	
	public void setGrey(boolean grey)
	{
		this.grey = grey;
	}

	public void setImageBitmapFromLoader(Bitmap bmp) {
		super.setImageBitmap(bmp);
	}

	public void setUrl(String url)
	{
		if (loader == null)
		{
			loader = new ImageLoader<LoadableImageView>();
			loader.setRounded(false);
			loader.setTarget(this);
			attachLoader(loader);
		}
		
		loader.setGrey(this.grey);
		loader.setBlur(this.blur);
		loader.load(url);
	}
}
