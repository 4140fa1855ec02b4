/*
 * Click action for a name span. It starts PersonalActivity with the stored user as the "userBrief"
 * extra. No new-task flag is added, so the context has to be able to start activities itself.
 */
package com.valleren.lx.queen.ui.adapter;

import android.content.Context;
import android.content.Intent;

import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.ui.personal.PersonalActivity;
import com.valleren.util.ClickAction;

final class UserClickAction implements ClickAction {

	final Context context;
	final User user;

	UserClickAction(Context context, User user) {
		this.context = context;
		this.user = user;
	}

	@Override
	public void onClick() {
		Intent intent = new Intent(this.context, PersonalActivity.class);
		intent.putExtra("userBrief", this.user);
		this.context.startActivity(intent);
		return;
	}
}
