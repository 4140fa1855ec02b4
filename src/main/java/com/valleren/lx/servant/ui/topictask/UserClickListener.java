package com.valleren.lx.servant.ui.topictask;

import android.content.Context;
import android.content.Intent;

import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.ui.personal.PersonalActivity;
import com.valleren.util.ClickAction;

/**
 * ClickSpan action for a user name. When its flag is set, it opens PersonalActivity with the user
 * passed as the "userBrief" extra; otherwise a tap does nothing.
 */
final class UserClickListener implements ClickAction {
	final boolean shouldOpenProfile;
	final Context context;
	final User user;

	UserClickListener(boolean shouldOpenProfile, Context context, User user) {
		this.shouldOpenProfile = shouldOpenProfile;
		this.context = context;
		this.user = user;
	}

	@Override
	public void onClick() {
		if (shouldOpenProfile) {
			Intent intent = new Intent(context, PersonalActivity.class);
			// putExtra with a User compiles only if User is Serializable or Parcelable.
			intent.putExtra("userBrief", user);
			context.startActivity(intent);
		}
	}
}
