/*
 * Shows a list of strings for a selection screen and marks with an arrow icon the row whose text
 * equals the activity's selectedValue. The items list is set from outside, and while it is null
 * the list is empty. Rows share one background and are recycled through a SelectViewHolder kept in
 * the view tag.
 */
package com.valleren.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;

import java.util.ArrayList;

public class SelectItemAdapter extends BaseAdapter {
    final AbsSelectActivity activity;
    /**
     * Package-visible and may be null; getCount treats null as zero rows, while getItem and
     * getView need it set.
     */
    ArrayList<String> items;
    private LayoutInflater inflater;

    public SelectItemAdapter(AbsSelectActivity absSelectActivity) {
        this.activity = absSelectActivity;
        // The inflater is created once from the activity and reused for every new row.
        inflater = LayoutInflater.from(absSelectActivity);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must go by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        SelectViewHolder holder = null;
        // Only new rows are inflated and given a holder; recycled rows fetch theirs from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_select_list_item, null);
            /* 加载holder */
            holder = new SelectViewHolder(activity);
            holder.root = convertView.findViewById(R.id.itemLayout);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.fun_arrow);
            convertView.setTag(holder);
        }
        else {
            holder = (SelectViewHolder) convertView.getTag();
        }
        holder.title.setText(items.get(position));
        // The arrow is set or cleared on every bind, since a recycled row may still carry the
        // arrow of another row.
        if (holder.title.getText().equals(activity.selectedValue)) {
            holder.icon.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE keeps the icon's space, so titles stay aligned whether or not a row is
            // selected.
            holder.icon.setVisibility(View.INVISIBLE);
        }
        view = convertView;
        // The background is applied on every bind, to new and recycled rows alike.
        holder.root.setBackgroundResource(R.drawable.ic_preference_middle);
        return view;
    }
}
