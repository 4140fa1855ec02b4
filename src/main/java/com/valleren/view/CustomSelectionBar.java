/*
 * A horizontal bar with two buttons that marks either the left or the right button as selected.
 * The constructor reads both labels and a proportional-height flag from XML attributes, then
 * creates the buttons, attaches their click listeners and styles them for the current position.
 * setCurrentPosition stores a new position and restyles both buttons. onMeasure can derive the
 * bar's height from its width.
 */
package com.valleren.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valleren.lx.help.R;

public class CustomSelectionBar extends LinearLayout {

	public enum POSITION {
		LEFT, RIGHT
	}

	private String leftButtonName;
	private String rightButtonName;
	private Button leftButton;
	private Button rightButton;
	/**
	 * Defaults to LEFT, so a new bar shows the left button selected until setCurrentPosition is
	 * called.
	 */
	POSITION position = POSITION.LEFT;
	PositionChangeListener clickListener;

	private Context context;
	/**
	 * These are color resource IDs, not color values; updateButtonStyles resolves them through
	 * getResources on each call.
	 */
	private static final int selectedColor = R.color.rich_rank_selection_bar_selected;
	private static final int unselectedColor = R.color.rich_rank_selection_bar_unselected;

	/**
	 * When true, onMeasure sets the height to the width divided by 9.63.
	 */
	private boolean proportionalWidth;

	/**
	 * The buttons exist once the constructor has run, so this works at any time after
	 * construction; it changes only the text, never the selection.
	 */
	public void setLeftButtonName(String s) {
		leftButtonName = s;
		leftButton.setText(leftButtonName);

	}

	public void setOnCustomSelectionBarClickListener(
			PositionChangeListener listener) {
		clickListener = listener;
	}

	public void setRightButtonName(String s) {
		rightButtonName = s;
		rightButton.setText(rightButtonName);
	}

	public CustomSelectionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Attributes are read by index, so the styleable must declare them in this order: left
		// name, right name, proportional flag. A missing name gives null, and that button shows no
		// text.
		TypedArray attr = context.obtainStyledAttributes(attrs,
				R.styleable.CustomSelectionBar);
		leftButtonName = attr.getString(0);
		rightButtonName = attr.getString(1);
		proportionalWidth = attr.getBoolean(2, false);
		attr.recycle();
		// Order matters here: initButtons needs the labels read above, and listeners and styles
		// need the buttons that initButtons creates.
		this.setOrientation(LinearLayout.HORIZONTAL);
		initButtons();
		bindListeners();
		updateButtonStyles();
	}

	private void initButtons() {
		leftButton = new Button(context);
		// Both buttons use MATCH_PARENT width with weight 1, so in this horizontal layout each
		// gets half the width.
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1f);
		leftButton.setLayoutParams(p);
		leftButton.setText(leftButtonName);
		leftButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		leftButton.setGravity(Gravity.CENTER);
		this.addView(leftButton);

		rightButton = new Button(context);
		p = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1f);
		rightButton.setLayoutParams(p);
		rightButton.setText(rightButtonName);
		rightButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		rightButton.setGravity(Gravity.CENTER);
		this.addView(rightButton);
	}

	private void bindListeners() {
		leftButton.setOnClickListener(new LeftClickListener(this));
		rightButton.setOnClickListener(new RightClickListener(this));
	}

	public POSITION getCurrentPosition() {
		return position;

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize returns the spec size for EXACTLY and AT_MOST specs, and 0 for
		// UNSPECIFIED.
		int i = getDefaultSize(0, widthMeasureSpec);
		int j = getDefaultSize(0, heightMeasureSpec);
		this.setMeasuredDimension(i, j);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		if (proportionalWidth) {
			// For example, a width of 963 px gives a height of 100 px; the cast drops any
			// fraction.
			height = (int) (width / 9.63f);
		}
		// The height is forced as EXACTLY. Without the flag it is the height offered by the
		// parent.
		int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
				MeasureSpec.EXACTLY);

		super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
	}

	/**
	 * This only restyles the buttons; clickListener is not called from here.
	 */
	public void setCurrentPosition(POSITION position) {

		this.position = position;
		updateButtonStyles();

	}

	/**
	 * The selected side gets the selected drawable and color, and the other side the unselected
	 * ones. Any value other than LEFT, including null, takes the RIGHT branch.
	 */
	private void updateButtonStyles() {
		if (position == POSITION.LEFT) {
			leftButton
					.setBackgroundResource(R.drawable.btn_hon_slide_left_selected3);
			rightButton
					.setBackgroundResource(R.drawable.btn_hon_slide_right_unselect3);
			leftButton.setTextColor(this.getResources().getColor(selectedColor));
			rightButton.setTextColor(this.getResources().getColor(
					unselectedColor));
		} else {
			leftButton
					.setBackgroundResource(R.drawable.btn_hon_slide_left_unselect3);
			rightButton
					.setBackgroundResource(R.drawable.btn_hon_slide_right_select3);
			leftButton.setTextColor(this.getResources().getColor(
					unselectedColor));
			rightButton.setTextColor(this.getResources().getColor(selectedColor));
		}
		// postInvalidate requests a redraw and may be called off the UI thread.
		this.postInvalidate();
	}
}
