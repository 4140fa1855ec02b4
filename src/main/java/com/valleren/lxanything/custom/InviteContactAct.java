/*
 * Reuses the generic contact selection screen to pick people to invite, with the "search_appType"
 * extra scoping the search. Loading goes through InviteContactLoader with a page size of 200, and
 * the results reach InviteContactsCallback.
 */
package com.valleren.lxanything.custom;

import android.content.Context;
import android.os.Bundle;

import com.valleren.contact.SelectContacts;
import com.valleren.lx.help.R;
import com.valleren.view.TopBar;

public class InviteContactAct extends SelectContacts {

	private TopBar topBar;

	private int pageSize = 200;

	private Context context;

	private long appType;

	private long groupId;

	private void readAppType() {
		// Defaults to 0 when the extra is absent.
		appType = getIntent().getLongExtra("search_appType", 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context and appType are set before super.onCreate, since loadContacts is called from inside it.
		context = this;
		readAppType();
		super.onCreate(savedInstanceState);
		selectType = 0;
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setup("邀请", true, false, false);
	}

	@Override
	public void loadContacts(int pageIndex) {
		InviteContactLoader.load(context, appType, pageSize, groupId,
				new InviteContactsCallback(this));
	}
}
