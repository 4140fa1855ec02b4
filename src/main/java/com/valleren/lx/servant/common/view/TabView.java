/*
 * Builds a horizontal, centred, clickable row in code from a 16 sp title and an 11 sp white badge
 * on the selected colour. Selection only recolours the title; the badge keeps its colour in both
 * states.
 */
package com.valleren.lx.servant.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面顶部的一个选项卡：标题文字和一个数字角标（数字为 0 时不显示）；选中时文字变色
 */
public class TabView extends LinearLayout {

	private static final int COLOR_NORMAL = Color.rgb(0x66, 0x66, 0x66);
	private static final int COLOR_SELECTED = Color.rgb(0xe8, 0x4e, 0x40);

	private final TextView textView;
	private final TextView numView;

	public TabView(Context context) {
		this(context, null);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		setClickable(true);
		textView = new TextView(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView.setTextColor(COLOR_NORMAL);
		addView(textView);
		numView = new TextView(context);
		numView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		numView.setTextColor(Color.WHITE);
		numView.setBackgroundColor(COLOR_SELECTED);
		// This padding is in raw pixels, not dp, so the badge's side space changes with screen
		// density.
		numView.setPadding(8, 0, 8, 0);
		numView.setVisibility(View.GONE);
		addView(numView);
	}

	public void setTabText(String text) {
		textView.setText(text);
	}

	/** 角标上的数字，0 或更小时隐藏角标 */
	public void setTabNum(int num) {
		numView.setText(String.valueOf(num));
		// The text is set even when the badge is hidden, so -3 is written but not shown. Any
		// positive count, such as 120, is shown in full.
		numView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// super runs first so the selected state still reaches the children and the drawable
		// states.
		textView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
	}
}
