/*
 * Turns layout passes into soft-keyboard codes for a listener: -1 once on the first layout, -3
 * when the bottom edge is above the largest bottom seen, -2 when it returns to that value.
 */
package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardLayout extends RelativeLayout {

	private static final String TAG = KeyboardLayout.class.getSimpleName();

	// 基准高度
	private int baseHeight;
	// 是否有基准高度，用于计算软键盘状态
	private boolean hasBaseline;
	// 键盘开关还是关闭，用于判断状态
	private boolean keyboardOpen;

	private OnIndexChangedListener stateListener;

	public KeyboardLayout(Context context) {
		super(context);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!hasBaseline) {// 第一次调用
			hasBaseline = true;
			baseHeight = b;
			if (stateListener != null) {
				stateListener.onIndexChanged(-1);
			}

		} else {
			// The baseline only grows, so a first layout taken with the keyboard open is corrected
			// later.
			baseHeight = (baseHeight < b) ? b : baseHeight;

		}
		// With a baseline of 1800, a bottom of 1000 reports -3 on each such pass; returning to
		// 1800 reports -2 once.
		if (hasBaseline && baseHeight > b) {// 软键盘开启状态
			keyboardOpen = true;
			if (stateListener != null) {
				stateListener.onIndexChanged(-3);
			}
		}
		if (hasBaseline && keyboardOpen && (baseHeight == b)) {// 软键盘关闭状态
			keyboardOpen = false;
			if (stateListener != null) {
				stateListener.onIndexChanged(-2);
			}
		}

	}

	/**
	 * 设置软键盘监听器
	 * 
	 * @param listener
	 */
	public void setOnkbdStateListener(OnIndexChangedListener listener) {
		stateListener = listener;
	}

}
