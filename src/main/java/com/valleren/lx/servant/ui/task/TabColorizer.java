package com.valleren.lx.servant.ui.task;

/**
 * 用于自定义一个选项卡的颜色
 */
public interface TabColorizer {

    /**
     * 返回选中的指示器的颜色
     */
    int getIndicatorColor(int position);

    /**
     * 返回分割线的颜色
     */

    int getDividerColor(int position);

}
