/*
 * A view group that sizes itself to hold a full circle of items and places each child on an arc,
 * or stacks them all at the centre when closed. setArc, setChildSize and setExpanded each request
 * a new layout. setExpanded also tells the StatusListener, so animations elsewhere can follow the
 * open or closed state.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its items out, each childSize square, evenly on an arc around its centre from fromDegrees
 * to toDegrees (0 is to the right, clockwise); closed, every item sits at the centre.
 */
public class ArcLayout extends ViewGroup {
	private float fromDegrees = 270f;
	private float toDegrees = 360f;
	private int childSize;
	private boolean expanded;
	private StatusListener statusListener;

	public ArcLayout(Context context) {
		this(context, null);
	}

	public ArcLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Items default to 48 dp converted to pixels with the screen density, for example 96 px at
		// density 2.
		childSize = (int) (48 * context.getResources().getDisplayMetrics().density);
	}

	/** The radius that keeps the items of the arc from overlapping. */
	private int radius() {
		int count = getChildCount();
		// With zero or one item there is no gap to keep, so the radius is just one item size.
		if (count < 2) {
			return childSize;
		}
		double step = Math.toRadians(Math.abs(toDegrees - fromDegrees) / (count - 1));
		// Neighbours are a chord 2r·sin(step/2) apart, and that chord must be at least childSize,
		// with half an item added on top. For example, 4 items of 48 px over 90° give a step of
		// 30°, so 48/(2·0.259)+24 ≈ 116.
		return (int) Math.max(childSize, childSize / (2 * Math.sin(step / 2)) + childSize / 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// One full item is left beyond the radius in every direction, because the measured size
		// ignores which way the arc points.
		int side = 2 * (radius() + childSize);
		// Every child is forced to exactly childSize square, whatever its own layout params say.
		int spec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(spec, spec);
		}
		// resolveSize lets a parent's exact or at-most size override the wanted side.
		setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The centre is in this view's own coordinates, since child.layout takes positions
		// relative to the parent.
		int centerX = (r - l) / 2;
		int centerY = (b - t) / 2;
		int count = getChildCount();
		// The step keeps its sign, so an arc with toDegrees below fromDegrees runs the other way;
		// a lone item sits at fromDegrees.
		float step = count > 1 ? (toDegrees - fromDegrees) / (count - 1) : 0;
		for (int i = 0; i < count; i++) {
			double angle = Math.toRadians(fromDegrees + step * i);
			int x = centerX + (expanded ? (int) (radius() * Math.cos(angle)) : 0);
			// Screen y grows downward, so the default 270 to 360 arc starts straight up (cos 0,
			// sin -1) and ends straight right.
			int y = centerY + (expanded ? (int) (radius() * Math.sin(angle)) : 0);
			View child = getChildAt(i);
			child.layout(x - childSize / 2, y - childSize / 2, x + childSize / 2, y + childSize / 2);
		}
	}

	public void setArc(float fromDegrees, float toDegrees) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		requestLayout();
	}

	public int getChildSize() {
		return childSize;
	}

	public void setChildSize(int childSize) {
		this.childSize = childSize;
		requestLayout();
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		// Setting the same state again neither lays out nor notifies the listener.
		if (this.expanded != expanded) {
			this.expanded = expanded;
			requestLayout();
			if (statusListener != null) {
				statusListener.onStatusChanged(expanded);
			}
		}
	}

	public void setStatusListener(StatusListener statusListener) {
		this.statusListener = statusListener;
	}
}
