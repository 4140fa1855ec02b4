/*
 * An ImageView whose picture is fetched from a URL by an ImageLoader2. The loader is created on
 * the first setUrl, and the corner radius, grey and blur values set beforehand are copied into it
 * on each setUrl, so changing them only affects the next load.
 */
package com.valleren.lx.common.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadableImageView extends ImageView implements ImageLoadable {
	protected final String tag = "LoadableImageView";
	private boolean grey;
	private float cornerRadius;
	private boolean blur;
	protected ImageLoader2<LoadableImageView> imageLoader;

	public LoadableImageView(Context context) {
		super(context);
	}

	public LoadableImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public float getCornerRadius() {
		return cornerRadius;
	}

	@Override
	public void release() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The loader paints first and the ImageView content is drawn over it. A loader exception
		// is only printed, so the normal draw still happens.
		try {
			if (imageLoader != null)
				imageLoader.draw(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDraw(canvas);
	}

	public void setBlur(boolean blur) {
		this.blur = blur;
	}

	public void setCornerRadius(float cornerRadius) {
		this.cornerRadius = cornerRadius;
	}

	public void setGrey(boolean grey) {
		this.grey = grey;
	}

	public void setImageBitmapFromLoader(Bitmap bmp) {
		super.setImageBitmap(bmp);
	}

	protected void configureLoader(ImageLoader2<?> imageLoader) {
		
	}

	public void setUrl(String url) {
		if (imageLoader == null) {
			imageLoader = new ImageLoader2<LoadableImageView>();
			imageLoader.setFadeIn(false);
			imageLoader.setTarget(this);
			// This runs once per view, when the loader is created, so the limits a subclass sets
			// here apply to all later loads.
			configureLoader(imageLoader);
		}
		imageLoader.setCornerRadius(cornerRadius);
		imageLoader.setGrey(grey);
		imageLoader.setBlur(blur);
		imageLoader.load(url);
	}

}
