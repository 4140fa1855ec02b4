/*
 * Handles the picker's confirm button by handing control to a registered completion listener, or
 * else by returning the chosen contacts to the calling screen.
 */
package com.valleren.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmSelectClickListener implements View.OnClickListener {
	final SelectContacts activity;

	ConfirmSelectClickListener(SelectContacts activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.getSelectListener() != null) {
			activity.getSelectListener().onComplete();
		} else {
			// With no listener, the selected contacts and the return type go back in the result
			// intent under "selected_friend" and "returnType".
			Intent intent = new Intent();
			activity.selectedContacts = activity.getSelectedContacts();
			intent.putExtra("returnType", activity.returnType);
			intent.putExtra("selected_friend",
					activity.selectedContacts);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
