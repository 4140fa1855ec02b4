/*
 * Caches the views of one gift grid row so a recycled row can be rebound without looking up its
 * children again; GiftGridAdapter fills every view field when it inflates the row.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class GiftGridViewHolder {

    View background;// 背景
    ImageView selectView;// 打勾图标
    TextView numView;// 赠送的数量

    final GiftGridAdapter adapter;
    ImageView coverView;
    ImageView iconView;// 图标
    TextView nameView;// 名字
    TextView priceView;// 价格

    GiftGridViewHolder(GiftGridAdapter gridAdapter) {
        this.adapter = gridAdapter;
    }

}
