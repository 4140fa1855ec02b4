/*
 * Caches the views of one gift-history row and fills them from a GiftRecord, plus the sender found
 * in UserCache for the holder's appId. bindViews must run once before bindRecord. bindRecord sets
 * every view visible when the sender is known and hides all seven otherwise. ProfileClickListener
 * reads the stored context when the avatar is tapped.
 */
package com.valleren.lx.queen.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.GiftRecord;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.core.TimeFormatter;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.User;

class GiftRecordViewHolder {

    private RoundedImageView avatar;                // 头像
    private TextView senderName;                    // 发送者昵称
    private TextView sendTime;                      // 时间
    private ImageView giftIcon;                     // 礼物图标
    private TextView giftName;                      // 礼物文字
    private TextView giftCount;                     // 礼物数量
    private TextView goldText;                      // 金币
    private GiftRecord record;                      // 记录
    private int appId;
    /**
     * Package-visible so ProfileClickListener can start the profile screen from it.
     */
    Context context;

    public void bindViews(int appId, Context context, View item) {

        // Kept for bindRecord, which resolves the sender through the registry keyed by this appId.
        this.appId = appId;

        this.context = context;
        // 头像
        avatar = (RoundedImageView) item.findViewById(ServantIds.queen_avatar_sender);
        // 发送者昵称
        senderName = (TextView) item.findViewById(ServantIds.queen_name_sender);
        // 时间
        sendTime = (TextView) item.findViewById(ServantIds.queen_time);
        // 礼物图标
        giftIcon = (ImageView) item.findViewById(ServantIds.iv_gift_pc);
        // 礼物字
        giftName = (TextView) item.findViewById(ServantIds.gift_name);
        // 礼物数量
        giftCount = (TextView) item.findViewById(ServantIds.gift_count);
        // 金币
        goldText = (TextView) item.findViewById(ServantIds.gift_rich);
    }

    public void bindRecord(GiftRecord record, int position) {

        this.record = record;
        // A null record and a record whose sender is not cached both end with every view hidden,
        // so a recycled row does not keep showing data from an earlier item.
        if (this.record != null) {
            // 发送者用户对象
            User sender = ProcessorRegistry.getProcessor(this.appId, UserCache.class).getItem(
                    Long.valueOf(this.record.getUid()));
            // 头像，昵称
            if (sender != null) {
                // Each view is set visible again because a recycled row may have been hidden by an
                // earlier bind that had no sender.
                this.avatar.setVisibility(View.VISIBLE);
                ServantUtils.loadAvatar(this.avatar, sender);
                // 发送者昵称
                this.senderName.setVisibility(View.VISIBLE);
                this.senderName.setText(sender.nickname);
                // A new listener is attached on every bind because the holder is reused and the
                // row may now show a different sender.
                this.avatar.setOnClickListener(new ProfileClickListener(this, sender));
                // The gender icon sits at the right of the name; the zeros ask for no drawable on
                // the other three sides.
                if (sender.isFemale()) {
                    this.senderName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            DrawableRes.icon_public_gender_girl, 0);
                } else {
                    this.senderName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            DrawableRes.icon_public_gender_boy, 0);
                }

                // 时间
                this.sendTime.setVisibility(View.VISIBLE);
                this.sendTime.setText(TimeFormatter.format(this.record.getCreated()));

                // 礼物图标
                this.giftIcon.setVisibility(View.VISIBLE);
                ServantUtils.loadImage(this.giftIcon, this.record.getLogo());

                // 礼物字
                this.giftName.setVisibility(View.VISIBLE);
                // The name gets a full-width colon appended, e.g. Rose becomes Rose：.
                this.giftName.setText(this.record.getGiftName() + "：");

                // 礼物数量
                this.giftCount.setVisibility(View.VISIBLE);
                // Count and gold are shown with a text prefix, e.g. num 3 and gold 20 show as x3
                // and +20.
                this.giftCount.setText("x" + this.record.getNum());

                // 金币
                this.goldText.setVisibility(View.VISIBLE);
                this.goldText.setText("+" + this.record.getGoldNum());

            } else {
                this.avatar.setVisibility(View.GONE);
                this.senderName.setVisibility(View.GONE);
                this.sendTime.setVisibility(View.GONE);
                this.giftIcon.setVisibility(View.GONE);
                this.giftName.setVisibility(View.GONE);
                this.giftCount.setVisibility(View.GONE);
                this.goldText.setVisibility(View.GONE);
            }
        } else {
            this.avatar.setVisibility(View.GONE);
            this.senderName.setVisibility(View.GONE);
            this.sendTime.setVisibility(View.GONE);
            this.giftIcon.setVisibility(View.GONE);
            this.giftName.setVisibility(View.GONE);
            this.giftCount.setVisibility(View.GONE);
            this.goldText.setVisibility(View.GONE);
        }

    }

}
