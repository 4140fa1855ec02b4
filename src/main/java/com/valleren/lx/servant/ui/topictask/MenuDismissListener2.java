package com.valleren.lx.servant.ui.topictask;

import android.content.DialogInterface;

/**
 * Installed on the copy menu, but it takes no action when the menu closes.
 */
class MenuDismissListener2 implements DialogInterface.OnDismissListener {

	final AnswerLongClickListener owner;
	MenuDismissListener2(AnswerLongClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
	}

}
