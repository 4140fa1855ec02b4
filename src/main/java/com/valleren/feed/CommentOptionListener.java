/*
 * Handles the comment menu dialog. The option at index 0 shows a loading dialog and asks FeedApi
 * to delete the comment, passing this listener to DeleteCommentCallback. Any other option only
 * dismisses the dialog.
 */
package com.valleren.feed;

import android.content.DialogInterface;

import com.valleren.view.LoadingDialog;

class CommentOptionListener implements DialogInterface.OnClickListener {

	final AppDetailSelect detail;
	final Comment comment;
	final int position;

	CommentOptionListener(final AppDetailSelect detail, Comment comment, int pos) {
		this.detail = detail;
		this.comment = comment;
		this.position = pos;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		switch (which) {
		case 0: {
			detail.progressDialog = new LoadingDialog(detail.context, "请稍侯...");
			detail.progressDialog.show();
			FeedApi.deleteComment(detail.currentUserId, detail.context, comment, new DeleteCommentCallback(this));
			break;
		}
		}

	}

}
