/*
 * Supplies plain text rows for the FeedDialogs picker, one row per string in items, with the
 * string itself as the item.
 */
package com.valleren.lx.help.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

class StringListAdapter
extends BaseAdapter {


private Context context;
private String[] items;
/**
 * A single LayoutParams instance shared by every row's text view; getView resets its margins on
 * each call, so a change to it affects all rows.
 */
private LinearLayout.LayoutParams itemParams;

public StringListAdapter(Context context, String[] items) {
    this.context = context;
    this.items = items;
    this.itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
}

public int getCount() {
    // items must be non-null; getItem and getView also throw ArrayIndexOutOfBoundsException for a
    // position outside the array.
    return this.items.length;
}

public Object getItem(int position) {
    return this.items[position];
}

public long getItemId(int position) {
    return 0l;
}

/**
 * A new LinearLayout and TextView are built on every call and convertView is ignored, so rows are
 * never recycled. The size 16 is in sp, the default unit of setTextSize(float), while the padding
 * of 20 is in raw pixels.
 */
public View getView(int position, View convertView, ViewGroup parent) {
    LinearLayout rowLayout;
    rowLayout = new LinearLayout(this.context);
    TextView textView = new TextView(this.context);
    this.itemParams.setMargins(0, 0, 0, 0);
    textView.setText(this.items[position]);
    textView.setTextColor(this.context.getResources().getColor(R.color.app_create_textcolor));
    textView.setTextSize(16.0f);
    textView.setLayoutParams((ViewGroup.LayoutParams)this.itemParams);
    textView.setPadding(20, 20, 20, 20);
    textView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.list_selector_blue));
    rowLayout.addView((View)textView);

    return rowLayout;
}
}
