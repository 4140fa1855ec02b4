package com.valleren.guide;

/**
 * 引导页回调.
 */
public interface GuideCallback {

	/**
	 * 当前显示的是第几屏引导页.
	 *
	 * @param currentIndex the current index
	 */
	public void onGuideAction(int currentIndex);

}
