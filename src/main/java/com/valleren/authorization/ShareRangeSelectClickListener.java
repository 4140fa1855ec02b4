/*
 * Starts contact selection from a share range row: it sets shareMode to 1, checks only the tapped
 * item, and starts SelectContacts for a result with request code 302, passing the current
 * blackContacts as the preselection.
 */
package com.valleren.authorization;

import android.content.Intent;
import android.view.View;

import com.valleren.activity.SharePrivacySetAct;
import com.valleren.contact.SelectContacts;

class ShareRangeSelectClickListener implements View.OnClickListener {
	final ShareRangeItemAdapter adapter;
	final int position;
	ShareRangeSelectClickListener(ShareRangeItemAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.shareRangeAct.shareMode= 1;
		// Exactly one item, the tapped one, is left checked.
		for(int i=0; i<adapter.items.size(); i++){
			if(i==position){
				adapter.items.get(i).setChecked(true);
			}else{
				adapter.items.get(i).setChecked(false);
			}
		}
		Intent intent= new Intent();
		intent.setClass(adapter.context, SelectContacts.class);
		intent.putExtra("returnActName", SharePrivacySetAct.class.getName());
		// The adapter has already replaced a null blackContacts with an empty list before
		// attaching this listener, so the extra is never null here.
		intent.putExtra("selected_friend", adapter.shareRangeAct.blackContacts);
		intent.putExtra("returnType",adapter.shareRangeAct.selectedModeCustom);
		intent.putExtra("accountId", adapter.shareRangeAct.accountId);
		intent.putExtra("officeId", -1l);
		intent.putExtra("type", 0);
		intent.putExtra("showMyself", adapter.shareRangeAct.showMyself);
		adapter.shareRangeAct.startActivityForResult(intent, 302);

	}

}
