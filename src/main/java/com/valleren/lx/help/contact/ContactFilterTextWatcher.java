/*
 * Reacts to edits of the side search box while the fragment is not flagged destroyed. Blank text
 * empties the search adapter, gives the result list the gray background and hides the delete
 * button. Other text switches to the normal background, filters the adapter by the text and shows
 * the delete button.
 */
package com.valleren.lx.help.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

class ContactFilterTextWatcher implements TextWatcher {

	final AllContactListFrag outer;

	ContactFilterTextWatcher(AllContactListFrag outer) {
		this.outer = outer;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Once the fragment is flagged destroyed, nothing here touches its views, resources or
        // adapter.
        if(outer.destroyed){
        	return;
        }
        if (outer.searchAdapter != null) {
            if (TextUtil.isBlank(outer.sideSearchEdit.getText().toString())) {
            	// 输入框内容为空
            	outer.searchListView.setBackgroundColor(outer.getResources().getColor(R.color.listview_gray_tans));
                outer.searchAdapter.setContacts(new ArrayList<Contact>());
            }else {
            	outer.searchListView.setBackgroundColor(outer.getResources().getColor(R.color.public_bgd));
                outer.searchAdapter.getFilter().filter(s);
                outer.searchAdapter.notifyDataSetChanged();
            }
        }
        if(TextUtil.isBlank(outer.sideSearchEdit.getText().toString())){
        	// GONE releases the delete button's layout space, unlike the INVISIBLE used for the
        	// main box's clear button.
        	outer.sideSearchDelete.setVisibility(View.GONE);
                                        
            // This call is outside the block above, so it checks searchAdapter again.
            if (outer.searchAdapter != null) {
                outer.searchAdapter.notifyDataSetChanged();
            }
        }
        else{
        	outer.sideSearchDelete.setVisibility(View.VISIBLE);
        }
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
