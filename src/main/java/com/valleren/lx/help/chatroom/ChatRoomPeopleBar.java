/*
 * Horizontal strip of round avatar images that grows one thumbnail at a time. addName converts the
 * given URL with getSmallThumbUrl and drops it if it repeats the previous one. When the strip is
 * full it removes the oldest avatar, then adds the new one. With animation, every avatar slides
 * one width, and names that arrive while idle is false wait in pendingNames until showNext takes
 * them. The capacity maxCount and avatar size are computed once, on the first add, from the bar's
 * current size. The direction attribute decides whether new avatars enter at the start (0) or at
 * the end (any other value).
 */
package com.valleren.lx.help.chatroom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;
import com.valleren.view.CircularImage;

import java.util.ArrayList;

public class ChatRoomPeopleBar extends LinearLayout {

	private ArrayList<CircularImage> imageViews = new ArrayList<CircularImage>();

	/**
	 * 0 means the size has not been computed yet. computeImageSize sets it once and returns early
	 * after that.
	 */
	private int maxCount = 0;

	private int direction = 0;

	/**
	 * False while a slide animation runs; animated adds made meanwhile are queued.
	 */
	boolean idle = true;

	private ArrayList<String> pendingNames = new ArrayList<String>();

	private String lastName;
	private Context context;
	private int imageSize = 0;

	private TranslateAnimation slideAnimation;

	public ChatRoomPeopleBar(Context context) {
		super(context);
		this.context = context;
		readAttributes(context, null);
	}

	public ChatRoomPeopleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(context, attrs);
	}

	public ChatRoomPeopleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		readAttributes(context, attrs);
	}

	/**
	 * Worked example, assuming 2dp is 4px: with height 48 and width 300, div is 6.25, which rounds
	 * to 6. 300/6 = 50 does not fit under 48 - 8 = 40, so imageSize = 300/6 - 8 = 42. maxCount =
	 * (int)(300/42) + 2 = 9.
	 */
	private void computeImageSize() {

		if (maxCount != 0) {
			return;
		}

		int contentHeight = getHeight();
		int contentWidth = getWidth();

		imageSize = contentHeight - DensityUtil.dipToPx(context, 0);

		float div = (float) contentWidth / imageSize;

		// 整除，且能显示全
		if (Math.round(div) == (int) div//
				&& contentWidth / ((int) div) <= contentHeight
				- DensityUtil.dipToPx(context, 2) * 2) {
			imageSize = contentWidth / ((int) div) - DensityUtil.dipToPx(context, 2)
					* 2;

		} else {
			imageSize = contentWidth / Math.round(div)
					- DensityUtil.dipToPx(context, 2) * 2;
		}

		maxCount = (int) ((float) contentWidth / imageSize) + 2;
	}

	private void readAttributes(Context context, AttributeSet attrs) {

		if (attrs != null) {

			// 读取属性
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.ChatRoomPeopleBar);

			// Reads the first attribute of the ChatRoomPeopleBar styleable as the direction,
			// defaulting to 0. The hardware layer is enabled only when attributes are given.
			direction = ta.getInt(0, 0);

			ta.recycle();

			CommonHelper.setHardwareLayer(this, true);

		}

	}

	private void startAnimationAll(Animation animation) {
		for (int i = 0; i < imageViews.size(); i++) {
			View view = imageViews.get(i);
			view.clearAnimation();
			view.startAnimation(animation);
		}
	}

	/**
	 * One animation is created lazily and reused by every avatar. Each avatar moves from one
	 * own-width away to its place: from the left when direction is 0, otherwise from the right.
	 */
	private Animation getSlideAnimation() {

		if (slideAnimation == null) {

			if (direction == 0) {

				slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
						-1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
						TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
						TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

				slideAnimation.setDuration(400);

				slideAnimation.setInterpolator(context,
						android.R.interpolator.linear);

			} else {
				slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
						1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
						TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
						TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

				slideAnimation.setDuration(400);

				slideAnimation.setInterpolator(context,
						android.R.interpolator.linear);

			}
		}
		return slideAnimation;

	}

	private void addImage(String firstName, boolean show) {

		int size = imageSize;
		CircularImage imageView = new CircularImage(
				context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				size, size);
		int c = DensityUtil.dipToPx(context, 2);
		params.setMargins(c, c, c, c);
		imageView.setLayoutParams(params);

		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		CommonHelper.displayImage(imageView, firstName);

		if (show) {

			Animation animation = getSlideAnimation();

			// The new image is not in imageViews yet, so it is started on its own.
			// startAnimationAll then restarts the same animation on every existing avatar, so the
			// whole row slides.
			animation.setAnimationListener(new PeopleBarAnimationListener(this));

			imageView.startAnimation(animation);
			startAnimationAll(animation);

		} else {

			// Without an animation no listener will reset idle, so it is reset here.
			idle = true;
		}

		// imageViews always stays newest-first. Only the on-screen position differs: first child
		// for direction 0, last child otherwise.
		if (direction == 0) {
			// 向前
			imageViews.add(0, imageView);
			addView(imageView, 0);

		} else {

			imageViews.add(0, imageView);
			addView(imageView);
		}

	}

	/**
	 * A queued name already passed the repeat check, so lastName is cleared so it is not rejected
	 * again. It is then restored to the value it had before.
	 */
	final void showNext() {

		if (pendingNames == null || pendingNames.isEmpty()) {
			return;
		}

		String firstName = pendingNames.remove(0);
		String previousName = lastName;
		lastName = null;
		addName(firstName, true);
		lastName = previousName;
	}

	public synchronized void addName(String smallThumbUrl, boolean anim) {

		// Only an immediate repeat is dropped. The sequence A, A, B adds A and B, while A, B, A
		// adds all three.
		String firstName = CommonHelper.getSmallThumbUrl(smallThumbUrl);

		if (TextUtils.isEmpty(lastName) || !lastName.equals(firstName)) {
			lastName = firstName;
		} else {
			return;
		}

		computeImageSize();

		if (idle || !anim) {

			idle = false;

			try {

				// 1. 判断是否要删除
				if (imageViews.size() == maxCount) {

					if (direction == 0) {
						removeViewAt(maxCount - 1);
						imageViews.remove(maxCount - 1);
					} else {
						removeViewAt(0);
						imageViews.remove(maxCount - 1);
					}

				}

				// 2. 显示新的
				addImage(firstName, anim);

				invalidate();

			} catch (Exception e) {
				// idle is restored so that later names are not queued forever after a failure.
				idle = true;
				e.printStackTrace();
			}
		} else {
			pendingNames.add(firstName);
		}

	}

	/**
	 * Each name is added in order without animation, so none of them is queued.
	 */
	public void addNames(String[] names) {

		if (names == null || names.length == 0) {
			return;
		}

		for (int i = 0; i < names.length; i++) {
			addName(names[i], false);
		}

	}
}
