/*
 * Custom view that draws the letters A–Z and # down its middle three quarters and turns touches
 * into a letter choice. Each touch maps its y position to a letter index. When the index changes
 * to a valid one, the listener is told, the optional preview TextView shows the letter, and the
 * view redraws it in bold. Lifting the finger clears the selection and hides the preview.
 */
package com.valleren.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class CitySearchSideBar extends View {

	/**
	 * The order of this array sets both the drawing order and the index a touch maps to; it has 27
	 * entries.
	 */
	public static String[] LETTERS = { "A", "B", "C", "D",
			"E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#", };

	private CityNameListener listener;
	private Paint paint = new Paint();
	private TextView textView;
	private Context context;

	/**
	 * 选中了那个
	 */
	private int selectedIndex = -1;

	public CitySearchSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CitySearchSideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// 要记得获取action事件和点击的y的坐标才能进一步处理是按着还是抬起的scrool
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelectedIndex = selectedIndex;
		final CityNameListener listener = this.listener;
		// The top eighth of the height is a dead band mapping to -1, and the next three quarters
		// are split evenly among the letters. For a height of 800, y = 400 gives (400 − 100) / 600
		// × 27 = 13.5, truncated to 13, which is "N". Touches below the letter area give indexes
		// of 27 or more.
		final int selectedIndex = y < getHeight() / 8 ? -1
				: (int) ((y - getHeight() / 8) / (getHeight() * 3 / 4) * LETTERS.length);

		switch (action) {
		// Lifting the finger always clears the highlight and hides the preview. Down, move and
		// other actions fall to the default branch.
		case MotionEvent.ACTION_UP:
			this.selectedIndex = -1;
			invalidate();
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			// Acts only when the index changes, so moving within one letter's band does not call
			// the listener again.
			if (oldSelectedIndex != selectedIndex) {
				// Indexes outside 0..26, from the top band or below the letters, are ignored. The
				// previous selection stays highlighted until ACTION_UP.
				if (selectedIndex >= 0 && selectedIndex < LETTERS.length) {
					if (listener != null) {
						listener.onCityName(LETTERS[selectedIndex]);
					}

					if (textView != null) {
						textView.setText(LETTERS[selectedIndex]);
						textView.setVisibility(View.VISIBLE);
					}

					this.selectedIndex = selectedIndex;
					invalidate();
				}
			}
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int viewHeight = getHeight();
		final int viewWidth = getWidth();
		// Each letter gets an equal integer share of the middle three quarters. For a height of
		// 800 that is 600 / 27 = 22 px.
		final int singleHeight = viewHeight * 3 / 4 / LETTERS.length;

		/**
		 * 选中的那个，才改变他的状态。
		 */
		for (int index = 0; index < LETTERS.length; ++index) {

			paint.setColor(Color.BLACK);

			paint.setTypeface(Typeface.DEFAULT);
			paint.setAntiAlias(true);

			// Text size is 12 sp. When the context field is null, it is converted with the
			// system's display metrics instead of the view's own resources.
			final float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, (context == null ? Resources.getSystem() : context
					.getResources()).getDisplayMetrics());
			paint.setTextSize(textSize);

			if (index == selectedIndex) {
				paint.setFakeBoldText(true);
			}

			final float xPos = viewWidth / 2 - paint.measureText(LETTERS[index]) / 2;
			// The baseline sits at the bottom of the letter's band, offset past the top eighth.
			// With a height of 800, index 0 is drawn at 22 + 100 = 122.
			final float yPos = singleHeight * index + singleHeight + viewHeight / 8;

			canvas.drawText(LETTERS[index], xPos, yPos, paint);
			// Reset clears the fake bold, so only the selected index is drawn bold. The color,
			// typeface, anti-alias and size are therefore set again on every pass of the loop.
			paint.reset();
		}

	}

	public void setOnTouchingLetterChangedListener(CityNameListener listener) {
		this.listener = listener;
	}

	/**
	 * 没有名称的将不提示listview要滑到那里去了
	 */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}

}
