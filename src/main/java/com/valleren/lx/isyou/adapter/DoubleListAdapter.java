/*
 * Backs a list of strings in which the one equal to selected is drawn with a red label, a fixed
 * background and a checked icon. Callers supply the strings with setItems and the chosen value
 * with setSelected, and each call refreshes the list. Rows reuse their views through a
 * DoubleListViewHolder stored as the row tag.
 */
package com.valleren.lx.isyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.isyou.ColorRes;
import com.valleren.lx.isyou.DrawableIds;
import com.valleren.lx.isyou.Layout;
import com.valleren.lx.isyou.ViewIdConstants;

public class DoubleListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount is 0 until setItems is called.
     */
    private String[] items = {};
    /**
     * Compared by equals against each row's string; null, or a value not in items, leaves every
     * row unhighlighted.
     */
    private String selected;
    /**
     * A value of 0 means not yet captured. It is taken from the first bound row's text and reused
     * to restore unselected rows.
     */
    private int textColor;

    public DoubleListAdapter(Context context) {
        this.context = context;
    }

    public void setSelected(String selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setItems(String[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoubleListViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(Layout.double_lists_item_view_right, null);
            holder = new DoubleListViewHolder(this);
            holder.text = (TextView) convertView.findViewById(ViewIdConstants.nearby_filter_double_lists_item_text);
            holder.layout = (RelativeLayout) convertView.findViewById(ViewIdConstants.nearby_filter_double_lists_item_layout);
            holder.checkBox = (ImageView) convertView.findViewById(ViewIdConstants.check_box);
            convertView.setTag(holder);
        } else {
            holder = (DoubleListViewHolder) convertView.getTag();
        }
        // remember the layout's default text color for unselected rows
        if(textColor == 0) {
            textColor = holder.text.getCurrentTextColor();
        }
        holder.text.setText(items[position]);
        // Both branches set text color, background and icon, because a recycled row may still
        // carry the other state.
        if (items[position].equals(selected)) {
            holder.text.setTextColor(context.getResources().getColor(ColorRes.red_common));
            holder.layout.setBackgroundResource(DrawableIds.bg_double_lists_right_list_item_normal);
            holder.checkBox.setImageResource(DrawableIds.chatroom_old_friend_selected);
        } else {
            holder.text.setTextColor(textColor);
            holder.layout.setBackgroundResource(DrawableIds.double_lists_right_item_bg_selector);
            holder.checkBox.setImageResource(DrawableIds.chatroom_old_friend_unselected);
        }
        return convertView;
    }
}
