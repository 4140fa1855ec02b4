/*
 * Loads one url at a time for a single target through the host's image loader. Stale answers are
 * dropped by comparing each callback's url with the latest one requested. load marks the loader
 * busy and invalidates a view target, so that target's draw pass, which must call draw here,
 * paints the loading indicator. setTarget must run before load, since both the empty-url path and
 * the callbacks use the target.
 */
package com.valleren.lx.servant.common.base.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.servant.common.view.BitmapBlurHelper;
import com.valleren.lx.servant.common.view.LoadingIndicator;

/**
 * 一个图片控件的加载器：用宿主的图片加载器取图（可指定目标尺寸），按设置变灰或模糊后交给目标；
 * 加载中，目标是控件时在它上面画加载指示。
 */
public class ImageLoader<T extends ImageTarget> {

	private T target;
	/** 圆形显示由目标控件自己负责，这里只记下 */
	private boolean rounded;
	private boolean grey;
	private boolean blur;
	private int targetWidth;
	private int targetHeight;
	private String url;
	private boolean loading;
	private LoadingIndicator indicator;

	public void setTarget(T target) {
		this.target = target;
	}

	public void setRounded(boolean rounded) {
		this.rounded = rounded;
	}

	public void setGrey(boolean grey) {
		this.grey = grey;
	}

	public void setBlur(boolean blur) {
		this.blur = blur;
	}

	public void setTargetWidth(int width) {
		targetWidth = width;
	}

	public void setTargetHeight(int height) {
		targetHeight = height;
	}

	/** 加载地址的图片；空地址让目标回到初始状态 */
	public void load(String url) {
		this.url = url;
		if (url == null || url.length() == 0) {
			loading = false;
			target.reset();
			return;
		}
		loading = true;
		DisplayMetrics screen = LXApplication.getInstance().getResources().getDisplayMetrics();
		// Both sizes must be positive to be used; if only the width is set, the decode size falls
		// back to the full screen, such as 1080x1920.
		ImageSize size = targetWidth > 0 && targetHeight > 0 ? new ImageSize(targetWidth, targetHeight)
				: new ImageSize(screen.widthPixels, screen.heightPixels);
		final String requested = url;
		// 每个加载器是自己的目标：按地址共用的目标会让同时显示同一张图的两个控件互相取消
		NonViewAware aware = new NonViewAware(url, size, ViewScaleType.CROP) {
			@Override
			public int getId() {
				return System.identityHashCode(ImageLoader.this);
			}
		};
		LXApplication.getInstance().getImageLoader().displayImage(url, aware, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loaded) {
				// Example: load("a") then load("b"); when a finishes, "a" no longer equals url
				// "b", so its bitmap is dropped and loading stays true until b answers.
				if (requested.equals(ImageLoader.this.url)) {
					loading = false;
					target.setImageBitmap(process(loaded));
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				if (requested.equals(ImageLoader.this.url)) {
					loading = false;
					invalidateTarget();
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				if (requested.equals(ImageLoader.this.url)) {
					loading = false;
					invalidateTarget();
				}
			}
		});
		// Redraws the view right after the request starts so the indicator appears; if a callback
		// has already answered, loading is false by now and nothing is drawn.
		invalidateTarget();
	}

	private Bitmap process(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// Blur runs before grey, so with both set the blurred image is the one desaturated.
		if (blur) {
			bitmap = BitmapBlurHelper.blur(bitmap);
		}
		if (grey) {
			// Draws into a new ARGB_8888 bitmap of the same size through a zero-saturation filter,
			// leaving the loaded or blurred bitmap unchanged.
			Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			ColorMatrix matrix = new ColorMatrix();
			matrix.setSaturation(0);
			Paint paint = new Paint();
			paint.setColorFilter(new ColorMatrixColorFilter(matrix));
			new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
			bitmap = out;
		}
		return bitmap;
	}

	private void invalidateTarget() {
		if (target instanceof View) {
			((View) target).invalidate();
		}
	}

	/** 加载中在目标控件上画加载指示 */
	public void draw(Canvas canvas) {
		if (loading && target instanceof View) {
			View view = (View) target;
			if (indicator == null) {
				// Created on the first drawn load and reused afterwards.
				indicator = new LoadingIndicator();
			}
			indicator.drawLoading(view, canvas, view.getMeasuredWidth(), view.getMeasuredHeight(), true);
		}
	}
}
