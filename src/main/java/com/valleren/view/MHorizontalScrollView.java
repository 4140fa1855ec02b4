/*
 * A HorizontalScrollView with an elastic edge effect: when the content sits at either end and the
 * finger keeps dragging, the first child is shifted by a quarter of the finger movement, and on
 * release it snaps back to its saved bounds. onFinishInflate captures that child, and touch
 * handling is skipped while there is none. Scroll changes are passed to an optional
 * HorizontalScrollListener. startScroll runs a timer task every millisecond unless scrollDisabled
 * is set.
 */
package com.valleren.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.Timer;
import java.util.TimerTask;

public class MHorizontalScrollView extends HorizontalScrollView
{
	private View contentView;
	private float lastX;
	private TimerTask scrollTask;
	/**
	 * Bounds of the content before the elastic shift; empty means no shift is in progress, which
	 * hasMoved reports.
	 */
	private Rect originalRect = new Rect();

	boolean contentWidthSet = false;
	int contentWidth;
	Timer timer;
	int dX;
	int dY;
	Runnable scrollRunnable;
	int cData;
	int cDataCopy;
	boolean scrollDisabled = false;
	HorizontalScrollListener scrollListener;

	boolean pendingFlag = false;

	Handler handler = new HorizontalScrollHandler(this);

	public MHorizontalScrollView(Context context)
	{
		super(context);
		init();
	}

	public MHorizontalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public MHorizontalScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private void init()
	{
		scrollRunnable = new ScrollSettleRunnable(this);
		setOnTouchListener(new ScrollTouchListener(this));
	}

	private void createScrollTask()
	{
		scrollTask = new ScrollTimerTask(this);
	}

	final void startScroll(int dx, int dy)
	{
		this.dX = dx;
		this.dY = dy;
		createScrollTask();
		if (scrollTask != null && !scrollDisabled)
		{
			// A daemon timer does not keep the process alive; the task first runs after 1 ms and
			// then every 1 ms.
			timer = new Timer(true);
			timer.schedule(scrollTask, 1, 1);
		}
	}

	public void restoreLayout()
	{
		// Assumes contentView is set; clearing the rectangle afterwards makes the next edge drag
		// take a fresh snapshot.
		contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
		originalRect.setEmpty();
	}

	public void handleTouch(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			// The difference is truncated before dividing: a drag from x=100 to x=60 gives 40/4 =
			// 10, moving the content 10 px left, while moves under 4 px give 0 and are lost
			// because lastX is updated anyway.
			int offset = (int) (lastX - curX) / 4;
			lastX = curX;
			if (isAtEdge())
			{
				// The first move at an edge only records the bounds; shifting starts with the
				// following move.
				if (originalRect.isEmpty())
				{
					originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
				}
				else
				{
					// Left and right move by the same offset, so the content keeps its width.
					contentView.layout(contentView.getLeft() - offset, contentView.getTop(), contentView.getRight() - offset, contentView.getBottom());
				}
			}
			
			break;
		case MotionEvent.ACTION_UP:
			if (hasMoved())
			{
				restoreLayout();
			}
			break;
		}
	}

	public boolean hasMoved()
	{
		return !originalRect.isEmpty();
	}

	public boolean isAtEdge()
	{
		// With content 1000 px wide in a 400 px view, the right edge is at scrollX 600; content
		// narrower than the view gives a negative limit, but scrollX 0 still counts as an edge.
		int maxScroll = contentView.getMeasuredWidth() - getWidth();
		int scrollX = getScrollX();
		return scrollX == 0 || scrollX == maxScroll;
	}

	@Override
	protected void onFinishInflate()
	{
		// Only the first child is used as the shifted content.
		if (getChildCount() > 0)
			contentView = getChildAt(0);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null)
			scrollListener.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if (contentView == null)
		{
			return super.onTouchEvent(ev);
		}
		handleTouch(ev);
		return super.onTouchEvent(ev);
	}

	public void setCData(int cData)
	{
		// Both fields receive the same value here.
		this.cData = cData;
		this.cDataCopy = cData;
	}

	public void setContentWith(int contentWith)
	{
		this.contentWidth = contentWith;
		contentWidthSet = true;
	}

	public void setOnScrollListener(HorizontalScrollListener l)
	{
		this.scrollListener = l;
	}

}
