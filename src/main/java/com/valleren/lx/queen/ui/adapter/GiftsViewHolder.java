/*
 * Binds one row of a three-column gift grid. bindViews looks up the container, icon, title and
 * count views for the left, middle and right slots, and bindGoods fills slot n from list index n.
 * A slot whose entry is null is made invisible rather than gone, so the remaining gifts keep their
 * column positions.
 */
package com.valleren.lx.queen.ui.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.queen.model.Goods;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;

import java.util.List;

class GiftsViewHolder {
    GiftsViewHolder(GiftGridAdapter owner) {
        this.owner = owner;
    }

    final GiftGridAdapter owner;
    // 左边的礼物
    private LinearLayout giftContainer1;
    private ImageView giftIcon1;
    private TextView giftTitle1;
    private TextView giftCount1;
    // 中间的礼物
    private LinearLayout giftContainer2;
    private ImageView giftIcon2;
    private TextView giftTitle2;
    private TextView giftCount2;
    // 右边的礼物
    private LinearLayout giftContainer3;
    private ImageView giftIcon3;
    private TextView giftTitle3;
    private TextView giftCount3;

    /**
     * Must run before bindGoods, which writes into these views without null checks.
     */
    public void bindViews(View item) {
        // 左边的礼物
        giftContainer1 = (LinearLayout) item.findViewById(ServantIds.gift_1);
        giftIcon1 = (ImageView) item.findViewById(ServantIds.gift_icon_1);
        giftTitle1 = (TextView) item.findViewById(ServantIds.gift_title_1);
        giftCount1 = (TextView) item.findViewById(ServantIds.gift_count_1);
        // 中间的礼物
        giftContainer2 = (LinearLayout) item.findViewById(ServantIds.gift_2);
        giftIcon2 = (ImageView) item.findViewById(ServantIds.gift_icon_2);
        giftTitle2 = (TextView) item.findViewById(ServantIds.gift_title_2);
        giftCount2 = (TextView) item.findViewById(ServantIds.gift_count_2);
        // 右边的礼物
        giftContainer3 = (LinearLayout) item.findViewById(ServantIds.gift_3);
        giftIcon3 = (ImageView) item.findViewById(ServantIds.gift_icon_3);
        giftTitle3 = (TextView) item.findViewById(ServantIds.gift_title_3);
        giftCount3 = (TextView) item.findViewById(ServantIds.gift_count_3);
    }

    public void bindGoods(List<Goods> goodsList, int position) {
        // goodsList must hold at least three entries, because indexes 0 to 2 are read
        // unconditionally; a null entry is allowed and hides its slot.
        if (goodsList.get(0) != null) {
            ServantUtils.loadImage(giftIcon1, goodsList.get(0).getLogo());
            giftTitle1.setText(goodsList.get(0).getName());
            // The count is built as HTML so that only the number is coloured; a count of 4 gives
            // 收到<font color='#80bafa'>4</font>件, which Html.fromHtml turns into styled text.
            String countText = "收到<font color='#80bafa'>" + String.valueOf(goodsList.get(0).getCount())
                    + "</font>件";
            CharSequence seq = Html.fromHtml(countText);
            giftCount1.setText(seq);
            // Set visible explicitly because a recycled row may have hidden this slot on an
            // earlier bind.
            giftContainer1.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the slot's space in the layout, unlike GONE.
            giftContainer1.setVisibility(View.INVISIBLE);
        }
        // The middle and right slots repeat the same steps with indexes 1 and 2.
        if (goodsList.get(1) != null) {
            ServantUtils.loadImage(giftIcon2, goodsList.get(1).getLogo());
            giftTitle2.setText(goodsList.get(1).getName());
            String countText = "收到<font color='#80bafa'>" + String.valueOf(goodsList.get(1).getCount())
                    + "</font>件";
            CharSequence seq = Html.fromHtml(countText);
            giftCount2.setText(seq);
            giftContainer2.setVisibility(View.VISIBLE);
        } else {
            giftContainer2.setVisibility(View.INVISIBLE);
        }
        if (goodsList.get(2) != null) {
            ServantUtils.loadImage(giftIcon3, goodsList.get(2).getLogo());
            giftTitle3.setText(goodsList.get(2).getName());
            String countText = "收到<font color='#80bafa'>" + String.valueOf(goodsList.get(2).getCount())
                    + "</font>件";
            CharSequence seq = Html.fromHtml(countText);
            giftCount3.setText(seq);
            giftContainer3.setVisibility(View.VISIBLE);
        } else {
            giftContainer3.setVisibility(View.INVISIBLE);
        }
    }

}
