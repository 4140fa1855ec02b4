/*
 * Callbacks for MHorizontalScrollView: scroll progress while moving, and the start and end
 * positions once it stops.
 */
package com.valleren.view;

/**
 * 滚动视图接口
 * 
 *
 */
public interface HorizontalScrollListener {
    public void onScrollChanged(int l, int t, int oldl, int oldt);

    /**正在滑动时，调用**/
    public void onScrollStarted();

    /**停止滑动**/
    public void onPageSettled(int oldPosition, int position);
}
