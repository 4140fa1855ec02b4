/*
 * Draws a one-hour countdown bar from two bitmaps set by attributes: a full-width background, and
 * a progress image clipped and stretched to the elapsed fraction. The text below the bar shows the
 * time remaining. A Timer runs a ProgressTask at a 1000 ms period. tick advances the clock one
 * second and calls the listener once each time an hour completes, then wraps to zero. The timer
 * starts in the constructor, is cancelled on detach and is rebuilt on reattach.
 */
package com.valleren.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.lx.help.R;
import com.valleren.util.DensityUtil;
import com.valleren.util.TimeUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定进度条，定时器1小时
 * 
 */
public class CommonProgressBar extends View {

	/**
	 * Fraction of the hour elapsed, in 0..1. It is recomputed by tick, and drawProgress scales
	 * both rectangles by it.
	 */
	private float progress = 0.5f;
	private long currentTime = 0;
	private Action timeListener;

	private Rect progressSrcRect = new Rect();
	private Rect bgSrcRect = new Rect();
	private Rect progressDstRect = new Rect();
	private Rect bgDstRect = new Rect();
	private TimerTask timerTask;
	private Bitmap progressBitmap;
	private Bitmap bgBitmap;
	private Paint timePaint;
	private Paint shadowPaint;
	private Timer timer;
	private int barHeight;
	private int viewWidth;// view的宽度
	private boolean finished = false;
	private Context context;
	private int configuredHeight;
	private int bgResId;
	private int progressResId;

	public CommonProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonProgressBar);
		bgResId = a.getResourceId(1, 0);
		progressResId = a.getResourceId(2, 0);
		// Index 0 is the bar height; the default -2 equals ViewGroup.LayoutParams.WRAP_CONTENT,
		// which later means "use the progress bitmap's height".
		configuredHeight = (int) a.getDimension(0, -2);
		bgBitmap = BitmapFactory.decodeResource(getResources(), bgResId);
		progressBitmap = BitmapFactory.decodeResource(getResources(), progressResId);
		a.recycle();
		timePaint = new Paint();
		timePaint.setTextSize(14);
		timePaint.setAntiAlias(true);
		timePaint.setColor(Color.WHITE);
		timePaint.setTypeface(Typeface.DEFAULT_BOLD);

		shadowPaint = new Paint();
		shadowPaint.setTextSize(14);
		shadowPaint.setAntiAlias(true);
		shadowPaint.setColor(Color.BLACK);
		shadowPaint.setTypeface(Typeface.DEFAULT_BOLD);

		// The timer is created and scheduled here, so ticking starts before the view is attached
		// to a window.
		timerTask = new ProgressTask(this);
		if (timer == null) {
			timer = new Timer();
		}

		startTimer();
	}

	/**
	 * Schedules timerTask with no delay and a 1000 ms period on the timer's background thread.
	 */
	private void startTimer() {
		if (timer != null) {
			timer.schedule(timerTask, 0, 1000);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A null timer means a detach cancelled it. A cancelled Timer cannot be reused and a
		// TimerTask cannot be scheduled twice, so both are created fresh.
		if (timer == null) {
			timer = new Timer();
			timerTask = new ProgressTask(this);
			startTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancelling stops the background thread. Setting the field to null is what lets
		// onAttachedToWindow restart.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDetachedFromWindow();
	}

	private void drawTime(Canvas canvas) {

		//剩余毫秒数格式化为文字
		String str = TimeUtil.formatDuration(3600 * 1000 - currentTime, false);

		int widthShadow = (int) timePaint.measureText(str);
		int width = (int) shadowPaint.measureText(str);
		int addWidth = DensityUtil.dipToPx(context, 1.5f);
		// Places the text baseline 1.5 dp below the bar. The bar's height is the progress bitmap's
		// height in WRAP_CONTENT mode, and barHeight otherwise.
		int h = barHeight == -2 ? progressBitmap.getHeight() : barHeight;
		// The black copy is drawn half a pixel right and down before the white copy, giving the
		// white text a slight shadow.
		canvas.drawText(str, ((viewWidth - width) / 2) + 0.5f, h + addWidth + 0.5f, shadowPaint);
		canvas.drawText(str, (viewWidth - widthShadow) / 2, h +addWidth, timePaint);
	}

	/**
	 * Adds 1000 ms, matching the timer period. postInvalidate is used because the platform allows
	 * it from threads other than the UI thread.
	 */
	final void tick() {
		currentTime += 1000;
		// At 3 600 000 ms the listener runs, guarded by finished so it fires once per lap. The
		// clock then wraps to 0, and the next tick clears finished.
		if (currentTime >= 3600 * 1000) {
			if (timeListener != null && !finished) {
				finished = true;
				timeListener.execute();
			}
			currentTime = 0;
		} else {
			finished = false;
		}
		// For example, currentTime = 900 000 gives progress 0.25.
		progress = (currentTime) / (3600f * 1000f);
		this.postInvalidate();
	}

	private void drawProgress(Canvas canvas) {
		final Rect progressSrcRect = this.progressSrcRect;
		final Rect bgSrcRect = this.bgSrcRect;
		final Rect progressDstRect = this.progressDstRect;
		final Rect bgDstRect = this.bgDstRect;

		bgSrcRect.set(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
		// The source is clipped to the elapsed share of the progress bitmap. With progress 0.25
		// and a 200 px bitmap, only the left 50 px are used.
		progressSrcRect.set(0, 0, (int) (progressBitmap.getWidth() * progress), progressBitmap.getHeight());

		int h;
		if (barHeight == -2) {
			h = progressBitmap.getHeight();
		} else {
			h = barHeight;
		}

		// The same fraction of the view width is the destination, so on a 400 px view those 50
		// source px are stretched to 100 px. The background always fills the full width.
		progressDstRect.set(0, 0, (int) (viewWidth * progress), h);
		bgDstRect.set(0, 0, viewWidth, h);
		canvas.drawBitmap(bgBitmap, bgSrcRect, bgDstRect, null);
		canvas.drawBitmap(progressBitmap, progressSrcRect, progressDstRect, null);

	}

	public Action getOnTimeCircleOk() {
		return timeListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawProgress(canvas);
		drawTime(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int width = getMeasuredWidth();// 获得xml里面的长度
		int height = getMeasuredHeight();
		viewWidth = width;
		barHeight = configuredHeight;
		// MATCH_PARENT (-1) takes the measured height. WRAP_CONTENT (-2) is kept as a marker, and
		// any other value is used as a pixel height.
		if (configuredHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
			barHeight = height;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setBarTextSize(int size) {
		timePaint.setTextSize(size);
		shadowPaint.setTextSize(size);
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	/**
	 * 进度条结观察者
	 
	 */
	public void setOnTimeCircleOk(Action timeListener) {
		this.timeListener = timeListener;
	}

}
