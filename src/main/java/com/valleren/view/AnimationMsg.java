/*
 * Custom LinearLayout that inflates an image and a text and starts hidden. Each show call fills
 * them, makes the view visible and posts a hide runnable that sets it GONE after the given delay
 * in milliseconds.
 */
package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

/**
 * A short message with a picture that shows over a screen for a while (a gift sent or received),
 * then hides.
 */
public class AnimationMsg extends LinearLayout {
	private final ImageView image;
	private final TextView text;
	private final Runnable hide = new Runnable() {
		@Override
		public void run() {
			setVisibility(GONE);
		}
	};

	public AnimationMsg(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_animation_msg, this);
		image = (ImageView) findViewById(R.id.animation_msg_img);
		text = (TextView) findViewById(R.id.animation_msg_text);
		setVisibility(GONE);
	}

	/** Shows the picture (url) and text for the given time (ms); type 2 is a gift. */
	public void show(String imageUrl, String msg, int type, long duration) {
		// Cancels a hide still pending from an earlier show, so a new message gets its full
		// duration instead of vanishing when the old timer fires.
		removeCallbacks(hide);
		// A null or empty URL hides only the picture; the text still shows.
		image.setVisibility(imageUrl == null || imageUrl.length() == 0 ? GONE : VISIBLE);
		CommonHelper.displayImage(image, imageUrl);
		text.setText(msg);
		setVisibility(VISIBLE);
		postDelayed(hide, duration);
	}
}
