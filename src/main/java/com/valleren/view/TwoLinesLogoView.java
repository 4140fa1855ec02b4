/*
 * A vertical view with two rows of logo image views, nine in the top row and eight in the bottom,
 * separated by a 10dp gap. loadImages runs a LogoFillRunnable at once when a width has been
 * measured, or else registers it to run after layout. The sizing steps must run in order:
 * measureSizes fixes the width and square item size, ensureLayoutParams builds the shared row
 * params from that size, and fillViews creates the views with those params. Only measureSizes sets
 * the width field, so the first load is always deferred.
 */
package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.valleren.util.DensityUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * 两行显示Logo的view，上行9个，下行8个
 */
public class TwoLinesLogoView extends LinearLayout {

	private Context context;

	ArrayList<ImageView> topViews;
	ArrayList<ImageView> bottomViews;

	LinearLayout topRow, bottomRow;

	private LinearLayout.LayoutParams firstParams;
	private LinearLayout.LayoutParams normalParams;

	private int width, height, itemWidth, itemHeight;

	public TwoLinesLogoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public TwoLinesLogoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TwoLinesLogoView(Context context) {
		super(context);
		init(context);
	}

	private void createChildViews() {
		topViews = new ArrayList<ImageView>();
		bottomViews = new ArrayList<ImageView>();

		topRow = new LinearLayout(context);
		bottomRow = new LinearLayout(context);

		topRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout.LayoutParams bottomRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		bottomRowParams.setMargins(0, DensityUtil.dpToPx(context, 10), 0, 0);

		bottomRow.setLayoutParams(bottomRowParams);

		addView(topRow);
		addView(bottomRow);
	}

	private void init(Context context) {
		this.context = context;

		setOrientation(LinearLayout.VERTICAL);

		createChildViews();
	}

	@SuppressWarnings("unchecked")
	<T extends ImageView> void fillViews(Class<T> logoViewType) {
		// Views are rebuilt only when a row does not already hold its full count, so repeated
		// loads reuse them; ensureLayoutParams must have run first.
		if (topRow.getChildCount() != 9 || bottomRow.getChildCount() != 8) {
			Constructor<T> factory;
			T logoView;

			topRow.removeAllViews();
			bottomRow.removeAllViews();

			topViews.clear();
			bottomViews.clear();

			try {
				// The logo type needs a public constructor that takes only a Context; otherwise
				// getConstructor throws, the exception is printed and the rows stay empty.
				factory = logoViewType.getConstructor(Context.class);

				for (int i = 0; i < 9; i++) {
					logoView = factory.newInstance(context);
					// Only the first view of a row uses firstParams, which have no left margin, so
					// the 4dp gaps fall between items.
					logoView.setLayoutParams(i != 0 ? normalParams : firstParams);
					logoView.setScaleType(ScaleType.CENTER_CROP);

					topRow.addView((View) logoView);
					topViews.add((ImageView) logoView);
				}

				for (int i = 0; i < 8; i++) {
					logoView = factory.newInstance(context);
					logoView.setLayoutParams(i != 0 ? normalParams : firstParams);
					logoView.setScaleType(ScaleType.CENTER_CROP);

					bottomRow.addView((View) logoView);
					bottomViews.add((ImageView) logoView);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Alpha 0 keeps each view's space in the row, unlike setting it to GONE.
	 */
	final void hideAllViews() {
		for (int i = 0; i < topViews.size(); i++) {
			topViews.get(i).setAlpha(0);
		}

		for (int i = 0; i < bottomViews.size(); i++) {
			bottomViews.get(i).setAlpha(0);
		}
	}

	/**
	 * The params are built once, so a later size change does not rebuild them.
	 */
	final void ensureLayoutParams() {
		if (normalParams == null || firstParams == null) {
			normalParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);

			normalParams.setMargins(DensityUtil.dpToPx(context, 4), 0, 0, 0);

			firstParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
		}
	}

	/**
	 * Splits the width across nine items (the longer row) minus eight 4dp gaps, then caps each
	 * item at 35dp; items are square. Example: with 4dp at 8 px and 35dp at 70 px, a 720 px width
	 * gives (720 - 64) / 9 = 72, which is capped to 70.
	 */
	private void computeSizes() {
		int items = Math.max(9, 8);

		itemWidth = (width - (items - 1) * DensityUtil.dpToPx(context, 4)) / items;
		itemHeight = itemWidth;

		if (itemWidth > DensityUtil.dpToPx(context, 35)) {
			itemHeight = itemWidth = DensityUtil.dpToPx(context, 35);
		}
	}

	/**
	 * Measures only once; until both width and height are nonzero, each call reads them again.
	 */
	final void measureSizes() {
		if (width == 0 || height == 0) {
			width = getWidth();
			height = getHeight();

			computeSizes();
		}
	}

	/**
	 * Null lists become empty arrays, so loadImages always receives non-null input from here.
	 */
	public <T extends ImageView> void setImages(ArrayList<String> topUrls, ArrayList<String> bottomUrls, Class<T> logoViewType) {
		String[] topArray, bottomArray;

		if (topUrls != null) {
			topArray = new String[topUrls.size()];

			for (int i = 0; i < topUrls.size(); i++) {
				topArray[i] = topUrls.get(i);
			}
		} else {
			topArray = null;
		}

		if (bottomUrls != null) {
			bottomArray = new String[bottomUrls.size()];

			for (int i = 0; i < bottomUrls.size(); i++) {
				bottomArray[i] = bottomUrls.get(i);
			}
		} else {
			bottomArray = null;
		}

		loadImages((topArray == null) ? new String[0] : topArray, (bottomArray == null) ? new String[0] : bottomArray, logoViewType);
	}

	public <T extends ImageView> void loadImages(String[] topUrls, String[] bottomUrls, Class<T> logoViewType) {
		if (topUrls != null && bottomUrls != null) {
			Runnable task = new LogoFillRunnable(this, logoViewType, topUrls, bottomUrls);

			if (width != 0) {
				task.run();
			} else {
				// 尚未完成布局时，等布局完成后再执行
				getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutRunnableListener(this, task));
			}
		}
	}
}
