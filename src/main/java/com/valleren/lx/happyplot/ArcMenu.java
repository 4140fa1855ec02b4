/*
 * A composite view that inflates its own layout: an arc of item views, a center control with an
 * icon and a caption, and a triangle icon. Callers add items with addItem, which wraps each click
 * listener so the menu takes part in every item click. Touches on the center control go to a
 * ControlTouchHandler bound to this menu. The arc is shown only while the arc layout reports
 * itself expanded, and collapse() clears item animations before hiding it.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

public class ArcMenu extends RelativeLayout {

	ControlTouchListener controlTouchListener;
	ArcLayout arcLayout;
	private ImageView itemIcon;
	private TextView itemText;
	private ViewGroup controlLayout;
	private ImageView triangleIcon;
	View itemView;

	/**
	 * Pairs the caller's listener with this menu, so the wrapper can reach the menu as well as
	 * forward the click.
	 */
	private View.OnClickListener wrapClickListener(
			final View.OnClickListener l) {
		return new ArcMenuClickListener(this, l);
	}

	/**
	 * Builds a scale and a fade that share one duration and a decelerating curve, pivoting on the
	 * view's center. With toNormal true the item grows to twice its size; with false it shrinks to
	 * nothing. In both cases it fades from opaque to transparent. fillAfter holds the end state
	 * after the animation finishes, which is why collapse() must clear it.
	 */
	private static Animation createExpandAnimation(long duration,
			boolean toNormal) {
		AnimationSet animationSet = new AnimationSet(true);

		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f,
				toNormal ? 2.0f : 0f, 1.0f, toNormal ? 2.0f : 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animationSet.addAnimation(scaleAnimation);

		Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		animationSet.addAnimation(alphaAnimation);

		animationSet.setDuration(duration);
		animationSet.setInterpolator(new DecelerateInterpolator());
		animationSet.setFillAfter(true);

		return animationSet;
	}

	/**
	 * Attaches the animation to the item rather than starting it at once, and returns it so the
	 * caller can add a listener or start it.
	 */
	final Animation startItemAnimation(final View item, boolean toNormal,
			long duration) {
		Animation scaleAnimation = createExpandAnimation(duration, toNormal);
		item.setAnimation(scaleAnimation);
		return scaleAnimation;
	}

	/**
	 * Must run before any other method, since every field is assigned here. The arc's first
	 * visibility follows the arc layout's expanded flag. The control is marked clickable so it
	 * consumes the touch stream that the touch handler reacts to.
	 */
	private void initViews(Context context) {
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.arc_menu, this);

		arcLayout = (ArcLayout) findViewById(R.id.item_layout);

		controlLayout = (ViewGroup) findViewById(R.id.control_layout);
		itemView = findViewById(R.id.ll_view);
		itemIcon = (ImageView) itemView.findViewById(R.id.itemIcon);
		itemText = (TextView) itemView.findViewById(R.id.itemText);

		triangleIcon = (ImageView) findViewById(R.id.iv_trangle);

		boolean visible = arcLayout.isExpanded();
		setArcVisibility(visible);

		controlLayout.setClickable(true);
		OnTouchListener l = new ControlTouchHandler(this);
		controlLayout.setOnTouchListener(l);
	}

	/**
	 * Reads the ArcLayout styleable by index: 1 is the start angle (default 270), 2 is the end
	 * angle (default 360), and 0 is the child size in pixels (default is the arc's current size).
	 * With no attributes, the arc keeps its own defaults.
	 */
	private void readAttributes(AttributeSet attrs) {
		if (attrs == null) {
			return;
		}

		TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ArcLayout, 0, 0);
		float fromDegrees = array.getFloat(1, 270f);
		float toDegrees = array.getFloat(2, 360f);
		arcLayout.setArc(fromDegrees, toDegrees);

		int defaultChildSize = arcLayout.getChildSize();
		int childSize = array.getDimensionPixelSize(0, defaultChildSize);
		arcLayout.setChildSize(childSize);

		// The TypedArray has to be returned to the pool once its values are read.
		array.recycle();
	}

	public ArcMenu(Context context) {
		super(context);
		initViews(context);
	}

	public ArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);

		// initViews runs before readAttributes because readAttributes writes into arcLayout, which
		// initViews assigns.
		initViews(context);
		readAttributes(attrs);
	}

	/**
	 * Rotates from 0 to 0 degrees around the center over 100 ms, then holds the final state. It is
	 * used only for its timing and fill behaviour.
	 */
	static Animation createRotateAnimation(final boolean toNormal) {
		Animation animation = new RotateAnimation(0, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setStartOffset(0);
		animation.setDuration(100);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setFillAfter(true);
		return animation;
	}

	/**
	 * Clears the filled-after state of every item first; otherwise items would stay scaled or
	 * faded the next time the arc is shown. It then marks the arc collapsed and hides it to match.
	 */
	final void collapse() {
		int itemCount = arcLayout.getChildCount();

		for (int i = 0; i < itemCount; i++) {
			arcLayout.getChildAt(i).clearAnimation();
		}

		arcLayout.setExpanded(false);
		boolean visible = arcLayout.isExpanded();
		setArcVisibility(visible);
	}

	public void removeAllItems() {
		arcLayout.removeAllViews();
	}

	public void setCenterItem(int drawable, String text) {
		itemIcon.setImageResource(drawable);
		itemText.setText(text);

	}

	public void addItem(final View item, final View.OnClickListener l) {
		// Items are appended in order, so their position on the arc depends on the order of
		// addItem calls.
		arcLayout.addView(item);

		item.setOnClickListener(wrapClickListener(l));
	}

	public ControlTouchListener getControlTouchListener() {
		return controlTouchListener;
	}

	public void setArcVisibility(boolean show) {
		// GONE rather than INVISIBLE, so a collapsed arc takes up no layout space.
		arcLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		Log.v("test", "mExpanded=" + show);
	}

	public void setControlTouchListener(ControlTouchListener controlTouchListener) {
		this.controlTouchListener = controlTouchListener;
	}

	public void setStatusListener(StatusListener statusListener) {
		arcLayout.setStatusListener(statusListener);
	}
}
