/*
 * Reacts to edits of the fragment's main search box by driving the shared search adapter and the
 * clear button's visibility. Blank text empties the adapter's list and hides the button. Any other
 * text filters the adapter by the typed text and shows the button. The adapter is reloaded from
 * the fragment's searchResults in full-search mode only while the fragment's cancelling flag is
 * false, and this code then sets that flag.
 */
package com.valleren.lx.help.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.valleren.model.Contact;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

class ClearButtonTextWatcher implements TextWatcher {
	
	final AllContactListFrag outer;
	final ImageView clearButton;

	ClearButtonTextWatcher(AllContactListFrag outer, ImageView clearButton) {
		this.outer = outer;
		this.clearButton = clearButton;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
                                
        if (outer.searchAdapter != null) {
            if (TextUtil.isBlank(outer.searchEdit.getText().toString())) {
                outer.searchAdapter.setContacts(new ArrayList<Contact>());
            }else {
                // Setting cancelling makes this reload run once: later keystrokes skip it and only
                // refilter the list already loaded.
                if(!outer.cancelling){
                	outer.searchAdapter.updateContacts(outer.searchResults);
                	outer.searchAdapter.setContacts(outer.searchResults);
                	outer.searchAdapter.setFullSearch(true);
                    outer.cancelling = true;
                }
                outer.searchAdapter.getFilter().filter(s);
                outer.searchAdapter.notifyDataSetChanged();
            }
        }
        if(TextUtil.isBlank(outer.searchEdit.getText().toString())){
            clearButton.setVisibility(View.INVISIBLE);
        	                   
            // This call is outside the null check on searchAdapter above, so it checks again here.
            if (outer.searchAdapter != null) {
                outer.searchAdapter.notifyDataSetChanged();
            }
        }
        else{
            clearButton.setVisibility(View.VISIBLE);
        }
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
