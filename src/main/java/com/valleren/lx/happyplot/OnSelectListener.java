/*
 * Gathers the select popup's callback and the comment list's callbacks into one interface. Every
 * method defaults to doing nothing, so an implementer overrides only the calls it handles.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.feed.Comment;
import com.valleren.feed.CommentListListener;

import java.util.ArrayList;

/**
 * Told what the user picks: in a PlotSelectPopup the index picked in its first list and the one
 * in its second (the popup with one list gives that list's index twice); on the comments of a
 * detail screen, a further page, a reply or a long-press action. A listener takes the calls it
 * handles; the others do nothing.
 */
interface OnSelectListener extends CommentListListener {
	default void onSelected(int first, int second) {
	}

	default void onLoadMore(View view, int page) {
	}

	default void onReply(int location, Comment item) {
	}

	default void onDelLongClick(LongClickDialog dialog, int status, int location, Comment item, long accountId) {
	}

	/**
	 * Overrides CommentListListener's method with an empty default, so implementers need not
	 * handle loaded comments.
	 */
	@Override
	default void onCommentsLoaded(ArrayList<Comment> comments) {
	}
}
