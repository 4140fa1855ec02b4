/*
 * Handles taps on the detail list rows, first subtracting the header rows from the position. In
 * feed-action mode, a tap on one's own comment opens the comment menu. A tap on someone else's
 * comment fills a reply hint, shows the keyboard and bottom bar, scrolls to the row, and stores
 * the comment index in selectedIndex. Otherwise the row is a visitor entry, and it opens the
 * visitor detail screen only when the viewer is looking at their own page.
 */
package com.valleren.feed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

	final AppDetailSelect detail;

	CommentItemClickListener(final AppDetailSelect detail) {
		this.detail = detail;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

		int thePosition = index - detail.listView.getHeaderViewsCount();

		Log.v("shout", "detail onItemClick postion  is = " + thePosition);

		if (detail.showFeedAction) {

			if (detail.comments != null && detail.comments.size() > 0) {
				// max is the last valid row: the number of comments, plus one when praise is set,
				// minus one. For example, 3 comments and a praise give rows 0 to 3.
				int max = detail.comments.size();
				if (detail.praise != null) {
					max++;
				}
				max -= 1;
				if (thePosition < 0 || thePosition > max) {
					return;
				}
				Object o = detail.adapter.getItem(thePosition);
				// The praise row returns a Praise rather than a Comment, so taps on it stop here.
				if (!(o instanceof Comment)) {
					return;
				}
				Comment comment = (Comment) detail.adapter.getItem(thePosition);
				if (comment.getSenderAccid() == detail.currentUserId) {
					detail.showCommentMenu(comment, thePosition);
				}
				else {
					detail.bottomBar.setHint("回复" + comment.getSenderName());
					detail.bottomBar.setKeyboardVisible(1);

					detail.bottomBar.setVisibility(View.VISIBLE);
					// Headers are added back because setSelection takes ListView positions, which
					// count the headers.
					thePosition += detail.listView.getHeaderViewsCount();
					detail.listView.setSelection(thePosition);
					// Subtracts the headers again, then drops the praise row, to get the index
					// into the comment list.
					detail.selectedIndex = detail.adapter.toCommentIndex(thePosition - detail.listView.getHeaderViewsCount());
				}
			}
		}
		else { // 访客列表
			if (thePosition >= 0 && detail.seeHistoryList.size() > thePosition && detail.targetUserId == detail.currentUserId) {
				Intent intent = new Intent(detail.context, VisitorDetail.class);
				intent.putExtra("visitor", (Serializable) detail.seeHistoryList.get(thePosition));
				detail.startActivity(intent);
			}
		}
	}

}
