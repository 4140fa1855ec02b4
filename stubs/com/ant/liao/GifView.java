// Stand-in for the GifView library (com.ant.liao.GifView, animated-GIF view), which no registry serves.
package com.ant.liao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Stand-in for the GifView library (com.ant.liao, not served): shows a GIF resource with
 * Android's own decoder, android.graphics.Movie, either as its first frame (the cover) or
 * playing. Only the members that the app calls.
 */
public class GifView extends View {

	public enum GifImageType {
		COVER
	}

	private Movie movie;
	private GifImageType imageType = GifImageType.COVER;
	private int showWidth = -1;
	private int showHeight = -1;
	private boolean animating;
	private long startTime;

	public GifView(Context context) {
		super(context);
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public void setGifImageType(GifImageType type) {
		imageType = type;
	}

	/** Size the GIF is drawn at, in pixels. */
	public void setShowDimension(int width, int height) {
		showWidth = width;
		showHeight = height;
		requestLayout();
	}

	/** Decodes the GIF held by a drawable or raw resource; a resource that is no GIF is shown as background. */
	public void setGifImage(int resId) {
		InputStream in = getResources().openRawResource(resId);
		movie = Movie.decodeStream(in);
		try {
			in.close();
		} catch (Exception e) {
			/* Ignore */
		}
		if (movie == null) {
			setBackgroundResource(resId);
		}
		requestLayout();
		invalidate();
	}

	/** Shows the first frame and stops playing. */
	public void showCover() {
		animating = false;
		invalidate();
	}

	/** Plays the GIF in a loop until showCover is called. */
	public void showAnimation() {
		animating = true;
		startTime = 0;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (showWidth > 0 && showHeight > 0) {
			setMeasuredDimension(showWidth, showHeight);
		} else if (movie != null) {
			setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
					resolveSize(movie.height(), heightMeasureSpec));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			return;
		}
		int time = 0;
		if (animating) {
			long now = SystemClock.uptimeMillis();
			if (startTime == 0) {
				startTime = now;
			}
			int duration = movie.duration();
			time = duration > 0 ? (int) ((now - startTime) % duration) : 0;
		}
		movie.setTime(time);
		canvas.save();
		canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
		movie.draw(canvas, 0, 0);
		canvas.restore();
		if (animating) {
			postInvalidateOnAnimation();
		}
	}
}
