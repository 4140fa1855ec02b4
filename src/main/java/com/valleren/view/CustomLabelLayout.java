/*
 * ViewGroup that lays out checkbox labels in wrapping rows, with a "+" text view as the add
 * button, always kept as the last child. Labels live both in the labels list, which drives the
 * selection queries, and among the children, which drive layout. setLabels and addLabel insert
 * each box just before the add button. The button shows only when the latest setLabels input
 * contained ADD_FLAG and addFlagNeedShown is true.
 */
package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valleren.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Labels that the user picks from, laid out in rows: each label is a box that is checked or not;
 * a label "加号" stands for the button that adds one (shown when setAddFlagNeedShown(true)).
 */
public class CustomLabelLayout extends ViewGroup {

	/** The label that stands for the add button. */
	public static final String ADD_FLAG = "加号";

	/**
	 * Holds only the checkboxes. The add button is a child but never in this list, so resetting
	 * and reading the selection skip it.
	 */
	private final ArrayList<CheckBox> labels = new ArrayList<CheckBox>();
	private final TextView addFlag;
	/**
	 * Spacing in pixels converted from 8 dp. It is used both between labels in a row and between
	 * rows.
	 */
	private final int gap;
	private boolean addFlagNeedShown = true;

	public CustomLabelLayout(Context context) {
		this(context, null);
	}

	public CustomLabelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		gap = DensityUtil.dip2px(context, 8);
		addFlag = new TextView(context);
		addFlag.setText("+");
		addFlag.setContentDescription(ADD_FLAG);
		addFlag.setVisibility(GONE);
		// Added first, so it stays last while labels are inserted at getChildCount() - 1.
		addView(addFlag);
	}

	/** Shows these labels, none checked; "加号" places the add button. */
	public void setLabels(String[] texts) {
		// Removes only the old boxes; the add button child survives the reset.
		for (CheckBox label : labels) {
			removeView(label);
		}
		labels.clear();
		boolean withAdd = false;
		for (String text : texts) {
			if (ADD_FLAG.equals(text)) {
				withAdd = true;
				continue;
			}
			CheckBox label = new CheckBox(getContext());
			label.setText(text);
			labels.add(label);
			// Index getChildCount() - 1 places the box just before the add button and keeps the
			// input order. Example: texts {"A", "加号", "B"} give the children A, B, +.
			addView(label, getChildCount() - 1);
		}
		// The flag's position in the input is ignored; only its presence matters.
		addFlag.setVisibility(withAdd && addFlagNeedShown ? VISIBLE : GONE);
	}

	/** Adds a label (checked) after the others, before the add button. */
	public void addLabel(String text) {
		CheckBox label = new CheckBox(getContext());
		label.setText(text);
		label.setChecked(true);
		labels.add(label);
		// Leaves the add button's visibility as it was.
		addView(label, getChildCount() - 1);
	}

	/** Checks the labels with these texts (only those). */
	public void setSelectedBodies(String[] texts) {
		for (CheckBox label : labels) {
			// Compares the full label text exactly. Labels whose text is missing from the array
			// get unchecked, so an empty array clears them all.
			label.setChecked(Arrays.asList(texts).contains(label.getText().toString()));
		}
	}

	/** The texts of the checked labels, in their order. */
	public ArrayList<String> getCurrentSelection() {
		ArrayList<String> selection = new ArrayList<String>();
		for (CheckBox label : labels) {
			if (label.isChecked()) {
				selection.add(label.getText().toString());
			}
		}
		return selection;
	}

	public void setAddFlagNeedShown(boolean shown) {
		addFlagNeedShown = shown;
		// Turning it back on does not show the button at once. The button appears on the next
		// setLabels call that includes ADD_FLAG.
		if (!shown) {
			addFlag.setVisibility(GONE);
		}
	}

	public void setAddFlagOnClickListener(View.OnClickListener listener) {
		addFlag.setOnClickListener(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the spec's size as the row width whatever the spec mode is.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// A child wraps only when its row already has something in it. So a child wider than
			// the row gets a row of its own instead of looping.
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight + gap;
				rowHeight = 0;
			}
			// The gap after each child counts in the next wrap check. Example: width 300, gap 24
			// and children 100 wide give x = 124, then 248, and the third child fails 248 + 100 >
			// 300 and wraps, so two fit per row.
			x += child.getMeasuredWidth() + gap;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// Height is the last row's top plus that row's height. resolveSize then fits it to the
		// parent's spec.
		setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Repeats onMeasure's wrapping rule with the laid-out width, so positions match the
			// measured height. A change to one rule needs the same change in the other.
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight + gap;
				rowHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + gap;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
