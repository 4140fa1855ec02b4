/*
 * Keeps the banner dots in step with the endless banner pager. The selected position is reduced to
 * a dot index, that dot is enabled, the dot recorded in currentIndex is disabled, and the new
 * index is stored for the next change.
 */
package com.valleren.lx.help.richrank;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class CombinedRankPageChangeListener implements ViewPager.OnPageChangeListener {

    CombinedRankPageChangeListener(CombinedRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // bannerCount must be non-zero; for example, with 4 banners pager position 9 maps to dot
        // 1.
        int current = position % activity.bannerCount;
        ImageView currentIndicatorView = (ImageView) activity.pageIndicator.getChildAt(current);
        currentIndicatorView.setEnabled(true);
        ImageView lastIndicatorView = (ImageView) activity.pageIndicator.getChildAt(activity.currentIndex);
        lastIndicatorView.setEnabled(false);
        activity.currentIndex = current;
    }

    final CombinedRankAct activity;
}
