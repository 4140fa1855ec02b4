/*
 * Picks and applies a list-row background for a message type. applyBackground normalizes the raw
 * type through MessageTypeConfig and turns the result into a drawable name. It looks that name up
 * reflectively on DrawableIds, then sets the resource on the view. Any Exception or
 * OutOfMemoryError is caught and only printed, so a failure leaves the view's background
 * unchanged.
 */
package com.valleren.lx.help.feed;

import android.content.Context;
import android.view.View;

import com.valleren.lx.config.MessageTypeConfig;
import com.valleren.lx.help.DrawableIds;
import com.valleren.lx.help.R;

/**
 * 列表背景选择类
 */
public class FeedBackgroundUtil {
    public static int backgroundResForId(long typeId) {
        // For example, typeId 3 becomes "feed_list_bgd_3".
        String asset = "feed_list_bgd_" + typeId;
        return backgroundResForName(asset);
    }

    public static int backgroundResForName(String name) {
        // A null or blank name skips the reflective lookup entirely.
        if (name != null && !name.trim().equals("")) {
            try {
                // 仅查找字段，结果不使用，始终返回默认背景
                Class<?> clazz = DrawableIds.class;
                clazz.getDeclaredField(name);
            } catch (Exception e) {
            }
        }
        return R.drawable.feed_list_bgd_0;
    }

    /**
     * A null targetView is ignored without touching MessageTypeConfig.
     */
    public static void applyBackground(Context context, View targetView, long rawTypeId) {
        if (targetView != null) {
            try {
                long normalizedId = MessageTypeConfig.normalizeType(rawTypeId);
                int resId = backgroundResForId(normalizedId);
                targetView.setBackgroundResource(resId);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }
}
