/*
 * Feeds the activity's gift list to the gift-selection grid. Each row is inflated once and its
 * views are cached in a GiftGridViewHolder kept as the view tag. On every bind the adapter fills
 * the name, icon and price text. It then passes the check mark, price, background, count and cover
 * views to the activity's update methods for that gift.
 */
package com.valleren.flower;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.R;
import com.valleren.util.CommonHelper;

public class GiftGridAdapter extends BaseAdapter {
    final SendGiftAct activity;

    protected GiftGridAdapter(SendGiftAct act) {
        this.activity = act;
    }

    /**
     * 格式化显示价格
     *
     * @param price
     * @return
     */
    private String formatPrice(int price) {
        // A zero price shows the free label; otherwise 50, for example, shows as "50金币".
        return price == 0 ? "免费" : (price + "金币");
    }

    @Override
    public int getCount() {
        return activity.gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; the item click listener works from the position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftGridViewHolder holder = null;
        if (convertView == null) {
            holder = new GiftGridViewHolder(this);
            // Inflated without a parent; the child views are looked up only here and are reached
            // through the holder on later binds.
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.griditem_layout_select_gift, null);
            holder.background = convertView.findViewById(R.id.gift_item_bg);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_gift_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_gift_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_gift_price);
            holder.selectView = (ImageView) convertView.findViewById(R.id.item_gift_select);
            holder.numView = (TextView) convertView.findViewById(R.id.item_gift_num);
            holder.coverView = (ImageView) convertView.findViewById(R.id.item_gift_img_cover);
            convertView.setTag(holder);
        } else {
            holder = (GiftGridViewHolder) convertView.getTag();
        }
        GiftModel gift = activity.gifts.get(position);
        CommonHelper.displayImage(holder.iconView, gift.getImgPath());
        holder.nameView.setText(gift.getName());
        holder.priceView.setText(formatPrice(gift.getPrice()));
        // The price text is set above first, so the activity's updateTextView call can still
        // change that view afterwards.
        activity.updateCheckMark(holder.selectView, gift);
        activity.updateTextView(holder.priceView, gift);
        activity.updateItemBackground(holder.background, gift);
        activity.updateNumText(holder.numView, gift);
        activity.updateImageView(holder.coverView, gift);
        return convertView;
    }
}
