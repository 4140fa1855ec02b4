/*
 * Runs a keyword search whenever the location search text settles to something non-blank.
 */
package com.valleren.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.valleren.util.TextUtil;

class SearchTextWatcher implements TextWatcher {
    final SearchLocationAct activity;

    SearchTextWatcher(SearchLocationAct searchLocationAct) {
        this.activity = searchLocationAct;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field itself, which holds the same text as s once the edit has settled.
        String str = activity.searchEdit.getText().toString();
        // Blank or whitespace-only text starts no search, so clearing the box leaves the previous
        // results listed.
        if (TextUtil.isNotBlank(str)) {
            Log.v("TAG", "str === " + str);
            activity.searchKeyword(str);
        }
    }
}
