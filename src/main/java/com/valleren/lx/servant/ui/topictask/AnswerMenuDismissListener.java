/*
 * Dismiss callback for the answer copy menu whose onDismiss body is empty, so closing the menu
 * changes no state.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.DialogInterface;

/**
 * Installed on the copy menu, but it takes no action when the menu closes.
 */
class AnswerMenuDismissListener implements DialogInterface.OnDismissListener {

	final AnswerLongClickListener owner;
	AnswerMenuDismissListener(AnswerLongClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
	}

}
