/*
 * Works out which user the profile screen shows before the base activity builds its fragment, then
 * passes that user on through the "userBrief" intent extra. readIntentExtras checks a "cShout"
 * extra, then a "userBrief" extra, then a "contact" extra, and each one found replaces the
 * previous user. A user id taken from the intent's data URI is used only if no extra gave a user.
 * An id lookup tries the user cache first and then the chat contact loader. If neither returns a
 * user at once, a progress dialog is shown. ContactResultListener is given this activity. With no
 * user, createContentFragment finishes the activity.
 */
package com.valleren.lx.servant.ui.personal;

import android.content.ContentUris;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import launcher.ChatLauncher;

import com.valleren.feed.CShout;
import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.model.User;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;

public class PersonalActivity extends SingleFragmentBaseActtivity {

	User user; // 个人界面需要的User

	/**
	 * user stays null when the cache misses and no contact comes back straight away.
	 */
	void loadUserById(final long userId) {

		// 首先查缓冲区
		user = ProcessorRegistry.getProcessor(this, UserCache.class).getItem(userId);

		if (user != null) {
			// 缓冲区中已有该用户
		} else {
			// 缓冲区没有,查询联系人
			Contact contact = ChatLauncher.loadContact(userId, -3L, "", "", new ContactResultListener(PersonalActivity.this));
			if (contact != null) {
				applyContact(contact);
			} else {

				// user is still null at this point.
				showInteractingProgressDialog(StringIds.processing);
			}
		}
	}

	/**
	 * Replaces user with a new User built from the contact; a null contact leaves user unchanged.
	 */
	void applyContact(Contact contact) {

		if (contact != null) {
			this.user = new User();
			user.uid = contact.getcAccountId();
			// avatarId holds the medium thumbnail made from the contact logo, and the avatar URL
			// is set from that same value.
			user.avatarId = CommonHelper.getMediumThumb(contact.getcLogo());
			user.setAvatarUrl(user.avatarId);
			user.nickname = contact.getNickName();
			user.age = contact.getAge();
			user.gender = contact.getGender();
		}
	}

	private void readIntentExtras() {

		if (getIntent() != null && getIntent().hasExtra("cShout")) {

			CShout cShout = (CShout) getIntent().getSerializableExtra("cShout");

			if (cShout != null) {
				user = new User();
				user.uid = cShout.getSenderAccid();
				user.nickname = cShout.getSenderName();
				user.avatarId = cShout.getSenderLogo();
				user.setAvatarUrl(cShout.getSenderLogo());
				user.gender = cShout.getSenderGender();
			}
		}

		if (getIntent() != null) {

			if (getIntent().hasExtra("userBrief")) {
				
				// 假如已经传递进同来, 在直接强制转型.
				user = (User) getIntent().getSerializableExtra("userBrief");
			}

			if (getIntent().hasExtra("contact")) {
				
				Contact contact = (Contact) getIntent().getSerializableExtra("contact");
				
				if (contact != null) {
					// A non-null contact replaces user again, so it wins over both earlier extras.
					applyContact(contact);
				}
			}

			// Read only when no extra gave a user. ContentUris.parseId takes the id from the URI's
			// last path segment, and an id of 0 is ignored.
			if (getIntent().getData() != null && user == null) {
				
				long uid = ContentUris.parseId(getIntent().getData());
				
				if (uid != 0) {
					loadUserById(uid);
				}

			}
		}
	}

	@Override
	protected Fragment createContentFragment() {
		
		// Writes the user back as "userBrief" when it came from another source, so the intent
		// always carries it under that key.
		if (user != null) {
			if (!getIntent().hasExtra("userBrief")) {
				getIntent().putExtra("userBrief", user);
			}

			return new PersonalFragment();
		} else {
			// With no user the activity closes and no fragment is created.
			finish();
			return null;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate so that user is already resolved.
		readIntentExtras();
		
		super.onCreate(savedInstanceState);
	}

}
