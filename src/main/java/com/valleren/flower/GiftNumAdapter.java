/*
 * Supplies the popup's quantity options to its list. Row views are inflated once and rebound
 * through a GiftNumViewHolder tag. Each bind shows the quantity and its description, hides the
 * description on the first row, and hides the divider on the last row.
 */
package com.valleren.flower;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lianxi.R;

/**
 * 礼物数量选择适配器
 */
class GiftNumAdapter extends BaseAdapter {

    /**
     * Held as a field rather than a local, so it points at the holder of the most recently bound
     * row.
     */
    private GiftNumViewHolder holder;
    final GiftNumPopup popup;

    GiftNumAdapter(GiftNumPopup numPopup) {
        this.popup = numPopup;
    }

    /**
     * 格式化显示数量
     *
     * @param num
     * @return
     */
    private String formatNum(int num) {
        // Quantity 0 marks the other-quantity entry that switches to typed input; a value such as
        // 8 simply shows "8".
        return num == 0 ? "其它数量" : ("" + num);
    }

    @Override
    public int getCount() {
        return popup.options.size();
    }

    @Override
    public Object getItem(int position) {
        return popup.options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(popup.bottomBar.context).inflate(R.layout.item_gift_select, null);
            holder = new GiftNumViewHolder(popup);
            holder.numView = (TextView) convertView.findViewById(R.id.item_num);
            holder.describeView = (TextView) convertView.findViewById(R.id.item_text);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (GiftNumViewHolder) convertView.getTag();
        }
        // 其它数量选项没有描述文本
        if (position == 0) {
            holder.describeView.setVisibility(View.GONE);
        } else {
            holder.describeView.setVisibility(View.VISIBLE);
        }
        // With the popup's eight options, position 7 is the last row and gets no divider below it.
        if (position == (popup.options.size() - 1)) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.numView.setText(formatNum(popup.options.get(position).getGiftNum()));
        holder.describeView.setText(popup.options.get(position).getDescribeText());
        return convertView;
    }
}
