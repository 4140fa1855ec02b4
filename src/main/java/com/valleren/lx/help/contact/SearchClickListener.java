/*
 * On click, passes the search field's raw, untrimmed text, read at click time, to FriendLink's
 * searchAccount.
 */
package com.valleren.lx.help.contact;

import android.view.View;
import android.widget.EditText;

class SearchClickListener implements View.OnClickListener {
	final FriendLink friendLink;
	final EditText searchInput;

	SearchClickListener(FriendLink link, EditText input) {
		this.friendLink = link;
		this.searchInput = input;
	}

	@Override
	public void onClick(View v) {
		// 打开search account界面
		friendLink.searchAccount(searchInput.getText().toString());
	}
	
}
