/*
 * Supplies tab colours from two arrays that the caller sets, cycling through each array by tab
 * position.
 */
package com.valleren.lx.servant.ui.task;

/**
 * 默认接口实现
 */

class SimpleTabColorizer implements TabColorizer {
    private int[] indicatorColors;
    private int[] dividerColors;

    @Override
    public final int getIndicatorColor(int position) {
        // The position wraps around the array length, so with 2 colours position 3 gets index 1.
        // Each array must be set with at least one colour before it is read.
        return indicatorColors[position % indicatorColors.length];
    }

    void setIndicatorColors(int... colors) {
        this.indicatorColors = colors;
    }

    @Override
    public final int getDividerColor(int position) {
        return dividerColors[position % dividerColors.length];
    }

    void setDividerColors(int... colors) {
        dividerColors = colors;
    }

}
