/*
 * Draws a vertical strip of 27 index characters and turns touches into letter picks.
 * dispatchTouchEvent maps the touch's y to a slot; on a new slot it sets the hint text, posts
 * ShowSideBarRunnable, moves the bound list and tells the listener, and lifting or cancelling
 * clears the pick and posts HideSideBarRunnable. onDraw paints the picked slot blue and bold.
 */
package com.valleren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

/**
 * Index bar of the letters A to Z and '#'. Touching a letter shows it in the hint view, tells the
 * listener, and moves a bound list to the first row of that letter when the index holds it; the
 * hint hides when the finger lifts.
 */
public class SideBar extends View {

	static final char[] LETTERS = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
			'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#' };

	private StringSelectedListener listener;
	TextView hintView;
	private ListView listView;
	/**
	 * Maps a letter to the adapter position of its first row; a letter missing from the map leaves
	 * the list where it is.
	 */
	private Map<Character, Integer> sectionIndex;
	/**
	 * A value of -1 means no letter is touched, and it also makes the next touched slot count as
	 * new.
	 */
	private int selectedIndex = -1;
	private final Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDialogText(TextView dialogText) {
		this.hintView = dialogText;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setListView(ListView listView, Map<Character, Integer> sectionIndex) {
		this.listView = listView;
		this.sectionIndex = sectionIndex;
	}

	public void bindListView(ListView listView, Map<Character, Integer> sectionIndex) {
		setListView(listView, sectionIndex);
	}

	public void setOnTouchingLetterChangedListener(StringSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The slot is the touch's share of the height: on a 540-pixel bar each of the 27 slots is
		// 20 pixels, so y = 45 gives 45/540*27 = 2.25, which is index 2, 'C'.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			selectedIndex = -1;
			post(new HideSideBarRunnable(this));
			invalidate();
			return true;
		}
		// Moves within the same slot do nothing, and touches above or below the bar give an index
		// out of range and are ignored.
		if (index != selectedIndex && index >= 0 && index < LETTERS.length) {
			selectedIndex = index;
			String letter = String.valueOf(LETTERS[index]);
			if (hintView != null) {
				hintView.setText(letter);
			}
			post(new ShowSideBarRunnable(this));
			if (listView != null && sectionIndex != null
					&& sectionIndex.containsKey(LETTERS[index])) {
				// Header rows come before the adapter positions in the list, so their count is
				// added to land on the right row.
				listView.setSelection(sectionIndex.get(LETTERS[index])
						+ listView.getHeaderViewsCount());
			}
			if (listener != null) {
				listener.onStringSelected(letter);
			}
			invalidate();
		}
		// Every event is consumed, so the bar keeps receiving the whole gesture.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each letter gets an equal slot, drawn centred across the width with the bottom of the
		// slot as its baseline.
		int height = getHeight() / LETTERS.length;
		paint.setAntiAlias(true);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
		for (int i = 0; i < LETTERS.length; i++) {
			String letter = String.valueOf(LETTERS[i]);
			paint.setColor(i == selectedIndex ? Color.BLUE : Color.DKGRAY);
			paint.setFakeBoldText(i == selectedIndex);
			float x = getWidth() / 2 - paint.measureText(letter) / 2;
			canvas.drawText(letter, x, height * i + height, paint);
		}
	}
}
