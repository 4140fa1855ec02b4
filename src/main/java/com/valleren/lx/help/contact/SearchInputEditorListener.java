/*
 * When the keyboard's search action fires, hides the keyboard and passes the raw search text to
 * FriendLink's searchAccount.
 */
package com.valleren.lx.help.contact;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

class SearchInputEditorListener implements TextView.OnEditorActionListener {
	final FriendLink friendLink;
	final EditText searchInput;

	SearchInputEditorListener(FriendLink link, EditText input) {
		this.friendLink = link;
		this.searchInput = input;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// The window token comes from the activity's currently focused view, not from the
			// search field itself.
			imm.hideSoftInputFromWindow(friendLink.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// 打开search account界面
			friendLink.searchAccount(searchInput.getText().toString());

		}
		// True is returned for every action, so even non-search actions are consumed here.
		return true;
	}
}
