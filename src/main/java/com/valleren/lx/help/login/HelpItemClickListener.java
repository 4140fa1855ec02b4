/*
 * Sends a tap on the Help list to the ConfirmCallback of the item at that position in Help.items,
 * which must line up with the rows.
 */
package com.valleren.lx.help.login;

import android.view.View;
import android.widget.AdapterView;

//点击事件
class HelpItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final Help helpAct;

	HelpItemClickListener(Help helpAct) {
		this.helpAct = helpAct;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		(helpAct.items.get(position)).getListener().onConfirm();
	}
}
