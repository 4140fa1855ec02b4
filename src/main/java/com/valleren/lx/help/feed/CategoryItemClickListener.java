/*
 * Ends the category chooser when a row is tapped, returning the chosen id as an Integer extra
 * under a fixed key, with result code 1. The adapter's selection is updated and redrawn first,
 * although the screen closes right after.
 */
package com.valleren.lx.help.feed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener
implements AdapterView.OnItemClickListener {


final ChooseCategoryAct activity;

CategoryItemClickListener(ChooseCategoryAct activity) {
    this.activity = activity;
}

public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes categoryIds directly, with no header offset subtracted.
    this.activity.categoryAdapter.setSelectedId(ChooseCategoryAct.categoryIds.get(position));
    this.activity.categoryAdapter.notifyDataSetChanged();
    Intent data = new Intent();
    data.putExtra("\u5f53\u524d\u884c\u4e1a\uff1a", ChooseCategoryAct.categoryIds.get(position));
    this.activity.setResult(1, data);
    this.activity.finish();
}

}
