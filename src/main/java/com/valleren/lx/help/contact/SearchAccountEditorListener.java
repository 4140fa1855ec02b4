/*
 * Runs an account search when the keyboard's search action fires. It first trims the input into
 * the activity's keyword field and hides the keyboard.
 */
package com.valleren.lx.help.contact;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.util.TextUtil;

class SearchAccountEditorListener implements TextView.OnEditorActionListener {

	final FriendSearchAccount searchAccountAct;

	SearchAccountEditorListener(FriendSearchAccount account) {
		this.searchAccountAct = account;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// The keyword is stored on the activity before searchAccount is called.
			searchAccountAct.keyword = searchAccountAct.searchInput.getText().toString().trim();
			// Blank or whitespace-only input shows a toast and skips the search, but the action is
			// still consumed.
			if (TextUtil.isBlank(searchAccountAct.keyword)) {
				Toast.makeText(searchAccountAct.context, "输入内容不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// 隐藏输入框
				InputMethodManager imm = (InputMethodManager) searchAccountAct
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(((Activity) searchAccountAct.context).getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				// 查詢聯係人
				searchAccountAct.searchAccount();
			}
			return true;
		}
		// Other editor actions return false, so the system handles them as usual.
		return false;
	}
}
