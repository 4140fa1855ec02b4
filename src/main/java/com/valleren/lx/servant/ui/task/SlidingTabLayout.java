/*
 * A horizontally scrolling row of tab titles bound to a ViewPager. setViewPager clears the strip,
 * installs a TabPageChangeListener on the pager and builds one TextView per adapter page.
 * TabClickListener and TabPageChangeListener reach back through the package fields tabStrip,
 * viewPager and pageListener. scrollToTab keeps the chosen tab in view. The pager must already
 * have an adapter, because populateTabStrip reads it without a null check.
 */
package com.valleren.lx.servant.ui.task;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 上方一行可横向滚动的选项卡：每页一个标题，点标题翻到那一页，翻页时选中指示跟着移动
 */
public class SlidingTabLayout extends HorizontalScrollView {

	final SlidingTabStrip tabStrip;
	ViewPager viewPager;
	/** 也想知道翻页事件的监听器 */
	ViewPager.OnPageChangeListener pageListener;
	/**
	 * 24dp in pixels, for example 48 at density 2.0. scrollToTab leaves this much room on the left
	 * of any tab after the first, so part of the preceding tab stays visible.
	 */
	private final int titleOffset;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Fill viewport stretches the strip to the scroll view's width, so the weight-1 tabs share
		// the full width when they fit.
		setFillViewport(true);
		titleOffset = (int) (24 * getResources().getDisplayMetrics().density);
		tabStrip = new SlidingTabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageListener = listener;
	}

	/** 按 ViewPager 的页面生成选项卡 */
	public void setViewPager(ViewPager viewPager) {
		tabStrip.removeAllViews();
		this.viewPager = viewPager;
		if (viewPager != null) {
			// This replaces any page listener already set on the pager.
			viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
			populateTabStrip();
		}
	}

	private void populateTabStrip() {
		PagerAdapter adapter = viewPager.getAdapter();
		View.OnClickListener tabClickListener = new TabClickListener(this);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setTypeface(Typeface.DEFAULT_BOLD);
			tab.setPadding(padding, padding, padding, padding);
			tab.setText(adapter.getPageTitle(i));
			tab.setOnClickListener(tabClickListener);
			// A width of 0 with weight 1 gives every tab an equal share of the strip's width.
			tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (viewPager != null) {
			scrollToTab(viewPager.getCurrentItem(), 0);
		}
	}

	/** 滚动到第 tabIndex 个选项卡，再往后 positionOffset 像素 */
	void scrollToTab(int tabIndex, int positionOffset) {
		int tabStripChildCount = tabStrip.getChildCount();
		// Out-of-range indexes are ignored, for example index 3 when there are three tabs, as is
		// an empty strip.
		if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
			return;
		}
		View selectedChild = tabStrip.getChildAt(tabIndex);
		if (selectedChild != null) {
			int targetScrollX = selectedChild.getLeft() + positionOffset;
			// Tab 0 at offset 0 scrolls to its exact left edge. Example: tab 2 with a left of 300
			// px and titleOffset 48 scrolls to 252.
			if (tabIndex > 0 || positionOffset > 0) {
				targetScrollX -= titleOffset;
			}
			scrollTo(targetScrollX, 0);
		}
	}
}
