/*
 * Returns the title of the tapped area entry to the caller and closes the area screen.
 */
package com.valleren.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.model.AreaEntry;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final SelectArea2Activity activity;

    AreaItemClickListener(SelectArea2Activity selectArea2Activity) {
        this.activity = selectArea2Activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Example: tapping list position 3 reads adapter item 2.
        Intent intent = new Intent();
        // the list has a header row, so list positions are one ahead of adapter positions
        intent.putExtra("return_value", ((AreaEntry) activity.adapter.getItem(position - 1)).getTitle());
        // Uses the same "return_value" extra as the confirm button, so the caller reads one key
        // whichever way the pick was made.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
