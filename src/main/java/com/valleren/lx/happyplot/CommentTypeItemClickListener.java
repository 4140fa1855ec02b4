/*
 * An item-click listener for the preset phrase dialog. The clicked position indexes
 * CommentAct.commentOptions, so the dialog must list those phrases in the same order.
 */
package com.valleren.lx.happyplot;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A preset phrase picked in the rating screen's list becomes its chosen phrase.
 */
class CommentTypeItemClickListener implements AdapterView.OnItemClickListener {
	final CommentAct activity;
	final ListView listView;
	final Dialog dialog;

	CommentTypeItemClickListener(CommentAct activity, ListView listView, Dialog dialog) {
		this.activity = activity;
		this.listView = listView;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.addCommentView.setText(CommentAct.commentOptions[position]);
		dialog.dismiss();
	}
}
