/*
 * Writes the tapped string of the list picker into its target TextView and then closes
 * FeedDialogs.dialog if that dialog is showing.
 */
package com.valleren.lx.help.feed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valleren.view.PushListView;

final class ListDialogItemClickListener
implements AdapterView.OnItemClickListener {


final PushListView listView;
final TextView target;
final String[] items;

ListDialogItemClickListener(PushListView listView, TextView target, String[] items) {
    this.listView = listView;
    this.target = target;
    this.items = items;
}

public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Click positions include header views, so subtracting them maps to the items index: with one
    // header, position 3 selects items[2]; a tap on a header gives a negative value, which is
    // ignored and leaves the dialog open.
    position -= this.listView.getHeaderViewsCount();
    if (position >= 0) {
        this.target.setText(this.items[position]);
        if (FeedDialogs.dialog != null && FeedDialogs.dialog.isShowing()) {
            FeedDialogs.dialog.dismiss();
        }
    }
}

}
