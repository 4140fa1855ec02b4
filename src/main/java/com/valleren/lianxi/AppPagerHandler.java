/*
 * Drives banner auto-scroll: on message 1000 it advances the shared page counter, moves the pager
 * to that page and schedules the next tick.
 */
package com.valleren.lianxi;

import android.os.Handler;
import android.os.Message;

class AppPagerHandler extends Handler {
    final FragHelpAppNew owner;

    AppPagerHandler(FragHelpAppNew owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            owner.advancePage();
            owner.bannerPager.setCurrentItem(owner.currentPage.get());
            owner.scheduleAutoScroll();
        }
    }
}
