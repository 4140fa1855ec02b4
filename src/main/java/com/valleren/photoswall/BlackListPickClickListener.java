/*
 * Handles a tap on the black list link of a privacy row. The tapped row becomes the only checked
 * item and its name is shown in the activity header. The SelectContacts picker then opens with the
 * activity's current black list, its return type, account id and the enabled flag.
 */
package com.valleren.photoswall;

import android.content.Intent;
import android.view.View;

import com.valleren.activity.SharePrivacySetAct;
import com.valleren.authorization.ShoutAuthorizationApi;
import com.valleren.contact.SelectContacts;

/**
 * 黑名单的监听
 */
class BlackListPickClickListener implements View.OnClickListener {

	final PrivacySettingAdapter adapter;
	final int position;
	
	BlackListPickClickListener(PrivacySettingAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Group 1 marks black list picking.
		adapter.activity.groupId = 1;
		// Radio-style selection: every item is unchecked except the one at position, so exactly
		// one row stays checked.
		for (int i = 0; i < adapter.items.size(); i++) {
			if (i == position) {
				adapter.items.get(i).setChecked(true);
				adapter.activity.headerRightText.setText(adapter.items.get(i).getName());
			} else {
				adapter.items.get(i).setChecked(false);
			}
		}
		Intent intent = new Intent();
		intent.setClass(adapter.context, SelectContacts.class);
		intent.putExtra("exceptArrayList", ShoutAuthorizationApi.getBlacklist(adapter.context)); //排除黑名单
		intent.putExtra("returnActName", SharePrivacySetAct.class.getName());
		// The activity's current black list goes in as the existing selection, so the picker
		// starts from the list being edited.
		intent.putExtra("selected_friend", adapter.activity.blackList);
		intent.putExtra("returnType", adapter.activity.returnTypeBlack);
		intent.putExtra("accountId", adapter.activity.accountId);
		intent.putExtra("type", 0);
		intent.putExtra("showMyself", adapter.activity.enabled);
		// The result comes back under request code 302, which is shared with the white list
		// picker. groupId tells the two apart.
		adapter.activity.startActivityForResult(intent, 302);
		
	}

}
