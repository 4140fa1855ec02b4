/*
 * Callback interface receiving a clicked view; TimeLineClickListener forwards clicks to it.
 */
package com.valleren.view;

import android.view.View;

/**
 * 时间轴使用时的回调接口。
 */
public abstract interface ViewClickCallback {
    public abstract void onViewClick(View view);
}
