/*
 * Handles a pick in the answer long-press menu by reaching the context, answer and dialog through
 * owner.owner, copying the answer message for item 0 and closing the menu in every case.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.view.ItemSelectListener;

/**
 * Item 0 is the only menu entry, copy. The dialog is dismissed after any selection.
 */
class AnswerCopyMenuListener implements ItemSelectListener{

	final AnswerLongClickListener owner;
	AnswerCopyMenuListener(AnswerLongClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(int which) {
		switch (which) {
		case 0:
			// The chain owner.owner reaches the object holding the context, the answer and the
			// menu dialog, so all three must be set before a pick arrives.
			DeviceInfo.copyToClipboard(owner.owner.context, owner.owner.answer.getAnswerContentObj().getMsg());
			break;

		default:
			break;
		}
		owner.owner.menuDialog.dismiss();
	}

}
