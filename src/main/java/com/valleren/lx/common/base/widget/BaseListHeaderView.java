/*
 * Inflates a header layout into this LinearLayout only once a non-zero app id is known, then looks
 * up an optional empty-state ImageView and starts its animation. Subclasses choose the layout
 * through getInflateLayout and wire their own views in setUpView, and both are called during that
 * single inflation.
 */
package com.valleren.lx.common.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valleren.lx.help.R;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lianxi.HasAppId;
import com.valleren.util.ViewUtils;

public class BaseListHeaderView extends LinearLayout implements
		HasAppId {
	private int appId;
	private boolean initialized = false;

	public BaseListHeaderView(Context context) {
		super(context);
		initIfReady();
	}

	public BaseListHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initIfReady();
	}

	@SuppressLint("NewApi")
	public BaseListHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initIfReady();
	}

	/**
	 * The constructors always reach here with appId still 0, so they never inflate. The first
	 * setAppId with a non-zero id does, and the initialized flag makes every later call return
	 * false without inflating again.
	 */
	private boolean initIfReady() {
		if (initialized || appId == 0) {
			return false;
		}
		initialized = true;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(getInflateLayout(), this);
		// This is null when the chosen layout has no header_empty_view, so each empty-view method
		// checks for null before using it.
		emptyView = (ImageView) findViewById(R.id.header_empty_view);
		setUpView(this);
		showEmptyView();
		return true;
	}

	public ImageView emptyView;

	public void showEmptyView() {
		if (emptyView != null) {
			emptyView.setVisibility(VISIBLE);
			ViewUtils.setAnimating(emptyView, true);
		}
	}

	public void setEmptyViewVisible(boolean visible) {
		if (emptyView != null) {
			ViewUtils.setAnimating(emptyView, false);
			emptyView.setVisibility(visible ? VISIBLE : GONE);
		}
	}

	public void setEmptyViewVisibleAnimated(boolean visible, int delay) {
		if (emptyView != null) {
			ViewUtils.setAnimatingWithRes(emptyView, false,
					R.drawable.animation_emptyview_loading, delay);
			emptyView.setVisibility(visible ? VISIBLE : GONE);
		}
	}

	@Override
	public int getAppId() {
		return appId;
	}

	protected void setUpView(View layout) {

	}

	protected int getInflateLayout() {
		return LayoutIds.layout_base_list_header;
	}

	public void setAppId(int id) {
		appId = id;
		initIfReady();
	}
}
