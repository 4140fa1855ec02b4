/*
 * Click handler for the detail dialog's button. It dismisses the dialog, then opens the greet page
 * for greeting tasks or claims any other task by its type.
 */
package com.valleren.lx.servant.ui.daily;

import android.view.View;

class DetailPickUpListener implements View.OnClickListener {
	final DailyTaskDetailDialog dialog;

	DetailPickUpListener(DailyTaskDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.task == null || dialog.control == null)
			return;
		dialog.dismiss();
		if (dialog.task.getType() == DailyTaskConstant.PleaseToMaster.type) {
			dialog.control.openGreetPage(dialog.task);
		} else {
			dialog.control.pickUp(dialog.task.getType());
		}
	}
}
