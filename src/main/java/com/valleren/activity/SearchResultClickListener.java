/*
 * Returns the tapped place's name and address to the caller under two extras and closes the search
 * screen.
 */
package com.valleren.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchLocationAct activity;

    SearchResultClickListener(SearchLocationAct searchLocationAct) {
        this.activity = searchLocationAct;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        String name1;
        String name2;
        // Positions outside positionList, such as -1 or a value equal to its size, are ignored and
        // the screen stays open.
        if (position >= 0 && position < activity.positionList.size()) {
            Intent data = new Intent();
            name1 = activity.positionList.get(position).getName();
            name2 = activity.positionList.get(position).getAddress();
            // The name goes under key_return_title1 and the address under key_return_title2.
            data.putExtra("key_return_title1", name1);
            data.putExtra("key_return_title2", name2);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
