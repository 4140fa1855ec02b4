/*
 * Keeps the recommendation banner in step with swipes. The selected index goes into the fragment's
 * shared currentPage counter, which AppPagerHandler also advances, and the description text and
 * indicators follow it.
 */
package com.valleren.lianxi;

import android.support.v4.view.ViewPager;

import com.valleren.lx.help.R;

class AppPageChangeListener implements ViewPager.OnPageChangeListener {
    final FragHelpAppNew owner;

    AppPageChangeListener(FragHelpAppNew owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int idx) {
    }

    @Override
    public void onPageScrolled(int idx, float val, int ival) {
        // Each scroll event stops the parent from intercepting touches, so an enclosing view does
        // not take over the swipe.
        owner.bannerPager.getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onPageSelected(int idx) {
        owner.currentPage.getAndSet(idx);
        // An index past apps leaves the text and indicators unchanged.
        if (idx < owner.apps.size()) {
            owner.descriptionView.setText(owner.apps.get(idx).getShowDes());
            for (int i = 0; i < owner.apps.size(); i++) {
                owner.indicators[idx].setBackgroundResource(R.drawable.page_indicator_focused);
                if (idx != i) {
                    owner.indicators[i].setBackgroundResource(R.drawable.page_indicator);
                }
            }
        }
    }
}
