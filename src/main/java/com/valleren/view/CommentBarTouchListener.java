/*
 * Any touch on the watched view hides the bar's face panel and resets the face button's
 * background; returning false leaves the touch to the view's own handling.
 */
package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.lx.help.R;

class CommentBarTouchListener implements View.OnTouchListener {
	final BottomCommentBar bar;
	
	CommentBarTouchListener(BottomCommentBar bar) {
		this.bar = bar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		bar.faceView.setVisibility(View.GONE);
		bar.faceButton.setBackgroundResource(R.drawable.comment_face_bottom);
		return false;
	}
}
