/*
 * Builds the long-press menu for a comment row. It first maps the row's list position to an index
 * in the activity's comments, then offers the actions that apply to that comment.
 */
package com.valleren.lx.happyplot;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.feed.Comment;

/**
 * A long press on a comment offers what onContextItemSelected does: reply (0, to another's
 * comment), the sender's profile (2), copying the text (3).
 */
class ListContextMenuListener implements View.OnCreateContextMenuListener {
	final PlotDetailCommentAct activity;

	ListContextMenuListener(PlotDetailCommentAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Header rows come before the comments, so their count is subtracted. With one header,
		// position 3 becomes index 2.
		int index = ((AdapterView.AdapterContextMenuInfo) menuInfo).position - activity.listView.getHeaderViewsCount();
		if (activity.commentAdapter.getPraise() != null && activity.commentAdapter.hasPraise()) {
			// A praise row shown above the comments takes one more slot, so the index moves down
			// by one.
			index--;
		}
		// A position that lands on a header, the praise row or a footer gives no menu at all.
		if (index < 0 || index >= activity.comments.size()) {
			return;
		}
		Comment comment = activity.comments.get(index);
		menu.setHeaderTitle("请选择");
		// The reply item (id 0) is left out when the comment was sent by the current user.
		if (comment.getSenderAccid() != activity.currentUserId) {
			menu.add(1, 0, 0, "评论");
		}
		menu.add(1, 2, 2, "查看个人资料");
		menu.add(1, 3, 3, "复制文本");
	}
}
