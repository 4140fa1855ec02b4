/*
 * Pairs a ViewPager with a row of indicator images inflated from one layout. init wires the pager
 * and registers an IndicatorPageChangeListener on it; bindAdapter then sets the adapter, stores
 * the page count, builds one indicator per page and moves the pager to a high start position.
 * setCurrentItem maps any pager position onto one indicator modulo the page count, so bindAdapter
 * has to run first.
 */
package com.valleren.lx.isyou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valleren.lx.isyou.DrawableIds;
import com.valleren.lx.isyou.Layout;
import com.valleren.lx.isyou.ViewIdConstants;
import com.valleren.lx.isyou.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndicatorViewPager extends LinearLayout {
	private List<ImageView> indicators;
	private ViewPager viewPager;
	private LinearLayout indicatorContainer;
	private View contentView;
	/**
	 * Starts at 1 so the modulo in setCurrentItem stays defined until bindAdapter stores the real
	 * count.
	 */
	private int pageCount = 1;
	
	private Context context;
	
	

	public IndicatorViewPager(Context context) {
		super(context);
		init(context);
		this.context=context;
	}

	public IndicatorViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init(context);
	}
	public IndicatorViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		init(context);
	}


	
	public void clearSelection() {
		for (ImageView ind : indicators) {
			ind.setSelected(false);
		}
	}

	/**
	 * Rebuilds the row from scratch, so repeated calls replace rather than add; all indicators
	 * share one LayoutParams with pixel margins, the first starts selected, and a count of 0 hides
	 * the container.
	 */
	public void buildIndicators(final int indicatorCount, final int drawable) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(7, 5, 7, 5);
		indicatorContainer.removeAllViews();
		indicators.clear();
		for (int i = 0; i < indicatorCount; i++) {
			ImageView indicator = new ImageView(context);
			indicator.setImageResource(drawable);
			indicator.setLayoutParams(lp);
			indicators.add(indicator);
			indicatorContainer.addView(indicator);
		}
		if (indicatorCount > 0) {
			indicators.get(0).setSelected(true);
		}
		indicatorContainer.setVisibility(indicatorCount > 0 ? View.VISIBLE: View.GONE);
	}

	public void init(Context context) {
		indicators = new ArrayList<ImageView>();
		// With this as root the layout is attached as children of this view, so the lookups below
		// search inside it.
		contentView = View.inflate(context, Layout.viewpager_indicator_item, this);
		viewPager = (ViewPager) contentView.findViewById(ViewIdConstants.viewpager);
		viewPager.setOnPageChangeListener(new IndicatorPageChangeListener(this));
		indicatorContainer = (LinearLayout) contentView.findViewById(ViewIdConstants.header_indicator);
	}

	/**
	 * pageCount should equal the adapter's page count and be above 0, since setCurrentItem divides
	 * by it and indexes the indicators with the remainder.
	 */
	public void bindAdapter(FragmentAdapter adapter, int pageCount) {
		viewPager.setAdapter(adapter);
		this.pageCount = pageCount;
		buildIndicators(pageCount, DrawableIds.indicator);
		viewPager.setCurrentItem(initialItem);
	}

    // Starts far into the pages so the pager can be scrolled both ways; indicators use position % pageCount
    int initialItem = 10000;
	/**
	 * Only updates the indicators and does not move the pager; with 3 pages, position 10000 gives
	 * 10000 % 3 = 1, selecting the second indicator.
	 */
	public void setCurrentItem(int position) {
		clearSelection();
		indicators.get(position % pageCount).setSelected(true);
	}
}
