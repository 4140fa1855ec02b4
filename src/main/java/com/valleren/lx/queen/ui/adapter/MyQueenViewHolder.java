/*
 * Binds one row of ProfileMaleQueenAdapter's list to a MyQueen entry and handles input on that
 * row. bindViews caches the views and registers this holder as the click listener of the row and
 * its level-up button, so onClick tells them apart by view id. bindItem fills the row and builds
 * an HTML status line from the highest key of the entry's level-days map. A long press leads into
 * the owner's exit confirmation, while a tap opens the upgrade page or the profile.
 */
package com.valleren.lx.queen.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.MyQueen;
import com.valleren.lx.queen.model.QueenFocus;
import com.valleren.lx.queen.ui.ProfileActivity;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.User;

import java.util.Iterator;
import java.util.Set;

class MyQueenViewHolder implements View.OnClickListener, View.OnLongClickListener {
    final ProfileMaleQueenAdapter owner;

    MyQueenViewHolder(ProfileMaleQueenAdapter owner) {
        this.owner = owner;
    }

    private RoundedImageView avatar;
    private TextView nameText, contentText, servantNumText;
    // 按级别升休按钮
    private Button levelUpButton;
    // 财富值
    private TextView contributeText;
    private int appId;
    private View itemView;
    /**
     * The entry bound by the latest bindItem; the click handlers read it, so they act on whatever
     * the recycled row currently shows.
     */
    private MyQueen item;

    private String buildStatusText(int vip, int status, int days, int appId) {
        String powerName = "";
        String servantRemindInfo;
        // A VIP entry returns early: the status and days are ignored and only the VIP label is
        // returned.
        if (vip == 1) {
            servantRemindInfo = AppHelper.isQueen(appId) ? owner.getContext().getString(
                    StringIds.queen_pos_vip) : owner.getContext().getString(
                    StringIds.king_pos_vip);
            return servantRemindInfo;
        }
        // Status 1, 20 and 40 each map to a rank name, with appId 50 picking the queen string and
        // any other appId the king string; any other status leaves the name empty.
        switch (status) {
            case 1:
                powerName = appId == 50 ? owner.getContext().getString(StringIds.queen_stat_caoming)
                        : owner.getContext().getString(StringIds.king_stat_caoming);
                break;
            case 20:
                powerName = appId == 50 ? owner.getContext().getString(StringIds.queen_stat_zhifu)
                        : owner.getContext().getString(StringIds.king_stat_zhifu);
                break;
            case 40:
                powerName = appId == 50 ? owner.getContext().getString(StringIds.queen_stat_zaixiang)
                        : owner.getContext().getString(StringIds.king_stat_zaixiang);
                break;
            default:
                break;
        }

        // Only the day count is coloured. For example, status 20, days 7 and appId 50 pass the
        // queen_stat_zhifu name and <font color='#bd3d2b'>7</font> into queen_remind_days, and the
        // resulting HTML is rendered by Html.fromHtml.
        String dayss = "<font color='#bd3d2b'>" + String.valueOf(days) + "</font>";
        servantRemindInfo = appId == 50 ? owner.getContext().getString(StringIds.queen_remind_days,
                powerName, dayss) : owner.getContext().getString(StringIds.king_remind_days,
                powerName, dayss);
        return servantRemindInfo;
    }

    void bindViews(int appId, View parent) {
        this.appId = appId;
        this.itemView = parent;
        nameText = (TextView) parent.findViewById(ServantIds.name_text);
        contentText = (TextView) parent.findViewById(ServantIds.content_text);
        avatar = (RoundedImageView) parent.findViewById(ServantIds.avatar);
        servantNumText = (TextView) parent.findViewById(ServantIds.servant_num_text);
        contributeText = (TextView) parent.findViewById(ServantIds.contribute_rich);
        levelUpButton = (Button) parent.findViewById(ServantIds.queen_level_up);
        levelUpButton.setOnClickListener(this);
        this.itemView.setOnClickListener(this);
        this.itemView.setOnLongClickListener(this);
        // 设置麾下编号样式
        AppHelper.setFansBg(owner.getAppId(), servantNumText);
    }

    public void bindItem(MyQueen queen, int position) {
        this.item = queen;
        User user = ProcessorRegistry.getProcessor(this.appId, UserCache.class).getItem(
                Long.valueOf(queen.getUid()));
        ServantUtils.loadAvatar(avatar, user);
        if (user != null) {
            nameText.setText(user.nickname);
            contributeText.setText(String.format(
                    owner.getContext().getString(StringIds.queen_contribute_rich),
                    queen.getWealth()));

        } else {// 数据不完整
            nameText.setText("");
        }
        // Entries at LEVEL_CAOMING or LEVEL_ZHIFU get the level-up label, and every other level
        // gets the renew label; appId 50 chooses the queen wording.
        if (item.getLevel() == QueenFocus.LEVEL_CAOMING || item.getLevel() == QueenFocus.LEVEL_ZHIFU) {
            levelUpButton.setText(owner.getAppId() == 50 ? owner.getContext().getString(
                    StringIds.queen_level_up) : owner.getContext()
                    .getString(StringIds.king_level_up));
        } else {
            levelUpButton.setText(owner.getContext().getString(StringIds.queen_renew));
        }
        servantNumText.setText(String.valueOf(queen.getNumber()));

        if (queen.getLevelDays() != null && !queen.getLevelDays().isEmpty()) {
            // The highest key of the level-days map becomes the status: starting from -1, keys {1,
            // 20} give 20, and the days shown are the value stored under 20.
            int status = -1;
            Set<Integer> statSet = queen.getLevelDays().keySet();
            for (Iterator<Integer> iterator = statSet.iterator(); iterator.hasNext();) {
                Integer integer = iterator.next();
                status = status < integer.intValue() ? integer.intValue() : status;
            }
            // The value for the chosen key is unboxed with intValue, so the map must not hold null
            // under its highest key.
            contentText.setText(Html.fromHtml(buildStatusText(queen.getVip(), status, queen
                    .getLevelDays().get(status).intValue(), owner.getAppId())));
            contentText.setVisibility(View.VISIBLE);
        } else {// 没有一个身份么~
            AppHelper.setTitleText(owner.getAppId(), contentText, StringIds.queen_no_decemvirate,
                    StringIds.king_no_decemvirate);
            contentText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // With no bound item, or with a user missing from the cache, false is returned so the long
        // press is not consumed.
        if (item != null) {
            User user = ProcessorRegistry.getProcessor(this.appId, UserCache.class)
                    .getItem(Long.valueOf(item.getUid()));
            if (user != null) {
                // The dialog has a single entry, index 0, which UnfollowClickListener turns into
                // the exit confirmation.
                new AlertDialog.Builder(owner.getContext())
                        .setTitle(user.nickname)
                        .setItems(
                                new String[] { owner.getContext().getString(
                                        StringIds.queen_unfollow) },
                                new UnfollowClickListener(this, user)).create().show();
                // Returning true consumes the long press, so onClick does not also fire for this
                // touch.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // owner.getContext() is cast to Activity in both branches, so the adapter must be built
        // with an Activity context.
        if (v.getId() == ServantIds.queen_level_up) {
            // 进入一键升级
            ProfileMaleQueenAdapter.openUpgradePage((Activity) owner.getContext(), owner.fragment, owner.mode, item.getUid(), owner.getAppId());
        } else {
            // 进入资料
            Intent i = new Intent(owner.getContext(), ProfileActivity.class);
            // The profile opens only when the user is cached; request code 2 routes the result to
            // the activity's onActivityResult.
            User user = ProcessorRegistry.getProcessor(this.appId, UserCache.class).getItem(
                    Long.valueOf(this.item.getUid()));
            if (user != null) {
                i.putExtra("user", user);
                ((Activity) owner.getContext()).startActivityForResult(i, 2);
            }
        }
    }
}
