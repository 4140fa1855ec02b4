/*
 * Keeps MoodPopupWindow's page state in step with the ViewPager. Only page selection matters: it
 * records the current page and repaints the dot indicators.
 */
package com.valleren.view;

import android.support.v4.view.ViewPager;

class MoodPageChangeListener implements ViewPager.OnPageChangeListener {

    final MoodPopupWindow host;

    MoodPageChangeListener(MoodPopupWindow host_) {
    	host = host_;
    }

    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    	// currentPage is read by MoodItemClickListener to turn a cell position into an overall
    	// mood index. The loop then gives the dot at the new position the selected icon and every
    	// other dot the unselected one.
    	host.currentPage = position;
    	for (int j = 0; j < host.pointImages.length; j++) {
            if (position != j) {
            	host.pointImages[j].setBackgroundResource(host.getUnselectedPointIcon());
            } else {
            	host.pointImages[j].setBackgroundResource(host.getSelectedPointIcon());
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
    }

}
