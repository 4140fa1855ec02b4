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
	public boolean onTouch(View arg0, MotionEvent arg1) {
		bar.faceView.setVisibility(View.GONE);
		bar.faceButton.setBackgroundResource(R.drawable.comment_face_bottom);
		return false;
	}
}
