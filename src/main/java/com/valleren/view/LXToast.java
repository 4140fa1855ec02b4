/*
 * A TextView used as a banner: showMessage slides it in from above its own height, and tasks
 * posted to handler show it and later hide it through hideToast, which slides it back up. The
 * showing flag drops any message that arrives while one is on screen.
 */
package com.valleren.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class LXToast extends TextView {
	
	private Context context;
	private boolean showing = false;
	private int animDuration = 400;
	/**
	 * With these values, the show task runs 400 ms after showMessage and the hide task 1700 ms
	 * after it.
	 */
	private int displayDuration = 1300;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ToastHandler(this);
	
	public LXToast(Context context) {
		super(context);
		this.context = context;
	}

	public LXToast(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * Clears showing so the next showMessage is accepted; the exit animation moves the view up by
	 * its full height.
	 */
	final void hideToast() {
		if(null != this) {
			this.setVisibility(View.GONE);
		}
		
		TranslateAnimation t2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
		t2.setInterpolator(new AccelerateInterpolator(2));
		t2.setDuration(animDuration);
		startAnimation(t2);
		showing = false;
	}
	
	/**
	 * color = 0,1,-1
	 * @param message
	 * @param color
	 */
	public void showMessage(String message, int color) {
		// Color codes -1, 0 and 1 each pick a half-transparent background with alpha 0x80; any
		// other value keeps the current background.
		if(!showing) {
			showing = true;
			this.setText(message);
			if(color == -1)
				setBackgroundColor(Color.argb(0x80, 0xf2, 0x4b, 0x4b));
			else if(color == 0)
				setBackgroundColor(Color.argb(0x80, 0x00, 0x00, 0x00));
			else if(color == 1)
				setBackgroundColor(Color.argb(0x80, 0x5b, 0xa0, 0xe1));
			TranslateAnimation t1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
			t1.setInterpolator(new DecelerateInterpolator(2));
			t1.setDuration(animDuration);
			startAnimation(t1);
			
			handler.postDelayed(new ToastShowTask(this), animDuration);
			handler.postDelayed(new ToastHideTask(this), animDuration + displayDuration);
			return;
		}
	}
	
}
