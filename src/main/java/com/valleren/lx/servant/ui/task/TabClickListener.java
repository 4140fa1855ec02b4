/*
 * Maps a clicked tab view to its index in the tab strip and moves the ViewPager to that page.
 */
package com.valleren.lx.servant.ui.task;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final SlidingTabLayout tabLayout;

    TabClickListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void onClick(View v) {
        for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
            // Matching is by view identity. A view that is not a child of the strip changes
            // nothing.
            if (v == tabLayout.tabStrip.getChildAt(i)) {
                tabLayout.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
