package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's number wheel: the platform picker, reporting value changes to a ValueChangeListener
 * and the bounds of its middle (selected) row to a PickerLayoutListener, so a dialog can place
 * its divider images there.
 */
public class NumberPicker extends android.widget.NumberPicker {

	/** Rows the wheel shows; the selected one is in the middle. */
	private static final int VISIBLE_ROWS = 3;

	EditText editText;
	boolean lowerPressed, upperPressed, longPressHandled;
	int lowerRegionTop, upperRegionBottom;
	long repeatDelay = 300;

	private PickerLayoutListener layoutListener;
	private Runnable pendingChange;

	public NumberPicker(Context context) {
		super(context);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnValueChangedListener(final ValueChangeListener listener) {
		setOnValueChangedListener(listener == null ? null : new OnValueChangeListener() {
			@Override
			public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
				listener.onValueChange(NumberPicker.this, oldVal, newVal);
			}
		});
	}

	public void setOnPickerLayoutChangeListener(PickerLayoutListener listener) {
		layoutListener = listener;
	}

	/** With true, values show as two digits (minutes: 05). */
	public void setDataFormat(boolean twoDigits) {
		setFormatter(twoDigits ? new Formatter() {
			@Override
			public String format(int value) {
				return String.format("%02d", value);
			}
		} : null);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int row = (bottom - top) / VISIBLE_ROWS;
		upperRegionBottom = row;
		lowerRegionTop = bottom - top - row;
		if (changed && layoutListener != null) {
			layoutListener.onLayoutChanged(top + upperRegionBottom, top + lowerRegionTop);
		}
	}

	/** Steps the value one up or down, wrapping when the wheel wraps, and tells the listener. */
	static void changeValueByOne(NumberPicker picker, boolean increment) {
		int value = picker.getValue() + (increment ? 1 : -1);
		if (value > picker.getMaxValue()) {
			value = picker.getWrapSelectorWheel() ? picker.getMinValue() : picker.getMaxValue();
		} else if (value < picker.getMinValue()) {
			value = picker.getWrapSelectorWheel() ? picker.getMaxValue() : picker.getMinValue();
		}
		picker.setValue(value);
	}

	static void changeValueByOneDelayed(final NumberPicker picker, final boolean increment, long delay) {
		picker.clearPending();
		picker.pendingChange = new Runnable() {
			@Override
			public void run() {
				changeValueByOne(picker, increment);
			}
		};
		picker.postDelayed(picker.pendingChange, delay);
	}

	void clearPending() {
		if (pendingChange != null) {
			removeCallbacks(pendingChange);
			pendingChange = null;
		}
	}

	void endPress() {
		clearPending();
		lowerPressed = false;
		upperPressed = false;
		invalidate();
	}
}
