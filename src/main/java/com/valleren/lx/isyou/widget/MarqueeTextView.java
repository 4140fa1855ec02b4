/*
 * Scrolls its text leftwards in a loop by posting itself as a Runnable: each run moves the content
 * 2 px and reposts after 10 ms, restarting from the right edge once the text has fully left.
 * onDraw measures the text on the first draw and stops the loop if it fits, and startMarquee sets
 * a start offset of 20 dp before starting.
 */
package com.valleren.lx.isyou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valleren.util.DensityUtil;

public class MarqueeTextView extends TextView implements Runnable {

	private int offset;
	private int textWidth;
	private boolean noScroll = false;
	/**
	 * Set once on the first draw and never cleared, so the width and fit check reflect the text at
	 * that moment.
	 */
	private boolean measured = false;
	private Context context;
	
	public MarqueeTextView(Context context) {
		super(context);
		this.context = context;
	}
	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	private void getTextWidth() {
		Paint paint = this.getPaint();
		String str = this.getText().toString();
		textWidth = (int) paint.measureText(str);
	}
	public void startScrolling() {
		noScroll = false;
		// Removing pending runs first keeps at most one loop alive, so repeated calls do not speed
		// the scrolling up.
		removeCallbacks(this);
        post(this);		
	}
	public void startMarquee() {
		this.offset = DensityUtil.dpToPx(context, 20.0F);
		this.startScrolling();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!measured) {
			getTextWidth();
			// Text that fits into the view does not scroll
			if (textWidth < getWidth() - DensityUtil.dpToPx(context, 36.0F)) {
				noScroll = true;
			}
			measured = true;
		}
	}
	@Override
	public void run() {
		if (!noScroll) {
			// Once the text has left on the left side, restart it from the right edge
			if (-offset >= textWidth) {
				scrollTo(textWidth, 0);
				offset = getWidth();
			}
			// 2 px every 10 ms is at most about 200 px per second; the loop ends only when
			// noScroll is true at a run.
			offset -= 2;
			scrollTo(-offset, 0);
			postDelayed(this, 10);
		}
	}
}
