/*
 * Shows a rating as a horizontal row of five star images. setStar clears the row and adds full,
 * half and empty stars through addStars, which takes drawables from the big or small table by size
 * and follows each star with a 2 px spacer. setSize swaps the layout params shared by new stars,
 * so it has to be called before setStar to affect them.
 */
package com.valleren.lx.isyou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valleren.lx.isyou.ColorRes;
import com.valleren.lx.isyou.DrawableIds;
import com.valleren.util.DensityUtil;

public class MyRatingBar extends LinearLayout {
	/**
	 * Each table is indexed by star kind in the order full, empty, half.
	 */
	public static final int[] ratingBarDrawables = {
		DrawableIds.ratingbar_full,
		DrawableIds.ratingbar_none,
		DrawableIds.ratingbar_half
	}; 
	public static final int[] ratingBarDrawablesYellow = {
		DrawableIds.ratingbar_full_y,
		DrawableIds.ratingbar_none,
		DrawableIds.ratingbar_half_y
	};
	/**
	 * The empty slot of the big and small tables is a transparent color, so empty stars draw
	 * nothing but still take their place in the row.
	 */
	public static final int[] bigStarDrawables = {
		DrawableIds.star_big_f,
		ColorRes.transparent,
		DrawableIds.star_big_h
	};
	public static final int[] smallStarDrawables = {
		DrawableIds.star_small_f,
		ColorRes.transparent,
		DrawableIds.star_small_h
	};
	private int color;
	private Context context;
	private LinearLayout.LayoutParams starParams;
	private int size;
	
	public MyRatingBar(Context context) {
		super(context);
		init();
	}
	public MyRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public MyRatingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	private void init() {
		setOrientation(LinearLayout.HORIZONTAL);
		this.context = getContext();
		this.color = 0;
		// Size 1 means small stars, matching the 9 by 8 dp params set below.
		this.size = 1;
		starParams = new LinearLayout.LayoutParams(
				DensityUtil.dpToPx(9.0F,this.context),
				DensityUtil.dpToPx(8.0F,this.context));
	}
	// which: 0 = full, 1 = empty, 2 = half star
	private void addStars(int count, int which, int size, int color) {
		// Each star is followed by a spacer, so five stars make ten children, the last one a
		// trailing spacer.
		for (int i = 0; i < count; i++) {
			ImageView star = new ImageView(this.context);
			star.setLayoutParams(starParams);
			// A size other than 0 or 1 adds the star without any image.
			if (size == 0) {
				star.setImageResource(MyRatingBar.bigStarDrawables[which]);
			} 
			else if (size == 1) {
				star.setImageResource(MyRatingBar.smallStarDrawables[which]);
			}
			addView(star);
			addSpacer();
		}
	}
	private void addSpacer() {
		View spacer = new View(this.context);
		spacer.setLayoutParams(new LinearLayout.LayoutParams(2, 1));
		addView(spacer);
	}
	public int getColor() {
		return color;
	}
	public int getSize() {
		return size;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public void setSize(int size) {
		this.size = size;
		// Any other size keeps the previous params; stars already shown keep theirs until setStar
		// runs again.
		if (size == 0) {
			starParams = new LinearLayout.LayoutParams(
					DensityUtil.dpToPx(16.0F,context),
					DensityUtil.dpToPx(15.0F,context));
		}
		else if (size == 1) {
			starParams = new LinearLayout.LayoutParams(
					DensityUtil.dpToPx(9.0F,context),
					DensityUtil.dpToPx(8.0F,context));
		}		
	}
	/**
	 * The value mostly rounds down to halves: 3.7 gives 3 full, 1 half and 1 empty, and 2.2 gives
	 * 2 full and 3 empty. From 0.5 to below 1.5 shows one full star and no half; below 0.5 shows
	 * five empty stars, and 5 or more, as well as NaN, which fails every test, shows five full
	 * stars.
	 */
	public void setStar(double star) {
		removeAllViews();
		if (star < 0) {
			addStars(5, 1, this.size, this.color);
		} else if (star >= 0 && star < 0.5) {
			addStars(5, 1, this.size, this.color);
		} else if (star >= 0.5 && star < 1) {
			addStars(1, 0, this.size, this.color);
			addStars(4, 1, this.size, this.color);
		} else if (star >= 1 && star < 1.5) {
			addStars(1, 0, this.size, this.color);
			addStars(4, 1, this.size, this.color);
		} else if (star >= 1.5 && star < 2) {
			addStars(1, 0, this.size, this.color);
			addStars(1, 2, this.size, this.color);
			addStars(3, 1, this.size, this.color);
		} else if (star >= 2 && star < 2.5) {
			addStars(2, 0, this.size, this.color);
			addStars(3, 1, this.size, this.color);
		} else if (star >= 2.5 && star < 3) {
			addStars(2, 0, this.size, this.color);
			addStars(1, 2, this.size, this.color);
			addStars(2, 1, this.size, this.color);
		} else if (star >= 3 && star < 3.5) {
			addStars(3, 0, this.size, this.color);
			addStars(2, 1, this.size, this.color);
		} else if (star >= 3.5 && star < 4) {
			addStars(3, 0, this.size, this.color);
			addStars(1, 2, this.size, this.color);
			addStars(1, 1, this.size, this.color);
		} else if (star >= 4 && star < 4.5) {
			addStars(4, 0, this.size, this.color);
			addStars(1, 1, this.size, this.color);
		} else if (star >= 4.5 && star < 5) {
			addStars(4, 0, this.size, this.color);
			addStars(1, 2, this.size, this.color);
		} else {
			addStars(5, 0, this.size, this.color);
		}
	}

}
