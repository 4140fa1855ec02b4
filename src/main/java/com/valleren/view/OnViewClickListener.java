package com.valleren.view;

import android.view.View;

/**
 * 视图的点击事件监听器接口
 */
public interface OnViewClickListener
{

    /**
     * 视图的点击事件回调方法
     * 
     * @param view
     *            被点击的视图
     */
    public void onViewClicked(View view);

}
