/*
 * Long-press handler for an answer row that offers a copy menu when the answer has text. It stores
 * the dialog on the owning TopicAnswerItem and passes itself to the menu and dismiss listeners.
 */
package com.valleren.lx.servant.ui.topictask;

import android.text.TextUtils;
import android.view.View;

import com.valleren.lx.servant.StringIds;
import com.valleren.view.BottomMenuDialog;

class AnswerLongClickListener implements View.OnLongClickListener{

	final TopicAnswerItem owner;
	AnswerLongClickListener(TopicAnswerItem owner){
		this.owner = owner;
	}
	@Override
	public boolean onLongClick(View view) {
		
		// With no text message nothing opens, but true is still returned, so the long press is
		// consumed either way.
		if(owner.answer != null && owner.answer.getAnswerContentObj() != null && !TextUtils.isEmpty(owner.answer.getAnswerContentObj().getMsg())){
			owner.menuDialog = new BottomMenuDialog(owner.context,new String[]{owner.context.getString(StringIds.servant_copy)},new AnswerCopyMenuListener(this));
			owner.menuDialog.setOnDismissListener(new AnswerMenuDismissListener(this));
			owner.menuDialog.show();
		}
		
		return true;
	}

}
