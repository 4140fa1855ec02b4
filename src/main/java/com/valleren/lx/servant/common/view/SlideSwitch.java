/*
 * Draws the whole switch in onDraw: a grey pill, a themed pill over it whose alpha follows
 * bgAlpha, and a white knob at currentX. A click starts a background thread that runs
 * SlideAnimationRunnable with this view and the handler; from that thread it moves the shared
 * fields and calls refresh. The sliding flag lets only one slide run at a time. Positions come
 * from onSizeChanged, so a state set before layout is placed when the size first arrives.
 */
package com.valleren.lx.servant.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动开关：点一下，滑块在后台线程里一步步滑到另一端（SlideAnimationRunnable），结束后在主线程
 * 告诉 SlideSwitchListener 开或关；setState 不带动画、不通知监听器。
 */
public class SlideSwitch extends View {

	private static final int THEME_COLOR = Color.rgb(0x3c, 0xb3, 0x71);

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final SlideSwitchHandler handler = new SlideSwitchHandler(this);

	SlideSwitchListener toggleListener;
	boolean checked;
	/** 滑块左边的位置：minX 为关，maxX 为开 */
	int currentX;
	int lastX;
	int minX;
	int maxX;
	/** 开的底色的透明度，随滑块位置从 0 到 255 */
	int bgAlpha;
	private boolean sliding;

	public SlideSwitch(Context context) {
		this(context, null);
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// The default size is 52×30 dp scaled by density. resolveSize lets an exact parent size,
		// or a smaller limit, take precedence.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		minX = 0;
		// The knob is a circle as wide as the view is high, so its left edge moves from 0 to w −
		// h. At 52×30 dp on density 2, that is 0 to 44 px. Math.max keeps the range non-negative
		// when the view is taller than it is wide.
		maxX = Math.max(0, w - h);
		// The knob is placed from checked on every size change, so a state set before layout ends
		// up in the right spot.
		currentX = checked ? maxX : minX;
		lastX = currentX;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = getHeight();
		rect.set(0, 0, getWidth(), h);
		paint.setColor(Color.LTGRAY);
		canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
		paint.setColor(THEME_COLOR);
		paint.setAlpha(bgAlpha);
		canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
		paint.setColor(Color.WHITE);
		paint.setAlpha(255);
		// A radius of h/2 − 2 leaves a 2-pixel ring of track visible around the knob.
		canvas.drawCircle(currentX + h / 2f, h / 2f, h / 2f - 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_UP on an enabled view toggles the switch. Returning true for every event
		// keeps the gesture coming here, so a disabled switch swallows touches without toggling.
		if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
			performClick();
		}
		return true;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		slideTo(!checked);
		return true;
	}

	/**
	 * Being synchronized on the view makes checking and setting sliding one step for concurrent
	 * callers. A click made during a slide is dropped, not queued. The worker thread clears the
	 * flag after the runnable returns.
	 */
	private synchronized void slideTo(final boolean on) {
		if (sliding) {
			return;
		}
		sliding = true;
		final Runnable slide = new SlideAnimationRunnable(this, on, handler);
		new Thread(new Runnable() {
			@Override
			public void run() {
				slide.run();
				sliding = false;
			}
		}, "slide-switch").start();
	}

	/** 直接设为开或关 */
	public void setState(boolean on) {
		// Sets the position and the alpha in one step, with no thread and no listener call.
		checked = on;
		currentX = on ? maxX : minX;
		lastX = currentX;
		bgAlpha = on ? 255 : 0;
		invalidate();
	}

	public void setSlideListener(SlideSwitchListener listener) {
		toggleListener = listener;
	}

	/** 滑动线程里请求重画 */
	void refresh() {
		// Uses postInvalidate because it is called from the slide thread, where invalidate cannot
		// be used.
		postInvalidate();
	}
}
