/*
 * Touch listener that collapses the comment bar's face-choosing panel and resets both face icons
 * to their default image on any touch. It returns false, so the touched view still gets the event.
 */
package com.valleren.lx.queen.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.lx.servant.DrawableRes;

/**
 * 监听点击时间，如果点击其他地方，与表情选择面板无关的，选择面板收起
 */
class CommentBarHider implements View.OnTouchListener {

	final CustomCommentBar commentBar;

	CommentBarHider(CustomCommentBar commentBar) {
		this.commentBar = commentBar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// 切换到其他地方，收起所有面板
		commentBar.faceChooseLayout.setVisibility(View.GONE);
		commentBar.faceIconLeft.setImageResource(DrawableRes.comment_face_bottom);
		commentBar.faceIconRight.setImageResource(DrawableRes.comment_face_bottom);
		return false;
	}

}
